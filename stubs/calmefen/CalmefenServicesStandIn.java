// Stand-in for the services of a Calmefen (Sagereal/Mobiwire) terminal that CalmefenAPI.init binds: the lateral key
// service (action com.mediatek.settings.LateralKeyAPIService.action, binder com.mediatek.settings.service.
// VolumeButtonManager) and the raw print I/O service (action sagereal.intent.action.CONN_PRINTIO_SERVICE_AIDL, binder
// com.mobiwire.printraw.PrintIOInterface). On a host without them CalmefenAPI.init fails, as on any device that is no
// Calmefen terminal. install(context) registers both, under this stand-in's own package name, with Robolectric's
// package manager and makes bindService reach them. The lateral key service keeps the packages allowed to use the
// key; the print I/O service is ready, takes what is written to it and has nothing to read.
package calmefen;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import app.printer2.PrintService;
import app.settings.binder.VolumeButtonService;

public final class CalmefenServicesStandIn {
    public static final String PACKAGE = "calmefen.standin";
    public static final String LATERAL_KEY_ACTION = "com.mediatek.settings.LateralKeyAPIService.action";
    public static final String PRINT_IO_ACTION = "sagereal.intent.action.CONN_PRINTIO_SERVICE_AIDL";

    private final LateralKeys lateralKeys = new LateralKeys();
    private final PrintIo printIo = new PrintIo();

    private CalmefenServicesStandIn() {
    }

    /** Registers both services in the application's package manager. */
    public static CalmefenServicesStandIn install(Context context) {
        CalmefenServicesStandIn services = new CalmefenServicesStandIn();
        Application application = (Application) context.getApplicationContext();
        ShadowPackageManager packageManager = Shadows.shadowOf(application.getPackageManager());
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = PACKAGE;
        packageManager.installPackage(packageInfo);
        services.register(application, packageManager, packageInfo, LATERAL_KEY_ACTION, PACKAGE + ".LateralKeyAPIService", services.lateralKeys);
        services.register(application, packageManager, packageInfo, PRINT_IO_ACTION, PACKAGE + ".PrintIOService", services.printIo);
        return services;
    }

    private void register(Application application, ShadowPackageManager packageManager, PackageInfo packageInfo,
            String action, String name, Binder binder) {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = PACKAGE;
        serviceInfo.name = name;
        serviceInfo.exported = true;
        serviceInfo.enabled = true;
        serviceInfo.applicationInfo = packageInfo.applicationInfo;
        ComponentName component = new ComponentName(PACKAGE, name);
        packageManager.addOrUpdateService(serviceInfo);
        packageManager.addIntentFilterForService(component, new IntentFilter(action));
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(component), component, binder);
    }

    private final class LateralKeys extends VolumeButtonService.Stub {
        private final Set<String> allowed = new LinkedHashSet<>();

        LateralKeys() {
            attachInterface(this, "com.mediatek.settings.service.VolumeButtonManager");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean setPackageAllowed(String packageName, String name) {
            synchronized (CalmefenServicesStandIn.this) {
                return allowed.add(packageName + "/" + name);
            }
        }

        @Override
        public boolean isPackageAllowed(String packageName, String name) {
            synchronized (CalmefenServicesStandIn.this) {
                return allowed.contains(packageName + "/" + name);
            }
        }

        @Override
        public List<String> getPackageNames() {
            synchronized (CalmefenServicesStandIn.this) {
                List<String> names = new ArrayList<>();
                for (String entry : allowed) {
                    names.add(entry.substring(0, entry.indexOf('/')));
                }
                return names;
            }
        }
    }

    private static final class PrintIo extends PrintService.Stub {
        PrintIo() {
            attachInterface(this, "com.mobiwire.printraw.PrintIOInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void writeData(byte[] data, int len) {
        }

        @Override
        public byte[] readData(byte[] buffer, int maxlen) {
            return new byte[0];
        }
    }
}
