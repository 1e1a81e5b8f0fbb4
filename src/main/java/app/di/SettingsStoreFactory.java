package app.di;

import android.content.Context;

import app.store.SettingsStore;

/**
 * Each get() builds a new SettingsStore from the current Context; nothing in this factory caches
 * one.
 */
public final class SettingsStoreFactory implements U1.c_2<SettingsStore> {
  private final A2.a_2<Context> provider;

  public SettingsStoreFactory(A2.a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsStore get() {
    return proxyProvideSettingsStore(provider.get());
  }

  public static SettingsStoreFactory create(A2.a_2<Context> provider) {
    return new SettingsStoreFactory(provider);
  }

  public static SettingsStore proxyProvideSettingsStore(Context context) {
    return U1.e_2.d(DatabaseModule.INSTANCE.provideSettingsStore(context));
  }
}
