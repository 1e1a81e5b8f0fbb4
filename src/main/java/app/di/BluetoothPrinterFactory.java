package app.di;

import app.store.SettingsStore;
import pos.BluetoothPrinter;

/**
 * Each get() builds a new BluetoothPrinter and reads the settings again, so later setting changes
 * reach only printers provided afterwards.
 */
public final class BluetoothPrinterFactory implements U1.c_2<BluetoothPrinter> {
  private final A2.a_2<SettingsStore> provider;

  public BluetoothPrinterFactory(A2.a_2<SettingsStore> provider) {
    this.provider = provider;
  }

  @Override
  public BluetoothPrinter get() {
    return proxyProvideBluetoothPrinter(provider.get());
  }

  public static BluetoothPrinterFactory create(A2.a_2<SettingsStore> provider) {
    return new BluetoothPrinterFactory(provider);
  }

  public static BluetoothPrinter proxyProvideBluetoothPrinter(SettingsStore settingsStore) {
    return U1.e_2.d(AppModule.INSTANCE.provideBluetoothPrinter(settingsStore));
  }
}
