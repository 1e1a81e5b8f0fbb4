/*
 * Declares the typed view holder for amount_frag, exposing the labels, buttons, guideline and
 * spacer as public final fields filled once in the constructor. The static inflate methods build
 * it through the data-binding library. Callers must then supply two view models through the
 * abstract setters: a MainActivityViewModel and an AmountViewModel that drives the keypad. The
 * implementation in this package turns each setter call into a dirty bit and a rebind request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import amount.AmountViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class AmountBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView amountLabel;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView currencyText;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final androidx.appcompat.widget.AppCompatButton clearButton;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final android.view.View spacer;
    // variables
    protected MainActivityViewModel viewModel;
    protected AmountViewModel keyboardViewModel;

    protected AmountBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView amountLabel
        , androidx.appcompat.widget.AppCompatButton confirmButton
        , android.widget.TextView titleText
        , android.widget.TextView currencyText
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.appcompat.widget.AppCompatButton clearButton
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , android.view.View spacer
    ) {
        // localFieldCount tells the base class how many observed LiveData slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.amountLabel = amountLabel;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.currencyText = currencyText;
        this.guideline = guideline;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.spacer = spacer;
    }

    public static AmountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default binding component, so the result matches the deprecated
        // overload called with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AmountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library builds the binding class registered for amount_frag; the cast assumes that
        // class extends AmountBinding.
        return (AmountBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.amount_frag, root, attachToRoot, bindingComponent);
    }


    public abstract void setViewModel(MainActivityViewModel viewModel);
    public abstract void setKeyboardViewModel(AmountViewModel keyboardViewModel);

}
