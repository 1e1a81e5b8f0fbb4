/*
 * Supplies PosTerminalLauncher by resolving a Context on each get() and passing it to
 * AppModule.providePosDeviceManager. Unlike the Neptune-based providers, this one is checked for
 * null, so a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.renbeza.PosTerminalLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PosTerminalLauncherFactory implements Factory<PosTerminalLauncher> {
  private final Provider<Context> provider;

  public PosTerminalLauncherFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public PosTerminalLauncher get() {
    return proxyProvidePosDeviceManager(provider.get());
  }

  public static PosTerminalLauncherFactory create(Provider<Context> provider) {
    return new PosTerminalLauncherFactory(provider);
  }

  /**
   * No device check gates this launcher; it is built whenever a Context is available.
   */
  public static PosTerminalLauncher proxyProvidePosDeviceManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePosDeviceManager(context));
  }
}
