/*
 * Assigns the given ViewModelProvider factory to a WalletSelectorFragment's viewModelFactory
 * field, for member injection.
 */
package app.wallet;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.walletselector.WalletSelectorFragment;

public final class WalletSelectorFragmentInjector {
    public static void injectFactory(WalletSelectorFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
