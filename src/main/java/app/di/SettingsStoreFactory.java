/*
 * Supplies SettingsStore by passing a Context from its provider to
 * DatabaseModule.provideSettingsStore on each get(). Each call builds a new store, and a null
 * result throws NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import app.store.SettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<SettingsStore> {
  private final Provider<Context> provider;

  public SettingsStoreFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsStore get() {
    // Sharing one store across consumers depends on scoping outside this factory.
    return proxyProvideSettingsStore(provider.get());
  }

  public static SettingsStoreFactory create(Provider<Context> provider) {
    return new SettingsStoreFactory(provider);
  }

  public static SettingsStore proxyProvideSettingsStore(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSettingsStore(context));
  }
}
