/*
 * Injects a ViewModel factory into a TransactionReportFragment by writing straight to its
 * viewModelFactory field.
 */
package app.binding;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.transactionreport.TransactionReportFragment;

public final class TransactionReportBinder {
    public static void setViewModelFactory(TransactionReportFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
