package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.wallet.WalletSelectorViewModel;
import si.raldetor.pos.android.AppResources;

/**
 * Base for the wallet_selector_frag layout, with NetworkListBinding as the concrete type shown.
 * The view references are set once in the constructor and are never null.
 */
public abstract class WalletSelectorBinding extends ViewDataBinding {

    @NonNull
    public final PaymentBaseBinding amountTopbar;

    @NonNull
    public final TextView amountValueText;

    @NonNull
    public final TextView amountLabelText;

    @NonNull
    public final TextView amountHintText;

    @NonNull
    public final LanguageBottombarBindingBase languageBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout networkContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView confirmText;

    @Bindable
    protected WalletSelectorViewModel networkModel;

    @Bindable
    protected MainActivityViewModel languageModel;

    /**
     * The arguments must follow the order the subclass maps them from its bindings array.
     * localFieldCount is the number of observable slots the subclass watches; NetworkListBinding
     * passes 3.
     */
    protected WalletSelectorBinding(Object bindingComponent, View root, int localFieldCount,
                                    PaymentBaseBinding amountTopbar, TextView amountValueText,
                                    TextView amountLabelText, TextView amountHintText,
                                    LanguageBottombarBindingBase languageBar,
                                    TextView titleText, LinearLayout networkContainer,
                                    TextView footerText, TextView confirmText) {
        super(bindingComponent, root, localFieldCount);
        this.amountTopbar = amountTopbar;
        this.amountValueText = amountValueText;
        this.amountLabelText = amountLabelText;
        this.amountHintText = amountHintText;
        this.languageBar = languageBar;
        this.titleText = titleText;
        this.networkContainer = networkContainer;
        this.footerText = footerText;
        this.confirmText = confirmText;
    }

    public static WalletSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object component) {
        // The cast holds only if the layout is bound to a subclass of this type; otherwise it
        // throws ClassCastException.
        return (WalletSelectorBinding) inflateInternal(inflater, AppResources.layout.wallet_selector_frag, root,
                attachToRoot, component);
    }

    /**
     * NetworkListBinding accepts null here: it stores the model, sets its dirty bit and schedules
     * a rebind.
     */
    public abstract void setNetworkModel(@Nullable WalletSelectorViewModel model);

    public abstract void setLanguageModel(@Nullable MainActivityViewModel model);
}
