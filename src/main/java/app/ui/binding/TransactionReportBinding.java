/*
 * Declares the typed view holder for transaction_report_frag, holding the submit button and the
 * report layout as public fields fixed in the constructor. The static inflate methods create it
 * through the data-binding library. Callers then attach a TransactionReportViewModel through the
 * abstract setViewModel, which a subclass provides.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.TransactionReportViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class TransactionReportBinding extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final android.widget.LinearLayout reportLayout;
    // variables
    protected TransactionReportViewModel viewModel;

    protected TransactionReportBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton submitButton
        , android.widget.LinearLayout reportLayout
    ) {
        // localFieldCount sizes the base class's table of observed objects for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.reportLayout = reportLayout;
    }

    public static TransactionReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default binding component, so the result matches the deprecated
        // overload called with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransactionReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library builds the binding class registered for this layout; the cast assumes that
        // class extends TransactionReportBinding.
        return (TransactionReportBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.transaction_report_frag, root, attachToRoot, bindingComponent);
    }


    public abstract void setViewModel(TransactionReportViewModel viewModel);

}
