package app.transactions;

import A2.a_2;

import app.repository.TransactionRepository;
import app.service.PrinterService;
import service.RemoteService;

/**
 * The providers are resolved again on every get(), so each call builds a new
 * TransactionSlipViewModel.
 */
public final class ViewModelFactory implements U1.c_2<TransactionSlipViewModel> {

    private final a_2<PrinterService> firstProvider;
    private final a_2<RemoteService> secondProvider;
    private final a_2<TransactionRepository> thirdProvider;

    public ViewModelFactory(a_2<PrinterService> firstProvider, a_2<RemoteService> secondProvider, a_2<TransactionRepository> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public TransactionSlipViewModel get() {
        // Argument order (printer, remote, repository) must match the view model constructor.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ViewModelFactory create(a_2<PrinterService> firstProvider, a_2<RemoteService> secondProvider, a_2<TransactionRepository> thirdProvider) {
        return new ViewModelFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * For callers that already hold the three dependencies and skip the providers.
     */
    public static TransactionSlipViewModel newInstance(PrinterService printerService, RemoteService remoteService, TransactionRepository transactionRepository) {
        return new TransactionSlipViewModel(printerService, remoteService, transactionRepository);
    }

}
