package app.gratuity;

import A2.a_2;

import app.service.RemoteService;
import app.store.SettingsStore;

import pos.SystemSettings;

/**
 * Each get() builds a new view model, reading all three providers at that moment rather than when
 * the factory is built.
 */
public final class GratuityViewModelFactory implements U1.c_2<GratuityViewModel> {
    private final a_2<RemoteService> remoteServiceProvider;
    private final a_2<SettingsStore> settingsStoreProvider;
    private final a_2<SystemSettings> coordinatorProvider;

    public GratuityViewModelFactory(final a_2<RemoteService> remoteService, final a_2<SettingsStore> settingsStore,
                             final a_2<SystemSettings> coordinatorProvider) {
        this.remoteServiceProvider = remoteService;
        this.settingsStoreProvider = settingsStore;
        this.coordinatorProvider = coordinatorProvider;
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static GratuityViewModelFactory create(final a_2<RemoteService> remoteService,
                                               final a_2<SettingsStore> settingsStore,
                                               final a_2<SystemSettings> coordinator) {
        return new GratuityViewModelFactory(remoteService, settingsStore, coordinator);
    }

    /**
     * coordinator may be null; the view model then skips the power-key call.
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
