/*
 * Writes the given ViewModelProvider.Factory straight into an AdvertFragment's viewModelFactory
 * field.
 */
package app.advert;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.advert.AdvertFragment;

public final class AdvertFragmentInjector {
   public static void injectFactory(AdvertFragment instance, ViewModelProvider.Factory factory) {
      instance.viewModelFactory = factory;
   }
}
