/*
 * Dagger factory that builds TransactionReportViewModel from five providers. The constructor and
 * create only store the providers. get() pulls one value from each and hands them to newInstance,
 * which calls the view model constructor in the same order.
 */
package app.binding;

import app.service.PrinterService;
import app.service.RemoteService;
import app.service.SanitationService;
import app.repository.MerchantRepository;
import app.store.SettingsStore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TransactionReportFactory implements Factory<TransactionReportViewModel> {
    /**
     * Providers are matched to constructor arguments by position, not by field name; hostProvider
     * supplies PrinterService and clientProvider supplies MerchantRepository.
     */
    private final Provider<RemoteService> serviceProvider;
    private final Provider<PrinterService> hostProvider;
    private final Provider<SanitationService> preferencesProvider;
    private final Provider<MerchantRepository> clientProvider;
    private final Provider<SettingsStore> storeProvider;

    public TransactionReportFactory(Provider<RemoteService> serviceProvider, Provider<PrinterService> hostProvider, Provider<SanitationService> preferencesProvider, Provider<MerchantRepository> clientProvider, Provider<SettingsStore> storeProvider) {
        this.serviceProvider = serviceProvider;
        this.hostProvider = hostProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static TransactionReportFactory create(Provider<RemoteService> serviceProvider, Provider<PrinterService> hostProvider, Provider<SanitationService> preferencesProvider, Provider<MerchantRepository> clientProvider, Provider<SettingsStore> storeProvider) {
        return new TransactionReportFactory(serviceProvider, hostProvider, preferencesProvider, clientProvider, storeProvider);
    }

    /**
     * Builds the view model from ready instances, without going through providers.
     */
    public static TransactionReportViewModel newInstance(RemoteService remoteService, PrinterService printerService, SanitationService sanitationService, MerchantRepository merchantRepository, SettingsStore settingsStore) {
        return new TransactionReportViewModel(remoteService, printerService, sanitationService, merchantRepository, settingsStore);
    }

    @Override
    public TransactionReportViewModel get() {
        // Each call asks every provider again, so whether the services are shared between view
        // models depends on how those providers are scoped.
        return newInstance(this.serviceProvider.get(), this.hostProvider.get(), this.preferencesProvider.get(), this.clientProvider.get(), this.storeProvider.get());
    }

}
