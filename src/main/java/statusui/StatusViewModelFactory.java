package statusui;

import A2.a_2;

import U1.c_2;

import app.repository.TransactionRepository;
import app.service.PrinterService;
import app.service.RemoteService;
import app.service.StringResolver;
import app.store.SettingsStore;

public final class StatusViewModelFactory implements c_2<StatusViewModel> {
   private final a_2<PrinterService> apiProvider;
   private final a_2<TransactionRepository> clockProvider;
   private final a_2<StringResolver> networkProvider;
   private final a_2<RemoteService> repositoryProvider;
   private final a_2<SettingsStore> sessionProvider;

   /**
    * Parameter order is settings, printer, remote, repository, resolver; create, newInstance and
    * get must all keep it, because the field names do not match the types they hold.
    */
   public StatusViewModelFactory(a_2<SettingsStore> sessionProvider, a_2<PrinterService> apiProvider, a_2<RemoteService> repositoryProvider, a_2<TransactionRepository> clockProvider, a_2<StringResolver> networkProvider) {
      this.sessionProvider = sessionProvider;
      this.apiProvider = apiProvider;
      this.repositoryProvider = repositoryProvider;
      this.clockProvider = clockProvider;
      this.networkProvider = networkProvider;
   }

   public static StatusViewModelFactory create(a_2<SettingsStore> sessionProvider, a_2<PrinterService> apiProvider, a_2<RemoteService> repositoryProvider, a_2<TransactionRepository> clockProvider, a_2<StringResolver> networkProvider) {
      return new StatusViewModelFactory(sessionProvider, apiProvider, repositoryProvider, clockProvider, networkProvider);
   }

   public static StatusViewModel newInstance(SettingsStore settingsStore, PrinterService printerService, RemoteService remoteService, TransactionRepository transactionRepository, StringResolver stringResolver) {
      return new StatusViewModel(settingsStore, printerService, remoteService, transactionRepository, stringResolver);
   }

   /**
    * Builds a new StatusViewModel on every call, calling get() once on each provider, in
    * constructor argument order.
    */
   @Override
   public StatusViewModel get() {
      return newInstance(this.sessionProvider.get(), this.apiProvider.get(), this.repositoryProvider.get(), this.clockProvider.get(), this.networkProvider.get());
   }
}
