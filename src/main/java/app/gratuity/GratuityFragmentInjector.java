/*
 * Sets the view model factory on a GratuityFragment, which lets an injector supply it from outside
 * the fragment.
 */
package app.gratuity;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.gratuity.GratuityFragment;

public final class GratuityFragmentInjector  {
    public static void injectViewModelFactory(GratuityFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

}
