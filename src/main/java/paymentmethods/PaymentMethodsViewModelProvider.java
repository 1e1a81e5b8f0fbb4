/*
 * Dagger factory for PaymentMethodsViewModel. It holds one Provider for each constructor
 * dependency. On every get() it pulls a value from each provider and builds a new view model
 * through newInstance. The static create and newInstance build the factory or a view model
 * directly.
 */
package paymentmethods;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.RemoteService;
import app.store.SettingsStore;
import app.renbeza.PosTerminalLauncher;
import pos.SystemSettings;

public final class PaymentMethodsViewModelProvider implements Factory<PaymentMethodsViewModel> {
   /**
    * The providers are kept in the order of the view model's constructor parameters, and get()
    * passes them on in that order.
    */
   private final Provider<SystemSettings> repositoryProvider;
   private final Provider<SettingsStore> cacheProvider;
   private final Provider<RemoteService> apiProvider;
   private final Provider<TransactionRepository> gatewayProvider;
   private final Provider<PaymentMethodRepository> paymentProvider;
   private final Provider<PosTerminalLauncher> loggerProvider;

   public PaymentMethodsViewModelProvider(Provider<SystemSettings> repositoryProvider, Provider<SettingsStore> cacheProvider, Provider<RemoteService> apiProvider, Provider<TransactionRepository> gatewayProvider, Provider<PaymentMethodRepository> paymentProvider, Provider<PosTerminalLauncher> loggerProvider) {
      this.repositoryProvider = repositoryProvider;
      this.cacheProvider = cacheProvider;
      this.apiProvider = apiProvider;
      this.gatewayProvider = gatewayProvider;
      this.paymentProvider = paymentProvider;
      this.loggerProvider = loggerProvider;
   }

   public static PaymentMethodsViewModelProvider create(Provider<SystemSettings> repositoryProvider, Provider<SettingsStore> cacheProvider, Provider<RemoteService> apiProvider, Provider<TransactionRepository> gatewayProvider, Provider<PaymentMethodRepository> paymentProvider, Provider<PosTerminalLauncher> loggerProvider) {
      return new PaymentMethodsViewModelProvider(repositoryProvider, cacheProvider, apiProvider, gatewayProvider, paymentProvider, loggerProvider);
   }

   /**
    * The argument order must match the PaymentMethodsViewModel constructor, because the values are
    * passed straight through.
    */
   public static PaymentMethodsViewModel newInstance(SystemSettings repository, SettingsStore cache, RemoteService api, TransactionRepository gateway, PaymentMethodRepository payment, PosTerminalLauncher logger) {
      return new PaymentMethodsViewModel(repository, cache, api, gateway, payment, logger);
   }

   @Override
   public PaymentMethodsViewModel get() {
      // Each call asks every provider afresh and builds a new view model. Nothing is cached here,
      // so each view model gets whatever instances the providers return at that moment.
      return newInstance(this.repositoryProvider.get(), this.cacheProvider.get(), this.apiProvider.get(), this.gatewayProvider.get(), this.paymentProvider.get(), this.loggerProvider.get());
   }
}
