/*
 * Supplies LanguageManager by resolving a Context and a SettingsStore on each get() and passing
 * both to DatabaseModule.provideStoreService, which builds the manager from the store. A null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.service.LanguageManager;
import app.store.SettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreServiceFactory implements Factory<LanguageManager> {
  private final Provider<Context> contextProvider;

  /**
   * The store resolved here is the only input to the LanguageManager constructor.
   */
  private final Provider<SettingsStore> settingsStoreProvider;

  public StoreServiceFactory(Provider<Context> contextProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public LanguageManager get() {
    return proxyProvideStoreService(contextProvider.get(), settingsStoreProvider.get());
  }

  public static StoreServiceFactory create(Provider<Context> contextProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new StoreServiceFactory(contextProvider, settingsStoreProvider);
  }

  /**
   * Static entry point for callers that already hold resolved instances.
   */
  public static LanguageManager proxyProvideStoreService(Context context,
      SettingsStore store) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideStoreService(context, store));
  }
}
