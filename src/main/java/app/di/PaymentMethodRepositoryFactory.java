/*
 * Supplies PaymentMethodRepository by resolving AppDatabase on each get() and handing it to
 * DatabaseModule.providePaymentMethodRepository. A null result is turned into a
 * NullPointerException by checkNotNullFromProvides.
 */
package app.di;

import app.database.AppDatabase;
import app.repository.PaymentMethodRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentMethodRepositoryFactory implements Factory<PaymentMethodRepository> {
  private final Provider<AppDatabase> provider;

  public PaymentMethodRepositoryFactory(Provider<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentMethodRepository get() {
    // Nothing is cached, so each call builds a new repository over whatever database the provider
    // returns.
    return proxyProvidePaymentMethodRepository(provider.get());
  }

  public static PaymentMethodRepositoryFactory create(Provider<AppDatabase> provider) {
    return new PaymentMethodRepositoryFactory(provider);
  }

  public static PaymentMethodRepository proxyProvidePaymentMethodRepository(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePaymentMethodRepository(database));
  }
}
