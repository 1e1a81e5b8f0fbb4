package app.di;

import app.database.AppDatabase;
import app.repository.MerchantRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() builds a new MerchantRepository over the AppDatabase the provider returns at that
 * call; nothing is cached here.
 */
public final class MerchantRepositoryFactory implements Factory<MerchantRepository> {
  private final Provider<AppDatabase> provider;

  public MerchantRepositoryFactory(Provider<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public MerchantRepository get() {
    return proxyProvideMerchantRepository(provider.get());
  }

  public static MerchantRepositoryFactory create(Provider<AppDatabase> provider) {
    return new MerchantRepositoryFactory(provider);
  }

  public static MerchantRepository proxyProvideMerchantRepository(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMerchantRepository(database));
  }
}
