package app.di;

import app.service.PrinterService;
import app.store.SettingsStore;
import pos.BluetoothPrinter;
import pos.CsPrinterWrapper;
import pos.FontPrinter;
import pos.PrinterSetup;

/**
 * Supplies PrinterService. The PrinterSetup and FontPrinter providers can yield null on devices
 * without Neptune, and both values are passed on as is.
 */
public final class PrinterManagerFactory implements U1.c_2<PrinterService> {
  private final A2.a_2<SettingsStore> settingsStoreProvider;

  private final A2.a_2<PrinterSetup> printerSetupProvider;

  private final A2.a_2<FontPrinter> fontPrinterProvider;

  private final A2.a_2<BluetoothPrinter> bluetoothPrinterProvider;

  private final A2.a_2<CsPrinterWrapper> csPrinterWrapperProvider;

  public PrinterManagerFactory(A2.a_2<SettingsStore> settingsStoreProvider,
      A2.a_2<PrinterSetup> printerSetupProvider, A2.a_2<FontPrinter> fontPrinterProvider,
      A2.a_2<BluetoothPrinter> bluetoothPrinterProvider,
      A2.a_2<CsPrinterWrapper> csPrinterWrapperProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.printerSetupProvider = printerSetupProvider;
    this.fontPrinterProvider = fontPrinterProvider;
    this.bluetoothPrinterProvider = bluetoothPrinterProvider;
    this.csPrinterWrapperProvider = csPrinterWrapperProvider;
  }

  @Override
  public PrinterService get() {
    return proxyProvidePrinterManager(settingsStoreProvider.get(), printerSetupProvider.get(), fontPrinterProvider.get(), bluetoothPrinterProvider.get(), csPrinterWrapperProvider.get());
  }

  public static PrinterManagerFactory create(A2.a_2<SettingsStore> settingsStoreProvider,
      A2.a_2<PrinterSetup> printerSetupProvider,
      A2.a_2<FontPrinter> fontPrinterProvider,
      A2.a_2<BluetoothPrinter> bluetoothPrinterProvider,
      A2.a_2<CsPrinterWrapper> csPrinterWrapperProvider) {
    return new PrinterManagerFactory(settingsStoreProvider, printerSetupProvider, fontPrinterProvider, bluetoothPrinterProvider, csPrinterWrapperProvider);
  }

  public static PrinterService proxyProvidePrinterManager(SettingsStore settingsStore,
      PrinterSetup printer, FontPrinter deviceService,
      BluetoothPrinter bluetoothPrinter, CsPrinterWrapper calmefenPrinter) {
    // providePrinterManager moves PrinterSetup from second position to fourth when it calls the
    // PrinterService constructor. The printer types differ, so a swap fails to compile.
    return U1.e_2.d(AppModule.INSTANCE.providePrinterManager(settingsStore, printer, deviceService, bluetoothPrinter, calmefenPrinter));
  }
}
