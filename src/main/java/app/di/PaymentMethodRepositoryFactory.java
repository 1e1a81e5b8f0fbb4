package app.di;

import app.database.AppDatabase;
import app.repository.PaymentMethodRepository;

/**
 * Each get() builds a new PaymentMethodRepository over the AppDatabase the provider returns at
 * that call; nothing in this factory caches it.
 */
public final class PaymentMethodRepositoryFactory implements U1.c_2<PaymentMethodRepository> {
  private final A2.a_2<AppDatabase> provider;

  public PaymentMethodRepositoryFactory(A2.a_2<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentMethodRepository get() {
    return proxyProvidePaymentMethodRepository(provider.get());
  }

  public static PaymentMethodRepositoryFactory create(A2.a_2<AppDatabase> provider) {
    return new PaymentMethodRepositoryFactory(provider);
  }

  public static PaymentMethodRepository proxyProvidePaymentMethodRepository(AppDatabase database) {
    return U1.e_2.d(DatabaseModule.INSTANCE.providePaymentMethodRepository(database));
  }
}
