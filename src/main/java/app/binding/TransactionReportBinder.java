package app.binding;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.transactionreport.TransactionReportFragment;

public final class TransactionReportBinder {
    public static void setViewModelFactory(TransactionReportFragment fragment, W_2.b_2 factory) {
        // Stores the factory straight into the fragment's field. A null factory is stored as is.
        fragment.viewModelFactory = factory;
    }
}
