package app.di;

import android.content.Context;

import pos.FontPrinter;
import pos.Neptune;

/**
 * Supplies FontPrinter through provideDeviceService. When the Neptune provider yields null, the
 * result is null and passes on without U1.e_2.d.
 */
public final class DeviceServiceFactory implements U1.c_2<FontPrinter> {
  private final A2.a_2<Context> contextProvider;

  private final A2.a_2<Neptune> neptuneProvider;

  public DeviceServiceFactory(A2.a_2<Context> contextProvider,
      A2.a_2<Neptune> neptuneProvider) {
    this.contextProvider = contextProvider;
    this.neptuneProvider = neptuneProvider;
  }

  @Override
  public FontPrinter get() {
    return proxyProvideDeviceService(contextProvider.get(), neptuneProvider.get());
  }

  public static DeviceServiceFactory create(A2.a_2<Context> contextProvider,
      A2.a_2<Neptune> neptuneProvider) {
    return new DeviceServiceFactory(contextProvider, neptuneProvider);
  }

  public static FontPrinter proxyProvideDeviceService(Context context,
      Neptune deviceInfo) {
    return AppModule.INSTANCE.provideDeviceService(context, deviceInfo);
  }
}
