/*
 * Dagger factory that builds a new AdvertViewModel on each get(), taking a SettingsStore from the
 * provider every time. create and newViewModel are static entry points for the same construction.
 */
package app.advert;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.store.SettingsStore;

public final class AdvertViewModelFactory implements Factory<AdvertViewModel> {
   private final Provider<SettingsStore> settingsStoreProvider;

   public AdvertViewModelFactory(Provider<SettingsStore> settingsStoreProvider) {
      this.settingsStoreProvider = settingsStoreProvider;
   }

   public static AdvertViewModelFactory create(Provider<SettingsStore> settingsStoreProvider) {
      return new AdvertViewModelFactory(settingsStoreProvider);
   }

   public static AdvertViewModel newViewModel(SettingsStore settingsStore) {
      return new AdvertViewModel(settingsStore);
   }

   @Override
   public AdvertViewModel get() {
      return newViewModel(this.settingsStoreProvider.get());
   }
}
