package app.di;

import app.pos.remote.CustomAuthClient;
import app.store.SettingsStore;
import client.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() builds a new CustomAuthClient, with a token cache of its own.
 */
public final class CustomAuthClientFactory implements Factory<CustomAuthClient> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public CustomAuthClientFactory(Provider<ApiClient> apiClientProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.apiClientProvider = apiClientProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public CustomAuthClient get() {
    return proxyProvideAuthClient(apiClientProvider.get(), settingsStoreProvider.get());
  }

  public static CustomAuthClientFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new CustomAuthClientFactory(apiClientProvider, settingsStoreProvider);
  }

  public static CustomAuthClient proxyProvideAuthClient(ApiClient authClient,
      SettingsStore settingsStore) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideAuthClient(authClient, settingsStore));
  }
}
