/*
 * Wires PrinterService from the settings store and four printer back ends. get() resolves all five
 * providers on every call and hands them to AppModule.providePrinterManager. PrinterSetupFactory
 * and DeviceServiceFactory skip the null check, so PrinterSetup and FontPrinter may arrive as null
 * on devices without a usable Neptune. Only the PrinterService itself is checked here.
 */
package app.di;

import app.service.PrinterService;
import app.store.SettingsStore;
import pos.BluetoothPrinter;
import pos.CsPrinterWrapper;
import pos.FontPrinter;
import pos.PrinterSetup;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrinterManagerFactory implements Factory<PrinterService> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<PrinterSetup> printerSetupProvider;

  private final Provider<FontPrinter> fontPrinterProvider;

  private final Provider<BluetoothPrinter> bluetoothPrinterProvider;

  private final Provider<CsPrinterWrapper> csPrinterWrapperProvider;

  /**
   * Stores the providers without resolving them.
   */
  public PrinterManagerFactory(Provider<SettingsStore> settingsStoreProvider,
      Provider<PrinterSetup> printerSetupProvider, Provider<FontPrinter> fontPrinterProvider,
      Provider<BluetoothPrinter> bluetoothPrinterProvider,
      Provider<CsPrinterWrapper> csPrinterWrapperProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.printerSetupProvider = printerSetupProvider;
    this.fontPrinterProvider = fontPrinterProvider;
    this.bluetoothPrinterProvider = bluetoothPrinterProvider;
    this.csPrinterWrapperProvider = csPrinterWrapperProvider;
  }

  @Override
  public PrinterService get() {
    // All five values, nulls included, are resolved up front; providePrinterManager then reorders
    // them for the PrinterService constructor.
    return proxyProvidePrinterManager(settingsStoreProvider.get(), printerSetupProvider.get(), fontPrinterProvider.get(), bluetoothPrinterProvider.get(), csPrinterWrapperProvider.get());
  }

  public static PrinterManagerFactory create(Provider<SettingsStore> settingsStoreProvider,
      Provider<PrinterSetup> printerSetupProvider,
      Provider<FontPrinter> fontPrinterProvider,
      Provider<BluetoothPrinter> bluetoothPrinterProvider,
      Provider<CsPrinterWrapper> csPrinterWrapperProvider) {
    return new PrinterManagerFactory(settingsStoreProvider, printerSetupProvider, fontPrinterProvider, bluetoothPrinterProvider, csPrinterWrapperProvider);
  }

  public static PrinterService proxyProvidePrinterManager(SettingsStore settingsStore,
      PrinterSetup printer, FontPrinter deviceService,
      BluetoothPrinter bluetoothPrinter, CsPrinterWrapper calmefenPrinter) {
    // checkNotNullFromProvides covers only the returned service; null back ends are accepted and
    // passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePrinterManager(settingsStore, printer, deviceService, bluetoothPrinter, calmefenPrinter));
  }
}
