/*
 * Assigns the given ViewModelProvider.Factory to a TransactionSlipFragment's viewModelFactory
 * field, replacing any value it already held.
 */
package app.transactions;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.transactionslip.TransactionSlipFragment;

public final class SlipFragmentFactoryBinder {

    public static void inject(TransactionSlipFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

}
