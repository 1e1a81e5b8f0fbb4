/*
 * Declares the typed view holder for status_frag. The public fields hold the layouts, icons and
 * text views, plus a nested PaymentBaseBinding for the included top bar, all fixed in the
 * constructor. The static inflate methods create it through the data-binding library. Callers then
 * provide a MainActivityViewModel and a StatusViewModel through the abstract setters; the
 * implementation in this package reads transaction, bitmap and slip-printing state from the
 * StatusViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import statusui.StatusViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class StatusBinding extends ViewDataBinding {
    // views
    public final PaymentBaseBinding amountTopbar;
    public final android.widget.RelativeLayout finishLayout;
    public final android.widget.RelativeLayout doneLayout;
    public final android.widget.ImageView printerIcon;
    public final android.widget.TextView amountText;
    public final android.widget.TextView currencyText;
    public final android.view.View spacer;
    public final android.widget.ImageView statusImage;
    public final android.widget.RelativeLayout statusImageLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.RelativeLayout textHolder;
    // variables
    protected MainActivityViewModel viewModel;
    /**
     * Null until set; the implementation then falls back to false and null values instead of
     * reading from it.
     */
    protected StatusViewModel statusViewModel;

    protected StatusBinding(Object bindingComponent, View root, int localFieldCount
        , PaymentBaseBinding amountTopbar
        , android.widget.RelativeLayout finishLayout
        , android.widget.RelativeLayout doneLayout
        , android.widget.ImageView printerIcon
        , android.widget.TextView amountText
        , android.widget.TextView currencyText
        , android.view.View spacer
        , android.widget.ImageView statusImage
        , android.widget.RelativeLayout statusImageLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.RelativeLayout textHolder
    ) {
        // localFieldCount sizes the base class's table of observed objects for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.amountTopbar = amountTopbar;
        this.finishLayout = finishLayout;
        this.doneLayout = doneLayout;
        this.printerIcon = printerIcon;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.spacer = spacer;
        this.statusImage = statusImage;
        this.statusImageLayout = statusImageLayout;
        this.contentLayout = contentLayout;
        this.textHolder = textHolder;
    }

    public static StatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default binding component, so the result matches the deprecated
        // overload called with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library builds the binding class registered for status_frag; the cast assumes that
        // class extends StatusBinding.
        return (StatusBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.status_frag, root, attachToRoot, bindingComponent);
    }


    public abstract void setViewModel(MainActivityViewModel viewModel);
    public abstract void setStatusViewModel(StatusViewModel statusViewModel);

}
