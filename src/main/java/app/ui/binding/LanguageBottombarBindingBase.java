/*
 * Holds the language bar's two view models and declares their setters, which
 * LanguageBottombarBinding implements by storing the value and requesting a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.viewmodel.BaseViewModel;

public abstract class LanguageBottombarBindingBase extends ViewDataBinding {
    /**
     * Null until set; LanguageBottombarBinding reads it at tap time to handle language clicks.
     */
    protected BaseViewModel languageSelector;
    protected MainActivityViewModel paymentViewModel;

    protected LanguageBottombarBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPaymentViewModel(MainActivityViewModel MainActivityViewModel);

    public abstract void setLanguageSelector(BaseViewModel BaseViewModel);
}
