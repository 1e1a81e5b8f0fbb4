/*
 * Supplies a BluetoothPrinter by pulling SettingsStore from its provider on each get() and passing
 * it to AppModule.provideBluetoothPrinter. A null result makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.di;

import app.store.SettingsStore;
import pos.BluetoothPrinter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothPrinterFactory implements Factory<BluetoothPrinter> {
  private final Provider<SettingsStore> provider;

  public BluetoothPrinterFactory(Provider<SettingsStore> provider) {
    this.provider = provider;
  }

  @Override
  public BluetoothPrinter get() {
    // Nothing is cached here, so each call builds a new printer from the settings as they are read
    // at that moment.
    return proxyProvideBluetoothPrinter(provider.get());
  }

  public static BluetoothPrinterFactory create(Provider<SettingsStore> provider) {
    return new BluetoothPrinterFactory(provider);
  }

  public static BluetoothPrinter proxyProvideBluetoothPrinter(SettingsStore settingsStore) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBluetoothPrinter(settingsStore));
  }
}
