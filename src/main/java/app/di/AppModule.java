/*
 * Builds the app's services, device wrappers and printer stack from a Context and from each
 * other's results, through the shared INSTANCE that the Factory classes in this package call. Most
 * of the device-dependent wiring turns on provideDeviceInfoHolder: when it yields null, the
 * PrinterSetup, FontPrinter, SystemSettings and PiccReader methods also return null. That null
 * then flows into PrinterService and ConfigurationService as a constructor argument. The other
 * methods build their object with no check. No method keeps state, and each call constructs a
 * fresh object with new.
 */
package app.di;

import android.content.Context;

import com.pax.dal.IDAL;
import com.pax.dal.IDeviceInfo;

import java.util.Map;

import app.repository.CurrencyRepository;
import app.repository.MerchantRepository;
import app.repository.PaymentMethodRepository;
import app.repository.TransactionRepository;
import app.service.AssetReader;
import app.service.ConfigurationService;
import app.service.EcrPaymentService;
import app.service.PrinterService;
import app.service.RemoteService;
import app.service.SanitationService;
import app.service.StringResolver;
import app.renbeza.PosTerminalLauncher;
import app.renbeza.RenbezaClient;
import app.store.SettingsStore;
import pos.BluetoothPrinter;
import pos.CsPrinterWrapper;
import pos.FontPrinter;
import pos.Neptune;
import pos.PiccReader;
import pos.PrinterSetup;
import pos.SystemSettings;

public final class AppModule {

    /**
     * The private constructor keeps this the only instance, and every factory in the package
     * reaches the provider methods through it.
     */
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {}

    public final AssetReader provideReceiptService(Context context) {
        return new AssetReader(context);
    }


    public final BluetoothPrinter provideBluetoothPrinter(SettingsStore settingsStore) {
        // Reads the compatibility mode and the chunk size through getBlocking(), once for each
        // value, at the moment this printer is built.
        return new BluetoothPrinter(settingsStore.getBlocking().getPrinterCompatibilityMode(), settingsStore.getBlocking().getBluetoothPrinterChunkSize());
    }

    public final ConfigurationService providePaymentService(SettingsStore settingsStore, RemoteService remoteService, CurrencyRepository currencyRepository, MerchantRepository merchantRepository, PaymentMethodRepository paymentMethodRepository, SystemSettings printerService) {
        // The SystemSettings argument is null when provideDeviceInfoHolder found no usable device,
        // and ConfigurationService then receives that null.
        return new ConfigurationService(settingsStore, remoteService, currencyRepository,merchantRepository, paymentMethodRepository, printerService);
    }

    public final EcrPaymentService provideEcrPaymentService(RemoteService remoteService, MerchantRepository merchantRepository, TransactionRepository transactionRepository, SettingsStore settingsStore) {
        // The constructor takes the transaction repository before the merchant repository, the
        // reverse of this method's parameter order.
        return new EcrPaymentService(remoteService, transactionRepository, merchantRepository, settingsStore);
    }

    public final CsPrinterWrapper provideCalmefenPrinter() {
        return new CsPrinterWrapper();
    }

    public final PosTerminalLauncher providePosDeviceManager(Context context) {
        return new PosTerminalLauncher(context);
    }

    public final PrinterSetup provideNetworkPrinter(Context context, MerchantRepository merchantRepository, Neptune deviceInfoHolder) {
        // The Neptune only decides whether a PrinterSetup is built; it is not passed to the
        // constructor.
        return deviceInfoHolder != null
                ? new PrinterSetup(context, merchantRepository)
                : null;
    }


    // Returns null when the device offers no DAL or reports no supported modules.
    public final Neptune provideDeviceInfoHolder(Context context) {
        // Starts as null, so a throwing constructor leaves the method to fall through to the final
        // return null.
        Neptune deviceInfoHolder = null;
        try {
            // Any Exception from the Neptune constructor is dropped and handled like a missing
            // device; Errors are not caught and still propagate.
            deviceInfoHolder = new Neptune(context);
        } catch (Exception ignored) {
        }
        if (deviceInfoHolder != null) {
            // Each layer can be null, and the checks run in order: DAL, then device info, then the
            // module map.
            IDAL dal = deviceInfoHolder.getDal();
            if (dal != null) {
                IDeviceInfo deviceInfo = dal.getDeviceInfo();
                if (deviceInfo != null) {
                    Map<Integer, IDeviceInfo.ESupported> moduleSupported = deviceInfo.getModuleSupported();
                    // An empty module map counts as no device, the same as a null one; for
                    // example, a map with one entry returns the holder and an empty map returns
                    // null.
                    if (moduleSupported != null && !moduleSupported.isEmpty()) {
                        return deviceInfoHolder;
                    }
                }
            }
        }
        // Reached after a constructor failure or after any failed check above.
        return null;
    }

    public final FontPrinter provideDeviceService(Context context, Neptune deviceInfo) {
        return deviceInfo != null ? new FontPrinter(context, deviceInfo) : null;
    }

    public final SystemSettings providePrinterService(Neptune deviceInfoHolder) {
        // SystemSettings and PiccReader wrap the holder directly, using the same null gate as the
        // printer methods.
        return deviceInfoHolder != null ? new SystemSettings(deviceInfoHolder) : null;
    }

    public final PiccReader provideCardReader(Neptune deviceInfoHolder) {
        return deviceInfoHolder != null ? new PiccReader(deviceInfoHolder) : null;
    }

    public final PrinterService providePrinterManager(SettingsStore settingsStore, PrinterSetup printer, FontPrinter deviceService, BluetoothPrinter bluetoothPrinter, CsPrinterWrapper calmefenPrinter) {
        // The constructor order differs from the parameters: FontPrinter comes second and
        // PrinterSetup fourth, and both can be null when no Neptune is available.
        return new PrinterService(settingsStore, deviceService, bluetoothPrinter, printer, calmefenPrinter);
    }

    public final SanitationService providePaymentController(Context context, TransactionRepository transactionRepository, RemoteService remoteService, SettingsStore settingsStore, EcrPaymentService ecrPaymentService) {
        return new SanitationService(context, transactionRepository, remoteService, settingsStore, ecrPaymentService);
    }

    public final RenbezaClient providePosDevice(Context context) {
        return new RenbezaClient(context);
    }

    public final StringResolver provideStoreService(Context context) {
        return new StringResolver(context);
    }
}
