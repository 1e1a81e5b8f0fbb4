/*
 * Declares the typed view handles for a layout with a drawer, a loader view and a navigation view,
 * plus a slot for a MainActivityViewModel; a subclass supplies setViewModel and passes the view
 * instances into the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import si.raldetor.pos.android.activity.MainActivityViewModel;

import com.google.android.material.navigation.NavigationView;

public abstract class  NavDrawerBinding extends ViewDataBinding {
    protected MainActivityViewModel viewModel;
    public final DrawerLayout drawerLayout;
    public final View loader;
    public final NavigationView navView;

    /**
     * The three views arrive already located by the subclass; _localFieldCount goes unchanged to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected NavDrawerBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  DrawerLayout drawerLayout, 
             final  View loader, 
             final  NavigationView navView ) { 
        super(_bindingComponent, _root, _localFieldCount );
        this.drawerLayout = drawerLayout;
        this.loader = loader;
        this.navView = navView;
    }

    public abstract void setViewModel( final  MainActivityViewModel viewModel);

}
