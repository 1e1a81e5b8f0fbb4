/*
 * Dagger factory that builds a TransactionSlipViewModel from a printer service, a remote service
 * and a transaction repository. Each get() call pulls one value from each of the three providers,
 * in constructor argument order, and passes them to newInstance, so every call builds a new view
 * model. The static create and newInstance offer the same construction without an existing
 * factory.
 */
package app.transactions;

import javax.inject.Provider;

import app.repository.TransactionRepository;
import app.service.PrinterService;
import app.service.RemoteService;
import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<TransactionSlipViewModel> {

    /**
     * Provider order matches the view model constructor: printer service, then remote service,
     * then repository.
     */
    private final Provider<PrinterService> firstProvider;
    private final Provider<RemoteService> secondProvider;
    private final Provider<TransactionRepository> thirdProvider;

    public ViewModelFactory(Provider<PrinterService> firstProvider, Provider<RemoteService> secondProvider, Provider<TransactionRepository> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public TransactionSlipViewModel get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ViewModelFactory create(Provider<PrinterService> firstProvider, Provider<RemoteService> secondProvider, Provider<TransactionRepository> thirdProvider) {
        return new ViewModelFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static TransactionSlipViewModel newInstance(PrinterService printerService, RemoteService remoteService, TransactionRepository transactionRepository) {
        return new TransactionSlipViewModel(printerService, remoteService, transactionRepository);
    }

}
