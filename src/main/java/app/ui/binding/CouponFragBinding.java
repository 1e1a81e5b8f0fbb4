/*
 * Declares the abstract data binding for the coupon_frag layout. It keeps final references to the
 * views that a concrete binding resolves, and two of those are bindings of included layouts rather
 * than views. It also holds two model variables whose setters subclasses must implement, so that a
 * new value can mark state dirty and request a rebind. The static inflate methods pass the layout
 * resource to ViewDataBinding.inflateInternal and cast the binding it returns back to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.coupon.CouponViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class CouponFragBinding extends ViewDataBinding {
    /**
     * amountTopbar and languageBar are bindings of included layouts, so each carries its own
     * variables and its own pending-binding state.
     */
    public final PaymentBaseBinding amountTopbar;
    public final AppCompatButton confirmButton;
    public final EditText codeInput;
    public final LanguageBottombarBindingBase languageBar;
    public final LinearLayout contentLayout;
    public final AppCompatButton submitButton;
    /**
     * couponModel is typed MainActivityViewModel and paymentModel CouponViewModel; the concrete binding
     * implements both setters.
     */
    protected MainActivityViewModel couponModel;
    protected CouponViewModel paymentModel;

    /**
     * The subclass passes the views already resolved from its bindings array, and _localFieldCount
     * sets how many observable slots the base class tracks.
     */
    protected CouponFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PaymentBaseBinding amountTopbar, AppCompatButton confirmButton, EditText codeInput,
        LanguageBottombarBindingBase languageBar, LinearLayout contentLayout,
        AppCompatButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTopbar = amountTopbar;
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.languageBar = languageBar;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
    }

    public MainActivityViewModel getCouponModel() {
        return couponModel;
    }

    public abstract void setCouponModel(MainActivityViewModel couponModel);

    public CouponViewModel getPaymentModel() {
        return paymentModel;
    }

    public abstract void setPaymentModel(CouponViewModel paymentModel);

    /**
     * Delegates to the four-argument form with the component that DataBindingUtil reports as the
     * default.
     */
    public static CouponFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes that the binding created for coupon_frag extends this class; root and
        // attachToRoot pass through unchanged, with the same meaning as in LayoutInflater.
        return (CouponFragBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.coupon_frag, root, attachToRoot, component);
    }
}
