/*
 * Assembles EcrPaymentService from the remote service, the merchant and transaction repositories
 * and the settings store. get() resolves all four providers on every call and routes them through
 * AppModule.provideEcrPaymentService. proxyProvideEcrPaymentService rejects a null result with
 * NullPointerException, and no instance is cached here.
 */
package app.di;

import app.repository.MerchantRepository;
import app.repository.TransactionRepository;
import app.service.EcrPaymentService;
import app.service.RemoteService;
import app.store.SettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EcrPaymentServiceFactory implements Factory<EcrPaymentService> {
  private final Provider<RemoteService> remoteServiceProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * Stores provider references only; nothing is resolved until get() is called.
   */
  public EcrPaymentServiceFactory(Provider<RemoteService> remoteServiceProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public EcrPaymentService get() {
    // Arguments follow the provider method's order, merchant before transaction. AppModule then
    // swaps them for the EcrPaymentService constructor, so keep the two orders apart when editing.
    return proxyProvideEcrPaymentService(remoteServiceProvider.get(), merchantRepositoryProvider.get(), transactionRepositoryProvider.get(), settingsStoreProvider.get());
  }

  public static EcrPaymentServiceFactory create(
      Provider<RemoteService> remoteServiceProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new EcrPaymentServiceFactory(remoteServiceProvider, merchantRepositoryProvider, transactionRepositoryProvider, settingsStoreProvider);
  }

  /**
   * Static, so callers that already hold the resolved instances can build the service without a
   * factory.
   */
  public static EcrPaymentService proxyProvideEcrPaymentService(RemoteService remoteService,
      MerchantRepository merchantRepository, TransactionRepository transactionRepository,
      SettingsStore settingsStore) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEcrPaymentService(remoteService, merchantRepository, transactionRepository, settingsStore));
  }
}
