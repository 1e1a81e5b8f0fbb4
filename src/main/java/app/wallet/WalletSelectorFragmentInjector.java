package app.wallet;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.walletselector.WalletSelectorFragment;

public final class WalletSelectorFragmentInjector {
    /**
     * Assigns factory straight to the fragment's viewModelFactory field, replacing any earlier
     * value.
     */
    public static void injectFactory(WalletSelectorFragment instance, W_2.b_2 factory) {
        instance.viewModelFactory = factory;
    }
}
