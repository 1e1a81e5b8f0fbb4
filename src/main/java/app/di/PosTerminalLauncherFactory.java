package app.di;

import android.content.Context;

import app.renbeza.PosTerminalLauncher;

/**
 * Supplies PosTerminalLauncher through providePosDeviceManager; each get() builds a new launcher
 * with the Context current at that call.
 */
public final class PosTerminalLauncherFactory implements U1.c_2<PosTerminalLauncher> {
  private final A2.a_2<Context> provider;

  public PosTerminalLauncherFactory(A2.a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public PosTerminalLauncher get() {
    return proxyProvidePosDeviceManager(provider.get());
  }

  public static PosTerminalLauncherFactory create(A2.a_2<Context> provider) {
    return new PosTerminalLauncherFactory(provider);
  }

  public static PosTerminalLauncher proxyProvidePosDeviceManager(Context context) {
    return U1.e_2.d(AppModule.INSTANCE.providePosDeviceManager(context));
  }
}
