package app.binding;

import app.service.PrinterService;
import app.service.RemoteService;
import app.service.SanitationService;
import app.repository.MerchantRepository;
import app.store.SettingsStore;

import A2.a_2;

/**
 * Builds a TransactionReportViewModel from five providers. Every get() asks each provider again,
 * so each view model gets whatever the providers return at that moment.
 */
public final class TransactionReportFactory implements U1.c_2<TransactionReportViewModel> {
    private final a_2<RemoteService> serviceProvider;
    private final a_2<PrinterService> hostProvider;
    private final a_2<SanitationService> preferencesProvider;
    private final a_2<MerchantRepository> clientProvider;
    private final a_2<SettingsStore> storeProvider;

    public TransactionReportFactory(a_2<RemoteService> serviceProvider, a_2<PrinterService> hostProvider, a_2<SanitationService> preferencesProvider, a_2<MerchantRepository> clientProvider, a_2<SettingsStore> storeProvider) {
        this.serviceProvider = serviceProvider;
        this.hostProvider = hostProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static TransactionReportFactory create(a_2<RemoteService> serviceProvider, a_2<PrinterService> hostProvider, a_2<SanitationService> preferencesProvider, a_2<MerchantRepository> clientProvider, a_2<SettingsStore> storeProvider) {
        return new TransactionReportFactory(serviceProvider, hostProvider, preferencesProvider, clientProvider, storeProvider);
    }

    /**
     * Builds the view model from ready instances, with no providers involved.
     */
    public static TransactionReportViewModel newInstance(RemoteService remoteService, PrinterService printerService, SanitationService sanitationService, MerchantRepository merchantRepository, SettingsStore settingsStore) {
        return new TransactionReportViewModel(remoteService, printerService, sanitationService, merchantRepository, settingsStore);
    }

    @Override
    public TransactionReportViewModel get() {
        // Argument order must match newInstance: remote, printer, sanitation, merchant, settings.
        // Here hostProvider supplies the PrinterService and clientProvider the MerchantRepository.
        return newInstance(this.serviceProvider.get(), this.hostProvider.get(), this.preferencesProvider.get(), this.clientProvider.get(), this.storeProvider.get());
    }

}
