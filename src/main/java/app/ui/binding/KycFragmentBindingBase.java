package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.kyc.KycViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;

/**
 * Views of the kyc_frag layout, with the amount top bar and the language bottom bar held as nested
 * bindings.
 */
public abstract class KycFragmentBindingBase extends ViewDataBinding {
    public final PaymentBaseBinding amountTopbar;
    public final AppCompatButton continueButton;
    public final TextView kycText;
    public final TextView kycTitle;
    public final LanguageBottombarBindingBase languageBottombar;
    protected KycViewModel kycViewModel;
    protected MainActivityViewModel paymentViewModel;

    protected KycFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     PaymentBaseBinding amountTopbar, AppCompatButton continueButton, TextView kycText, TextView kycTitle,
                                     LanguageBottombarBindingBase languageBottombar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTopbar = amountTopbar;
        this.continueButton = continueButton;
        this.kycText = kycText;
        this.kycTitle = kycTitle;
        this.languageBottombar = languageBottombar;
    }

    /**
     * Uses the default binding component. The cast holds only if kyc_frag's binding class extends
     * this one.
     */
    public static KycFragmentBindingBase inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through untyped to inflateInternal.
     */
    @Deprecated
    public static KycFragmentBindingBase inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object component) {
        return (KycFragmentBindingBase) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kyc_frag, root, attachToRoot, component);
    }

    public abstract void setPaymentViewModel(MainActivityViewModel MainActivityViewModel);

    public abstract void setKycViewModel(KycViewModel KycViewModel);
}
