/*
 * Builds StatusViewModel instances for dependency injection by holding one Provider per
 * constructor dependency. On each get(), it asks every provider for a value and passes the five
 * results to newInstance. The static create and newInstance methods let callers build the factory
 * or the view model without calling the constructors directly.
 */
package statusui;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.repository.TransactionRepository;
import app.service.PrinterService;
import app.service.RemoteService;
import app.service.StringResolver;
import app.store.SettingsStore;

public final class StatusViewModelFactory implements Factory<StatusViewModel> {
   private final Provider<PrinterService> apiProvider;
   private final Provider<TransactionRepository> clockProvider;
   private final Provider<StringResolver> networkProvider;
   private final Provider<RemoteService> repositoryProvider;
   private final Provider<SettingsStore> sessionProvider;

   /**
    * The argument order is settings, printer, remote service, transaction repository and string
    * resolver; newInstance and the StatusViewModel constructor use the same order.
    */
   public StatusViewModelFactory(Provider<SettingsStore> sessionProvider, Provider<PrinterService> apiProvider, Provider<RemoteService> repositoryProvider, Provider<TransactionRepository> clockProvider, Provider<StringResolver> networkProvider) {
      this.sessionProvider = sessionProvider;
      this.apiProvider = apiProvider;
      this.repositoryProvider = repositoryProvider;
      this.clockProvider = clockProvider;
      this.networkProvider = networkProvider;
   }

   public static StatusViewModelFactory create(Provider<SettingsStore> sessionProvider, Provider<PrinterService> apiProvider, Provider<RemoteService> repositoryProvider, Provider<TransactionRepository> clockProvider, Provider<StringResolver> networkProvider) {
      return new StatusViewModelFactory(sessionProvider, apiProvider, repositoryProvider, clockProvider, networkProvider);
   }

   public static StatusViewModel newInstance(SettingsStore settingsStore, PrinterService printerService, RemoteService remoteService, TransactionRepository transactionRepository, StringResolver stringResolver) {
      return new StatusViewModel(settingsStore, printerService, remoteService, transactionRepository, stringResolver);
   }

   /**
    * Each call asks every provider once, in constructor order, so whether instances are shared
    * depends on how the providers are scoped.
    */
   @Override
   public StatusViewModel get() {
      return newInstance(this.sessionProvider.get(), this.apiProvider.get(), this.repositoryProvider.get(), this.clockProvider.get(), this.networkProvider.get());
   }
}
