package app.di;

import app.repository.MerchantRepository;
import app.repository.TransactionRepository;
import app.service.EcrPaymentService;
import app.service.RemoteService;
import app.store.SettingsStore;

/**
 * Supplies EcrPaymentService; each get() reads all four providers again and builds a new service.
 */
public final class EcrPaymentServiceFactory implements U1.c_2<EcrPaymentService> {
  private final A2.a_2<RemoteService> remoteServiceProvider;

  private final A2.a_2<MerchantRepository> merchantRepositoryProvider;

  private final A2.a_2<TransactionRepository> transactionRepositoryProvider;

  private final A2.a_2<SettingsStore> settingsStoreProvider;

  public EcrPaymentServiceFactory(A2.a_2<RemoteService> remoteServiceProvider,
      A2.a_2<MerchantRepository> merchantRepositoryProvider,
      A2.a_2<TransactionRepository> transactionRepositoryProvider,
      A2.a_2<SettingsStore> settingsStoreProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public EcrPaymentService get() {
    return proxyProvideEcrPaymentService(remoteServiceProvider.get(), merchantRepositoryProvider.get(), transactionRepositoryProvider.get(), settingsStoreProvider.get());
  }

  public static EcrPaymentServiceFactory create(
      A2.a_2<RemoteService> remoteServiceProvider,
      A2.a_2<MerchantRepository> merchantRepositoryProvider,
      A2.a_2<TransactionRepository> transactionRepositoryProvider,
      A2.a_2<SettingsStore> settingsStoreProvider) {
    return new EcrPaymentServiceFactory(remoteServiceProvider, merchantRepositoryProvider, transactionRepositoryProvider, settingsStoreProvider);
  }

  public static EcrPaymentService proxyProvideEcrPaymentService(RemoteService remoteService,
      MerchantRepository merchantRepository, TransactionRepository transactionRepository,
      SettingsStore settingsStore) {
    // Arguments arrive as remote, merchant, transaction and settings. AppModule swaps merchant and
    // transaction for the constructor. The types differ, so a mismatch fails to compile.
    return U1.e_2.d(AppModule.INSTANCE.provideEcrPaymentService(remoteService, merchantRepository, transactionRepository, settingsStore));
  }
}
