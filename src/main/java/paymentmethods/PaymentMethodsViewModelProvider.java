package paymentmethods;

import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.RemoteService;
import app.store.SettingsStore;
import app.renbeza.PosTerminalLauncher;
import pos.SystemSettings;

/**
 * Each get() builds a new view model, asking every provider for its value in constructor order.
 */
public final class PaymentMethodsViewModelProvider implements U1.c_2<PaymentMethodsViewModel> {
   private final A2.a_2<SystemSettings> repositoryProvider;
   private final A2.a_2<SettingsStore> cacheProvider;
   private final A2.a_2<RemoteService> apiProvider;
   private final A2.a_2<TransactionRepository> gatewayProvider;
   private final A2.a_2<PaymentMethodRepository> paymentProvider;
   private final A2.a_2<PosTerminalLauncher> loggerProvider;

   public PaymentMethodsViewModelProvider(A2.a_2<SystemSettings> repositoryProvider, A2.a_2<SettingsStore> cacheProvider, A2.a_2<RemoteService> apiProvider, A2.a_2<TransactionRepository> gatewayProvider, A2.a_2<PaymentMethodRepository> paymentProvider, A2.a_2<PosTerminalLauncher> loggerProvider) {
      this.repositoryProvider = repositoryProvider;
      this.cacheProvider = cacheProvider;
      this.apiProvider = apiProvider;
      this.gatewayProvider = gatewayProvider;
      this.paymentProvider = paymentProvider;
      this.loggerProvider = loggerProvider;
   }

   /**
    * Static factory equivalent to calling the constructor with the same six providers.
    */
   public static PaymentMethodsViewModelProvider create(A2.a_2<SystemSettings> repositoryProvider, A2.a_2<SettingsStore> cacheProvider, A2.a_2<RemoteService> apiProvider, A2.a_2<TransactionRepository> gatewayProvider, A2.a_2<PaymentMethodRepository> paymentProvider, A2.a_2<PosTerminalLauncher> loggerProvider) {
      return new PaymentMethodsViewModelProvider(repositoryProvider, cacheProvider, apiProvider, gatewayProvider, paymentProvider, loggerProvider);
   }

   /**
    * Field and parameter names do not match the injected types, e.g. loggerProvider supplies a
    * PosTerminalLauncher; only argument order decides which constructor slot each fills.
    */
   public static PaymentMethodsViewModel newInstance(SystemSettings repository, SettingsStore cache, RemoteService api, TransactionRepository gateway, PaymentMethodRepository payment, PosTerminalLauncher logger) {
      return new PaymentMethodsViewModel(repository, cache, api, gateway, payment, logger);
   }

   @Override
   public PaymentMethodsViewModel get() {
      return newInstance(this.repositoryProvider.get(), this.cacheProvider.get(), this.apiProvider.get(), this.gatewayProvider.get(), this.paymentProvider.get(), this.loggerProvider.get());
   }
}
