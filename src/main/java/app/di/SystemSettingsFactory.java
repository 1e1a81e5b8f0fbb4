package app.di;

import pos.Neptune;
import pos.SystemSettings;

public final class SystemSettingsFactory implements U1.c_2<SystemSettings> {
  private final A2.a_2<Neptune> provider;

  public SystemSettingsFactory(A2.a_2<Neptune> provider) {
    this.provider = provider;
  }

  @Override
  public SystemSettings get() {
    return proxyProvidePrinterService(provider.get());
  }

  public static SystemSettingsFactory create(A2.a_2<Neptune> provider) {
    return new SystemSettingsFactory(provider);
  }

  public static SystemSettings proxyProvidePrinterService(Neptune deviceInfoHolder) {
    // Null passes through without U1.e_2.d when there is no Neptune, and ConfigurationService then
    // receives it.
    return AppModule.INSTANCE.providePrinterService(deviceInfoHolder);
  }
}
