/*
 * Copies the given factory straight into a StatusFragment's viewModelFactory field.
 */
package statusui;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.status.StatusFragment;

public final class StatusFragmentBinder {
   public static void injectFactory(StatusFragment fragment, ViewModelProvider.Factory factory) {
      fragment.viewModelFactory = factory;
   }
}
