/*
 * Factory that builds GratuityViewModel from three providers. get resolves each provider when it
 * is called and passes the results to newInstance, so every call produces a new view model with
 * freshly obtained dependencies.
 */
package app.gratuity;

import javax.inject.Provider;

import app.service.RemoteService;
import app.store.SettingsStore;

import pos.SystemSettings;
import dagger.internal.Factory;

public final class GratuityViewModelFactory implements Factory<GratuityViewModel> {
    private final Provider<RemoteService> remoteServiceProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<SystemSettings> coordinatorProvider;

    public GratuityViewModelFactory(final Provider<RemoteService> remoteService, final Provider<SettingsStore> settingsStore,
                             final Provider<SystemSettings> coordinatorProvider) {
        this.remoteServiceProvider = remoteService;
        this.settingsStoreProvider = settingsStore;
        this.coordinatorProvider = coordinatorProvider;
    }

    /**
     * Static construction helper that is equivalent to calling the constructor.
     */
    public static GratuityViewModelFactory create(final Provider<RemoteService> remoteService,
                                               final Provider<SettingsStore> settingsStore,
                                               final Provider<SystemSettings> coordinator) {
        return new GratuityViewModelFactory(remoteService, settingsStore, coordinator);
    }

    /**
     * Also callable without providers, for direct construction with concrete dependencies.
     */
    public static GratuityViewModel newInstance(final RemoteService remoteService, final SettingsStore settingsStore,
                                                 final SystemSettings coordinator) {
        return new GratuityViewModel(remoteService, settingsStore, coordinator);
    }

    @Override
    public GratuityViewModel get() {
        return newInstance(remoteServiceProvider.get(), settingsStoreProvider.get(), coordinatorProvider.get());
    }
}
