/*
 * Supplies CurrencyRepository by resolving AppDatabase from its provider on each get() and passing
 * it to DatabaseModule.provideCurrencyRepository. checkNotNullFromProvides turns a null result
 * into a NullPointerException.
 */
package app.di;

import app.database.AppDatabase;
import app.repository.CurrencyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CurrencyRepositoryFactory implements Factory<CurrencyRepository> {
  private final Provider<AppDatabase> provider;

  public CurrencyRepositoryFactory(Provider<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public CurrencyRepository get() {
    // Whether repositories share one database depends on how the AppDatabase provider is scoped;
    // this factory does not cache.
    return proxyProvideCurrencyRepository(provider.get());
  }

  public static CurrencyRepositoryFactory create(Provider<AppDatabase> provider) {
    return new CurrencyRepositoryFactory(provider);
  }

  public static CurrencyRepository proxyProvideCurrencyRepository(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCurrencyRepository(database));
  }
}
