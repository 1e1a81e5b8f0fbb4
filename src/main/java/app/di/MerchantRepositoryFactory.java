package app.di;

import app.database.AppDatabase;
import app.repository.MerchantRepository;

/**
 * Each get() builds a new MerchantRepository over the AppDatabase the provider returns at that
 * call; nothing is cached here.
 */
public final class MerchantRepositoryFactory implements U1.c_2<MerchantRepository> {
  private final A2.a_2<AppDatabase> provider;

  public MerchantRepositoryFactory(A2.a_2<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public MerchantRepository get() {
    return proxyProvideMerchantRepository(provider.get());
  }

  public static MerchantRepositoryFactory create(A2.a_2<AppDatabase> provider) {
    return new MerchantRepositoryFactory(provider);
  }

  public static MerchantRepository proxyProvideMerchantRepository(AppDatabase database) {
    return U1.e_2.d(DatabaseModule.INSTANCE.provideMerchantRepository(database));
  }
}
