package app.transactions;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.transactionslip.TransactionSlipFragment;

public final class SlipFragmentFactoryBinder {

    public static void inject(TransactionSlipFragment target, W_2.b_2 viewModelFactory) {
        // Overwrites any factory the fragment already holds.
        target.viewModelFactory = viewModelFactory;
    }

}
