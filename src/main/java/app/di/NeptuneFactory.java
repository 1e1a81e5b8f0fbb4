/*
 * Supplies the Neptune device holder by resolving a Context on each get() and calling
 * AppModule.provideDeviceInfoHolder. That method constructs a new Neptune every time and may
 * return null.
 */
package app.di;

import android.content.Context;

import pos.Neptune;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NeptuneFactory implements Factory<Neptune> {
  private final Provider<Context> provider;

  public NeptuneFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public Neptune get() {
    // A null here cascades: the PrinterSetup, FontPrinter, SystemSettings and PiccReader providers
    // all yield null as well.
    return proxyProvideDeviceInfoHolder(provider.get());
  }

  public static NeptuneFactory create(Provider<Context> provider) {
    return new NeptuneFactory(provider);
  }

  public static Neptune proxyProvideDeviceInfoHolder(Context context) {
    // Returned without Preconditions.checkNotNullFromProvides, so a null meaning no usable device reaches callers unchanged.
    return AppModule.INSTANCE.provideDeviceInfoHolder(context);
  }
}
