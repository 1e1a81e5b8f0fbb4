/*
 * Resolves a Context and a Neptune from two providers on each get() and hands both to
 * AppModule.provideDeviceService. The FontPrinter it returns is not cached.
 */
package app.di;

import android.content.Context;

import pos.FontPrinter;
import pos.Neptune;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies FontPrinter through provideDeviceService. When the Neptune provider yields null, the
 * result is null and passes on without Preconditions.checkNotNullFromProvides.
 */
public final class DeviceServiceFactory implements Factory<FontPrinter> {
  private final Provider<Context> contextProvider;

  private final Provider<Neptune> neptuneProvider;

  public DeviceServiceFactory(Provider<Context> contextProvider,
      Provider<Neptune> neptuneProvider) {
    this.contextProvider = contextProvider;
    this.neptuneProvider = neptuneProvider;
  }

  @Override
  public FontPrinter get() {
    // Context is resolved even when Neptune turns out null, because both arguments are evaluated
    // before the null gate in provideDeviceService.
    return proxyProvideDeviceService(contextProvider.get(), neptuneProvider.get());
  }

  public static DeviceServiceFactory create(Provider<Context> contextProvider,
      Provider<Neptune> neptuneProvider) {
    return new DeviceServiceFactory(contextProvider, neptuneProvider);
  }

  public static FontPrinter proxyProvideDeviceService(Context context,
      Neptune deviceInfo) {
    // Static entry point that can be used without a factory instance.
    return AppModule.INSTANCE.provideDeviceService(context, deviceInfo);
  }
}
