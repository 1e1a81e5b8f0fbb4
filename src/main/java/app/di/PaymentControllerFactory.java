/*
 * Builds SanitationService from a Context, the transaction repository, the remote service, the
 * settings store and EcrPaymentService. get() resolves all five providers on every call and passes
 * them to AppModule.providePaymentController. The result goes through checkNotNullFromProvides, so
 * a null throws NullPointerException, and the instance is never cached here.
 */
package app.di;

import android.content.Context;

import app.repository.TransactionRepository;
import app.service.EcrPaymentService;
import app.service.RemoteService;
import app.service.SanitationService;
import app.store.SettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentControllerFactory implements Factory<SanitationService> {
  private final Provider<Context> contextProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<EcrPaymentService> ecrPaymentServiceProvider;

  /**
   * Keeps the providers unresolved, so dependencies are fetched on each get() rather than at
   * construction.
   */
  public PaymentControllerFactory(Provider<Context> contextProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<EcrPaymentService> ecrPaymentServiceProvider) {
    this.contextProvider = contextProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.ecrPaymentServiceProvider = ecrPaymentServiceProvider;
  }

  @Override
  public SanitationService get() {
    // This argument order matches both the provider method and the SanitationService constructor,
    // unlike the EcrPaymentService and PrinterService wiring.
    return proxyProvidePaymentController(contextProvider.get(), transactionRepositoryProvider.get(), remoteServiceProvider.get(), settingsStoreProvider.get(), ecrPaymentServiceProvider.get());
  }

  public static PaymentControllerFactory create(Provider<Context> contextProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<EcrPaymentService> ecrPaymentServiceProvider) {
    // Static counterpart to the constructor, with the same parameter order.
    return new PaymentControllerFactory(contextProvider, transactionRepositoryProvider, remoteServiceProvider, settingsStoreProvider, ecrPaymentServiceProvider);
  }

  public static SanitationService proxyProvidePaymentController(Context context,
      TransactionRepository transactionRepository, RemoteService remoteService,
      SettingsStore settingsStore, EcrPaymentService ecrPaymentService) {
    // Only the returned SanitationService is checked for null; its arguments pass through exactly
    // as resolved.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentController(context, transactionRepository, remoteService, settingsStore, ecrPaymentService));
  }
}
