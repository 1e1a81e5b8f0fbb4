/*
 * Base type for the settings screen: twelve numbered check boxes, a LinearLayout, two buttons and
 * an info text view are public final fields, and a SettingsViewModel sits in a protected field
 * with a getter. A subclass passes in the views once the library has mapped the layout and
 * implements setViewModel. inflate creates the binding from AppResources.layout.settings_frag
 * through the data binding library and casts it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import settings.SettingsViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class  SettingsFragBinding extends ViewDataBinding {
    protected SettingsViewModel viewModel;
    /**
     * The numbers only order the boxes; this class gives none of them a meaning or a listener.
     */
    public final CheckBox option1;
    public final CheckBox option2;
    public final CheckBox option3;
    public final CheckBox option4;
    public final CheckBox option5;
    public final CheckBox option6;
    public final CheckBox option7;
    public final CheckBox option8;
    public final CheckBox option9;
    public final CheckBox option10;
    public final CheckBox option11;
    public final CheckBox option12;
    public final LinearLayout buttonsLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView infoView;

    /**
     * Views are assigned in the order of the arguments; two arguments of the same type passed in
     * swapped order would still compile and bind the wrong box to a field.
     */
    protected SettingsFragBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  CheckBox option1, 
             final  CheckBox option2, 
             final  CheckBox option3, 
             final  CheckBox option4, 
             final  CheckBox option5, 
             final  CheckBox option6, 
             final  CheckBox option7, 
             final  CheckBox option8, 
             final  CheckBox option9, 
             final  CheckBox option10, 
             final  CheckBox option11, 
             final  CheckBox option12, 
             final  LinearLayout buttonsLayout, 
             final  AppCompatButton primaryButton, 
             final  AppCompatButton secondaryButton, 
             final  TextView infoView ) { 
        // _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount );
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.option10 = option10;
        this.option11 = option11;
        this.option12 = option12;
        this.buttonsLayout = buttonsLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.infoView = infoView;
    }

    /**
     * Returns the stored model, which is null until a subclass assigns it.
     */
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel( final  SettingsViewModel viewModel);

    public static SettingsFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot,  final  Object _bindingComponent) {
        // The cast holds only if the library maps this layout to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (SettingsFragBinding) SettingsFragBinding.inflateInternal(inflater, AppResources.layout.settings_frag, root, attachToRoot, _bindingComponent);
    }
}
