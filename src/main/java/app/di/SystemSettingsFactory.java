/*
 * Supplies SystemSettings by resolving Neptune on each get() and calling
 * AppModule.providePrinterService. That method wraps the holder in a new SystemSettings, or
 * returns null when the holder is absent.
 */
package app.di;

import pos.Neptune;
import pos.SystemSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemSettingsFactory implements Factory<SystemSettings> {
  private final Provider<Neptune> provider;

  public SystemSettingsFactory(Provider<Neptune> provider) {
    this.provider = provider;
  }

  @Override
  public SystemSettings get() {
    // Nothing is cached; each call builds a fresh wrapper around whatever Neptune the provider
    // returns.
    return proxyProvidePrinterService(provider.get());
  }

  public static SystemSettingsFactory create(Provider<Neptune> provider) {
    return new SystemSettingsFactory(provider);
  }

  public static SystemSettings proxyProvidePrinterService(Neptune deviceInfoHolder) {
    // Null passes through without Preconditions.checkNotNullFromProvides when there is no Neptune, and ConfigurationService then
    // receives it.
    return AppModule.INSTANCE.providePrinterService(deviceInfoHolder);
  }
}
