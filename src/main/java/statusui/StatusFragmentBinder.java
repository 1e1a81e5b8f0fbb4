package statusui;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.status.StatusFragment;

public final class StatusFragmentBinder {
   /**
    * Writes the factory straight into the fragment's field, replacing any earlier value.
    */
   public static void injectFactory(StatusFragment fragment, W_2.b_2 factory) {
      fragment.viewModelFactory = factory;
   }
}
