package app.gratuity;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.gratuity.GratuityFragment;

public final class GratuityFragmentInjector  {
    /**
     * Writes the fragment's public field directly; nothing is checked.
     */
    public static void injectViewModelFactory(GratuityFragment fragment, W_2.b_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

}
