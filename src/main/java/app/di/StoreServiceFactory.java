package app.di;

import android.content.Context;

import app.service.LanguageManager;
import app.store.SettingsStore;

/**
 * Supplies the LanguageManager from DatabaseModule.provideStoreService. AppModule has a method
 * with the same name that returns a StringResolver instead.
 */
public final class StoreServiceFactory implements U1.c_2<LanguageManager> {
  private final A2.a_2<Context> contextProvider;

  private final A2.a_2<SettingsStore> settingsStoreProvider;

  public StoreServiceFactory(A2.a_2<Context> contextProvider,
      A2.a_2<SettingsStore> settingsStoreProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public LanguageManager get() {
    return proxyProvideStoreService(contextProvider.get(), settingsStoreProvider.get());
  }

  public static StoreServiceFactory create(A2.a_2<Context> contextProvider,
      A2.a_2<SettingsStore> settingsStoreProvider) {
    return new StoreServiceFactory(contextProvider, settingsStoreProvider);
  }

  public static LanguageManager proxyProvideStoreService(Context context,
      SettingsStore store) {
    return U1.e_2.d(DatabaseModule.INSTANCE.provideStoreService(context, store));
  }
}
