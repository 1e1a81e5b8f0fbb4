/*
 * Base type for one payment-method row: the row's views are public final fields, and the bound
 * PaymentMethod and PaymentMethodsViewModel sit in protected fields that a subclass fills through
 * the abstract setters. Callers create an instance through inflate, which inflates
 * AppResources.layout.payment_method_item through the data binding library and casts the binding
 * it returns to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import paymentmethods.PaymentMethodsViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.PaymentMethod;

public abstract class  PaymentMethodItemBinding extends ViewDataBinding {
    protected PaymentMethod paymentMethod;
    /**
     * Typed as the view model although named listener; PaymentMethodItemBindingImpl forwards row
     * taps to it.
     */
    protected PaymentMethodsViewModel listener;
    public final ImageView logoView;
    public final RelativeLayout rowView;
    public final ImageView arrowView;
    public final RelativeLayout arrowContainer;

    protected PaymentMethodItemBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  ImageView logoView, 
             final  RelativeLayout rowView, 
             final  ImageView arrowView, 
             final  RelativeLayout arrowContainer ) { 
        super(_bindingComponent, _root, _localFieldCount );
        this.logoView = logoView;
        this.rowView = rowView;
        this.arrowView = arrowView;
        this.arrowContainer = arrowContainer;
    }

    public abstract void setPaymentMethod( final  PaymentMethod paymentMethod);

    public abstract void setListener( final  PaymentMethodsViewModel listener);

    public static PaymentMethodItemBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot) {
        // Convenience form that passes the process-wide default DataBindingComponent, which is
        // null unless one was set.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentMethodItemBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot,  final  Object _bindingComponent) {
        // The cast holds only if the library maps this layout to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (PaymentMethodItemBinding) PaymentMethodItemBinding.inflateInternal(inflater, AppResources.layout.payment_method_item, root, attachToRoot, _bindingComponent);
    }
}
