/*
 * Dagger factory that builds a WalletSelectorViewModel from three providers, calling get on each
 * provider every time its own get runs.
 */
package app.wallet;

import app.service.RemoteService;

import app.store.SettingsStore;

import app.repository.TransactionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<WalletSelectorViewModel> {
    private final Provider<TransactionRepository> apiProvider;
    private final Provider<RemoteService> configProvider;
    private final Provider<SettingsStore> repositoryProvider;

    /**
     * repositoryProvider holds the SettingsStore provider, apiProvider the TransactionRepository
     * provider and configProvider the RemoteService provider.
     */
    public ServiceFactory(Provider<SettingsStore> repositoryProvider, Provider<TransactionRepository> apiProvider, Provider<RemoteService> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(Provider<SettingsStore> repositoryProvider, Provider<TransactionRepository> apiProvider, Provider<RemoteService> configProvider) {
        return new ServiceFactory(repositoryProvider, apiProvider, configProvider);
    }

    /**
     * Static path that builds the view model from values already resolved; get goes through it
     * too.
     */
    public static WalletSelectorViewModel newInstance(SettingsStore repository, TransactionRepository api, RemoteService config) {
        return new WalletSelectorViewModel(repository, api, config);
    }

    @Override
    public WalletSelectorViewModel get() {
        // The order matches newInstance and the view model constructor: settings store, then
        // transaction repository, then remote service.
        return newInstance(this.repositoryProvider.get(), this.apiProvider.get(), this.configProvider.get());
    }
}
