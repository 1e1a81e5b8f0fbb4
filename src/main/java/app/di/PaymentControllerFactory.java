package app.di;

import android.content.Context;

import app.repository.TransactionRepository;
import app.service.EcrPaymentService;
import app.service.RemoteService;
import app.service.SanitationService;
import app.store.SettingsStore;

/**
 * Supplies SanitationService through providePaymentController. Each get() reads all five providers
 * again and builds a new instance.
 */
public final class PaymentControllerFactory implements U1.c_2<SanitationService> {
  private final A2.a_2<Context> contextProvider;

  private final A2.a_2<TransactionRepository> transactionRepositoryProvider;

  private final A2.a_2<RemoteService> remoteServiceProvider;

  private final A2.a_2<SettingsStore> settingsStoreProvider;

  private final A2.a_2<EcrPaymentService> ecrPaymentServiceProvider;

  public PaymentControllerFactory(A2.a_2<Context> contextProvider,
      A2.a_2<TransactionRepository> transactionRepositoryProvider,
      A2.a_2<RemoteService> remoteServiceProvider,
      A2.a_2<SettingsStore> settingsStoreProvider,
      A2.a_2<EcrPaymentService> ecrPaymentServiceProvider) {
    this.contextProvider = contextProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.ecrPaymentServiceProvider = ecrPaymentServiceProvider;
  }

  @Override
  public SanitationService get() {
    return proxyProvidePaymentController(contextProvider.get(), transactionRepositoryProvider.get(), remoteServiceProvider.get(), settingsStoreProvider.get(), ecrPaymentServiceProvider.get());
  }

  public static PaymentControllerFactory create(A2.a_2<Context> contextProvider,
      A2.a_2<TransactionRepository> transactionRepositoryProvider,
      A2.a_2<RemoteService> remoteServiceProvider,
      A2.a_2<SettingsStore> settingsStoreProvider,
      A2.a_2<EcrPaymentService> ecrPaymentServiceProvider) {
    return new PaymentControllerFactory(contextProvider, transactionRepositoryProvider, remoteServiceProvider, settingsStoreProvider, ecrPaymentServiceProvider);
  }

  public static SanitationService proxyProvidePaymentController(Context context,
      TransactionRepository transactionRepository, RemoteService remoteService,
      SettingsStore settingsStore, EcrPaymentService ecrPaymentService) {
    // Arguments keep this same order through providePaymentController into the SanitationService
    // constructor. Each value is taken exactly as the providers returned it.
    return U1.e_2.d(AppModule.INSTANCE.providePaymentController(context, transactionRepository, remoteService, settingsStore, ecrPaymentService));
  }
}
