package app.di;

import client.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() builds a new ApiClient.
 */
public final class ApiClientFactory implements Factory<ApiClient> {
  @Override
  public ApiClient get() {
    return proxyProvideApiClient();
  }

  public static ApiClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiClient proxyProvideApiClient() {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideApiClient());
  }

  private static final class InstanceHolder {
    private static final ApiClientFactory INSTANCE = new ApiClientFactory();
  }
}
