/*
 * Builds RemoteService from CustomPosClient and the payment-method and transaction repositories.
 * get() resolves the three providers on every call and passes them to
 * DatabaseModule.provideRemoteService. A null result throws NullPointerException through
 * checkNotNullFromProvides, and nothing is cached in the factory.
 */
package app.di;

import app.pos.remote.CustomPosClient;
import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.RemoteService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteServiceFactory implements Factory<RemoteService> {
  private final Provider<CustomPosClient> customPosClientProvider;

  private final Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Providers are held rather than resolved, so the client and the repositories are fetched at
   * get() time.
   */
  public RemoteServiceFactory(Provider<CustomPosClient> customPosClientProvider,
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.customPosClientProvider = customPosClientProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public RemoteService get() {
    // Arguments follow the provider method's order, payment methods before transactions;
    // DatabaseModule swaps them for the RemoteService constructor.
    return proxyProvideRemoteService(customPosClientProvider.get(), paymentMethodRepositoryProvider.get(), transactionRepositoryProvider.get());
  }

  public static RemoteServiceFactory create(
      Provider<CustomPosClient> customPosClientProvider,
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new RemoteServiceFactory(customPosClientProvider, paymentMethodRepositoryProvider, transactionRepositoryProvider);
  }

  /**
   * Static form for callers that already hold the three resolved dependencies.
   */
  public static RemoteService proxyProvideRemoteService(CustomPosClient client,
      PaymentMethodRepository paymentMethodRepository,
      TransactionRepository transactionRepository) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRemoteService(client, paymentMethodRepository, transactionRepository));
  }
}
