package app.di;

import app.database.AppDatabase;
import app.repository.CurrencyRepository;

/**
 * Each get() builds a new CurrencyRepository over the AppDatabase the provider returns at that
 * call; nothing is cached here.
 */
public final class CurrencyRepositoryFactory implements U1.c_2<CurrencyRepository> {
  private final A2.a_2<AppDatabase> provider;

  public CurrencyRepositoryFactory(A2.a_2<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public CurrencyRepository get() {
    return proxyProvideCurrencyRepository(provider.get());
  }

  public static CurrencyRepositoryFactory create(A2.a_2<AppDatabase> provider) {
    return new CurrencyRepositoryFactory(provider);
  }

  public static CurrencyRepository proxyProvideCurrencyRepository(AppDatabase database) {
    return U1.e_2.d(DatabaseModule.INSTANCE.provideCurrencyRepository(database));
  }
}
