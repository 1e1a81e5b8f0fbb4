/*
 * Declares the abstract binding for gratuity_amount_frag. It holds final references to a tip label
 * and its container, an amount TextView and its layout, a confirm button, a divider view, and two
 * included-layout bindings for the top bar and the language bar. It also holds a
 * MainActivityViewModel variable and an AmountViewModel variable with abstract setters for the
 * concrete binding, but no getters for them. The static inflate methods obtain the concrete
 * binding through ViewDataBinding.inflateInternal and cast it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import gratuity.AmountViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class GratuityAmountFragBinding extends ViewDataBinding {
    public final TextView tipLabel;
    public final LinearLayout tipContainer;
    /**
     * amountTopbar and languageBar are bindings of included layouts, typed as the same
     * PaymentBaseBinding and LanguageBottombarBindingBase that the coupon screen uses.
     */
    public final PaymentBaseBinding amountTopbar;
    public final AppCompatButton confirmButton;
    public final TextView amountText;
    public final RelativeLayout amountLayout;
    public final LanguageBottombarBindingBase languageBar;
    /**
     * divider is typed as a plain View, so only View methods are available on it.
     */
    public final View divider;
    protected MainActivityViewModel couponModel;
    /**
     * couponModel is a MainActivityViewModel and gratuityModel an AmountViewModel; the concrete binding
     * implements both setters.
     */
    protected AmountViewModel gratuityModel;

    /**
     * The subclass must pass views from its bindings array in this parameter order. Swapping two
     * arguments of the same type, such as the two TextViews, would still compile but bind the
     * wrong view.
     */
    protected GratuityAmountFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tipLabel, LinearLayout tipContainer, PaymentBaseBinding amountTopbar,
        AppCompatButton confirmButton, TextView amountText, RelativeLayout amountLayout,
        LanguageBottombarBindingBase languageBar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipLabel = tipLabel;
        this.tipContainer = tipContainer;
        this.amountTopbar = amountTopbar;
        this.confirmButton = confirmButton;
        this.amountText = amountText;
        this.amountLayout = amountLayout;
        this.languageBar = languageBar;
        this.divider = divider;
    }

    public abstract void setCouponModel(MainActivityViewModel couponModel);

    public abstract void setGratuityModel(AmountViewModel gratuityModel);

    public static GratuityAmountFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GratuityAmountFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to this type, so the binding registered for gratuity_amount_frag must
        // extend this class.
        return (GratuityAmountFragBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.gratuity_amount_frag, root, attachToRoot, component);
    }
}
