/*
 * Dagger factory for CouponStatusViewModel. get asks each of the three providers for a value on
 * every call and passes the results to newInstance in the order SettingsStore, RemoteService,
 * PiccReader. The field names do not match their types: configProvider supplies the RemoteService
 * and resourceProvider supplies the PiccReader.
 */
package couponstatus;

import javax.inject.Provider;

import app.service.RemoteService;
import app.store.SettingsStore;
import pos.PiccReader;

import dagger.internal.Factory;

public final class CouponStatusViewModel_Factory implements Factory<CouponStatusViewModel> {
    private final Provider<RemoteService> configProvider;
    private final Provider<PiccReader> resourceProvider;
    private final Provider<SettingsStore> repositoryProvider;

    /**
     * The parameter order here differs from the field declaration order. The constructor, create
     * and newInstance all take SettingsStore, then RemoteService, then PiccReader.
     */
    public CouponStatusViewModel_Factory(Provider<SettingsStore> repositoryProvider, Provider<RemoteService> configProvider, Provider<PiccReader> resourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.resourceProvider = resourceProvider;
    }

    public static CouponStatusViewModel_Factory create(Provider<SettingsStore> repositoryProvider, Provider<RemoteService> configProvider, Provider<PiccReader> resourceProvider) {
        return new CouponStatusViewModel_Factory(repositoryProvider, configProvider, resourceProvider);
    }

    public static CouponStatusViewModel newInstance(SettingsStore repository, RemoteService config, PiccReader resourceProvider) {
        return new CouponStatusViewModel(repository, config, resourceProvider);
    }

    @Override
    public CouponStatusViewModel get() {
        return newInstance(this.repositoryProvider.get(), this.configProvider.get(), this.resourceProvider.get());
    }
}
