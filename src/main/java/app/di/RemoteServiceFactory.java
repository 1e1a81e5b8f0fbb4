package app.di;

import app.pos.remote.CustomPosClient;
import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.RemoteService;

/**
 * Supplies RemoteService; each get() reads the client and both repository providers again.
 */
public final class RemoteServiceFactory implements U1.c_2<RemoteService> {
  private final A2.a_2<CustomPosClient> customPosClientProvider;

  private final A2.a_2<PaymentMethodRepository> paymentMethodRepositoryProvider;

  private final A2.a_2<TransactionRepository> transactionRepositoryProvider;

  public RemoteServiceFactory(A2.a_2<CustomPosClient> customPosClientProvider,
      A2.a_2<PaymentMethodRepository> paymentMethodRepositoryProvider,
      A2.a_2<TransactionRepository> transactionRepositoryProvider) {
    this.customPosClientProvider = customPosClientProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public RemoteService get() {
    return proxyProvideRemoteService(customPosClientProvider.get(), paymentMethodRepositoryProvider.get(), transactionRepositoryProvider.get());
  }

  public static RemoteServiceFactory create(
      A2.a_2<CustomPosClient> customPosClientProvider,
      A2.a_2<PaymentMethodRepository> paymentMethodRepositoryProvider,
      A2.a_2<TransactionRepository> transactionRepositoryProvider) {
    return new RemoteServiceFactory(customPosClientProvider, paymentMethodRepositoryProvider, transactionRepositoryProvider);
  }

  public static RemoteService proxyProvideRemoteService(CustomPosClient client,
      PaymentMethodRepository paymentMethodRepository,
      TransactionRepository transactionRepository) {
    // Arguments come in as client, payment methods and transactions. provideRemoteService swaps
    // the last two for the constructor. The types differ, so a mismatch fails to compile.
    return U1.e_2.d(DatabaseModule.INSTANCE.provideRemoteService(client, paymentMethodRepository, transactionRepository));
  }
}
