package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.MainViewModel;
import app.viewmodel.BaseViewModel;

/**
 * The payment view model supplies the language that is shown; the selector handles taps.
 */
public abstract class LanguageBottombarBindingBase extends ViewDataBinding {
    protected BaseViewModel languageSelector;
    protected MainViewModel paymentViewModel;

    protected LanguageBottombarBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPaymentViewModel(MainViewModel MainViewModel);

    public abstract void setLanguageSelector(BaseViewModel BaseViewModel);
}
