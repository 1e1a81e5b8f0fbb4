package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.main.MainViewModel;

import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for the navigation drawer. Unlike the other bindings here, it declares no inflate
 * methods. Its views are set only through the constructor.
 */
public abstract class  NavDrawerBinding extends ViewDataBinding {
    protected MainViewModel viewModel;
    public final DrawerLayout drawerLayout;
    public final View contentFrame;
    public final NavigationView navigationView;

    protected NavDrawerBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  DrawerLayout drawerLayout, 
             final  View contentFrame, 
             final  NavigationView navigationView ) { 
        // Local field count is the number of observable slots this binding tracks.
        super(_bindingComponent, _root, _localFieldCount );
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.navigationView = navigationView;
    }

    public abstract void setViewModel( final  MainViewModel viewModel);

}
