/*
 * Base type for the refund screen layout: it exposes no individual views and only holds a
 * RefundViewModel in a protected field for a subclass. inflate builds the binding from
 * AppResources.layout.refund_frag through the data binding library, using the default component
 * unless the caller passes one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import refunds.RefundViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class  RefundFragBinding extends ViewDataBinding {
    protected RefundViewModel viewModel;

    protected RefundFragBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount
            ) { 
        super(_bindingComponent, _root, _localFieldCount );
    }

    public abstract void setViewModel( final  RefundViewModel viewModel);

    public static RefundFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefundFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot,  final  Object _bindingComponent) {
        // The cast holds only if the library maps this layout to a subclass of this type.
        return (RefundFragBinding) RefundFragBinding.inflateInternal(inflater, AppResources.layout.refund_frag, root, attachToRoot, _bindingComponent);
    }
}
