/*
 * Base type for the PIN entry screen: the submit button, the PIN field and its outlined layout,
 * the surrounding layout and the title and subtitle texts are public final fields, and the bound
 * PinViewModel sits in a protected field with a getter. A subclass implements setViewModel and the
 * binding work; inflate builds the binding from AppResources.layout.pin_frag through the data
 * binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.pin.PinViewModel;

public abstract class  PinFragBinding extends ViewDataBinding {
    protected PinViewModel viewModel;
    public final AppCompatButton submitButton;
    public final RelativeLayout pinLayout;
    public final TextInputLayout pinInputLayout;
    public final TextInputEditText pinEditText;
    public final TextView subtitleView;
    public final TextView titleView;

    protected PinFragBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  AppCompatButton submitButton, 
             final  RelativeLayout pinLayout, 
             final  TextInputLayout pinInputLayout, 
             final  TextInputEditText pinEditText, 
             final  TextView subtitleView, 
             final  TextView titleView ) { 
        super(_bindingComponent, _root, _localFieldCount );
        this.submitButton = submitButton;
        this.pinLayout = pinLayout;
        this.pinInputLayout = pinInputLayout;
        this.pinEditText = pinEditText;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Returns the field as last stored; it is null until a subclass assigns it.
     */
    public PinViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel( final  PinViewModel viewModel);

    public static PinFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot,  final  Object _bindingComponent) {
        // The cast holds only if the library maps this layout to a subclass of this type.
        return (PinFragBinding) PinFragBinding.inflateInternal(inflater, AppResources.layout.pin_frag, root, attachToRoot, _bindingComponent);
    }
}
