package app.wallet;

import app.service.RemoteService;

import app.store.SettingsStore;

import app.repository.TransactionRepository;

import A2.a_2;

import U1.c_2;

/**
 * Builds a new WalletSelectorViewModel on each get, asking each of its three providers.
 */
public final class ServiceFactory implements c_2<WalletSelectorViewModel> {
    private final a_2<TransactionRepository> apiProvider;
    private final a_2<RemoteService> configProvider;
    private final a_2<SettingsStore> repositoryProvider;

    /**
     * Argument order is SettingsStore, TransactionRepository, then RemoteService, as create and
     * newInstance expect.
     */
    public ServiceFactory(a_2<SettingsStore> repositoryProvider, a_2<TransactionRepository> apiProvider, a_2<RemoteService> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(a_2<SettingsStore> repositoryProvider, a_2<TransactionRepository> apiProvider, a_2<RemoteService> configProvider) {
        return new ServiceFactory(repositoryProvider, apiProvider, configProvider);
    }

    public static WalletSelectorViewModel newInstance(SettingsStore repository, TransactionRepository api, RemoteService config) {
        return new WalletSelectorViewModel(repository, api, config);
    }

    @Override
    public WalletSelectorViewModel get() {
        // Each provider is called once per get, in constructor order.
        return newInstance(this.repositoryProvider.get(), this.apiProvider.get(), this.configProvider.get());
    }
}
