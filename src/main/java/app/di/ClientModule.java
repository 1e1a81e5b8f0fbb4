package app.di;

import app.pos.remote.CustomAuthClient;
import app.pos.remote.CustomPosClient;
import app.store.SettingsStore;
import client.ApiClient;
import services.Coordinator;

/**
 * Providers of the backend clients and of MainActivity's Coordinator, for the factories in this
 * package. Every ApiClient is a new one on the base path of the setting raldetor.backend.url, so
 * the authentication client and the POS client each get their own.
 */
public final class ClientModule {

    public static final ClientModule INSTANCE = new ClientModule();

    private ClientModule() {}

    public final ApiClient provideApiClient() {
        return new ApiClient();
    }

    public final CustomAuthClient provideAuthClient(ApiClient authClient, SettingsStore settingsStore) {
        return new CustomAuthClient(authClient, settingsStore);
    }

    public final CustomPosClient provideCustomPosClient(ApiClient posClient, CustomAuthClient authClient) {
        return new CustomPosClient(posClient, authClient);
    }

    public final Coordinator provideCoordinator() {
        return new Coordinator();
    }
}
