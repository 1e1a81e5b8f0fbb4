package app.di;

import app.pos.remote.CustomAuthClient;
import app.pos.remote.CustomPosClient;
import client.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() builds a new CustomPosClient from the ApiClient and CustomAuthClient that the
 * providers return at that call.
 */
public final class CustomPosClientFactory implements Factory<CustomPosClient> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CustomAuthClient> customAuthClientProvider;

  public CustomPosClientFactory(Provider<ApiClient> apiClientProvider,
      Provider<CustomAuthClient> customAuthClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.customAuthClientProvider = customAuthClientProvider;
  }

  @Override
  public CustomPosClient get() {
    return proxyProvideCustomPosClient(apiClientProvider.get(), customAuthClientProvider.get());
  }

  public static CustomPosClientFactory create(Provider<ApiClient> apiClientProvider,
      Provider<CustomAuthClient> customAuthClientProvider) {
    return new CustomPosClientFactory(apiClientProvider, customAuthClientProvider);
  }

  public static CustomPosClient proxyProvideCustomPosClient(ApiClient posClient,
      CustomAuthClient authClient) {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideCustomPosClient(posClient, authClient));
  }
}
