/*
 * Declares the abstract binding for coupon_status_frag, with final references to two buttons, a
 * status TextView, the code EditText and a content layout. It also holds a MainActivityViewModel
 * variable and a CouponStatusViewModel variable, each with a getter and an abstract setter. The
 * static inflate methods pass the layout resource to ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import couponstatus.CouponStatusViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class CouponStatusFragBinding extends ViewDataBinding {
    public final AppCompatButton submitButton;
    public final TextView statusText;
    public final EditText codeInput;
    public final LinearLayout contentLayout;
    public final AppCompatButton cancelButton;
    protected MainActivityViewModel couponModel;
    protected CouponStatusViewModel statusModel;

    /**
     * The subclass passes views already resolved from its bindings array; _localFieldCount sets
     * how many observable slots the base class tracks.
     */
    protected CouponStatusFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton submitButton, TextView statusText, EditText codeInput,
        LinearLayout contentLayout, AppCompatButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.codeInput = codeInput;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
    }

    public MainActivityViewModel getCouponModel() {
        return couponModel;
    }

    /**
     * Each subclass decides what setting this variable does; the shown implementation only stores
     * the value.
     */
    public abstract void setCouponModel(MainActivityViewModel couponModel);

    public CouponStatusViewModel getStatusModel() {
        return statusModel;
    }

    public abstract void setStatusModel(CouponStatusViewModel statusModel);

    public static CouponStatusFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponStatusFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The binding registered for coupon_status_frag must extend this class, or the cast fails.
        return (CouponStatusFragBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.coupon_status_frag, root, attachToRoot, component);
    }
}
