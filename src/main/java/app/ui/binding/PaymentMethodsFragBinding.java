/*
 * Base type for the payment-methods screen: the two included bar bindings and the grid are public
 * final fields, and a MainActivityViewModel and a PaymentMethodsViewModel sit in protected fields
 * that a subclass binds. inflate creates the binding from AppResources.layout.payment_methods_frag
 * through the data binding library and casts it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import paymentmethods.PaymentMethodsViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class  PaymentMethodsFragBinding extends ViewDataBinding {
    /**
     * Holds the activity-wide MainActivityViewModel; PaymentMethodsFragBindingImpl hands this one
     * instance to both bars.
     */
    protected MainActivityViewModel paymentMethods;
    protected PaymentMethodsViewModel listener;
    /**
     * These are nested bindings of included layouts, not plain views; the Impl registers them as
     * contained so they rebind inside this binding's pass.
     */
    public final LanguageHeaderBinding amountTopbar;
    public final LanguageBottombarBinding languageBottombar;
    public final RecyclerView paymentMethodsGrid;

    protected PaymentMethodsFragBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  LanguageHeaderBinding amountTopbar, 
             final  LanguageBottombarBinding languageBottombar, 
             final  RecyclerView paymentMethodsGrid ) { 
        super(_bindingComponent, _root, _localFieldCount );
        this.amountTopbar = amountTopbar;
        this.languageBottombar = languageBottombar;
        this.paymentMethodsGrid = paymentMethodsGrid;
    }

    public abstract void setPaymentMethods( final  MainActivityViewModel paymentMethods);

    public abstract void setListener( final  PaymentMethodsViewModel listener);

    public static PaymentMethodsFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentMethodsFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot,  final  Object _bindingComponent) {
        // The cast holds only if the library maps this layout to a subclass of this type.
        return (PaymentMethodsFragBinding) PaymentMethodsFragBinding.inflateInternal(inflater, AppResources.layout.payment_methods_frag, root, attachToRoot, _bindingComponent);
    }
}
