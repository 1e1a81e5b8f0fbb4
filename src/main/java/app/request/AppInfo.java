/*
 * Describes the running Android app as a local event. The constructor reads device and package
 * facts from the Application once. Label, version, installer, device id and config values are
 * wrapped in Kotlin Lazy holders and resolved on the first getter call. The display-name and
 * version holders both call loadAppLabel and loadVersionName and strip one result out of the
 * other. The config holder feeds the config label, which backs getSdkVersion and the summary
 * string built at the end of the constructor, so those fields must be assigned in the order shown.
 */
package app.request;

import kotlin.jvm.internal.Lambda;

import app.client.ConnectionMode;
import app.client.PackageUtilsKt;
import app.client.PackageId;
import app.util.Version;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import kotlin.KotlinVersion;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class AppInfo extends BaseEvent {

    public final Application application;

    public final ApplicationInfo applicationInfo;

    /**
     * Fixed constant returned as the build time; it is not read from the clock.
     */
    public final long timestamp2;

    public final String normalizedSdk;
    public final int sdkInt;
    public final boolean isPreview;
    public final int targetSdk;
    /**
     * Result of the legacy checks in the constructor, exposed through isLegacy.
     */
    public final boolean minSdkIsLegacy;

    public final String packageName;

    public final Lazy displayName;

    public final Lazy versionedLabel;

    public final String runtimeVersion;

    public final Lazy installer;

    public final Lazy deviceId;

    public final String sdkName;

    public final Lazy configLabel;

    public final Lazy config;

    public final String summary2;

    public AppInfo(Application application, String platformId, String sdkVersion) {
        super(ConnectionMode.LOCAL, platformId, null);
        this.application = application;
        this.applicationInfo = application.getApplicationInfo();
        this.timestamp2 = 1752149880874L;
        this.normalizedSdk = PackageUtilsKt.normalize(sdkVersion);
        this.sdkInt = Build.VERSION.SDK_INT;
        this.isPreview = Build.VERSION.PREVIEW_SDK_INT == 0;
        this.targetSdk = this.applicationInfo.targetSdkVersion;
        boolean legacy = false;
        // ApplicationInfo.minSdkVersion exists only from API 24, so the short-circuit reads it
        // only when the device runs API 26 or later. A device on API 25, or a target of 22, is
        // legacy without that read. API 30 with target 33 and minSdk 21 is legacy through the
        // second test.
        if (this.sdkInt < 26 || this.targetSdk < 23) {
            legacy = true;
        } else {
            Integer minSdkVersion = getMinSdkVersion();
            if (minSdkVersion != null && minSdkVersion.intValue() < 23) {
                legacy = true;
            }
        }
        this.minSdkIsLegacy = legacy;
        this.packageName = application.getPackageName();

        // app label with the version name removed
        final class DisplayNameSupplier extends Lambda<String> implements Function0<String> {
            public DisplayNameSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                // replace removes every occurrence and does not trim, so label "Shop 2.1" and
                // version "2.1" give "Shop " with its trailing space.
                return StringsKt.replace(AppInfo.labelOf(AppInfo.this), AppInfo.versionNameOf(AppInfo.this), "", false);
            }
        }
        // With PUBLICATION the supplier may run on several threads at once, but only the first
        // published result is kept.
        this.displayName = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DisplayNameSupplier());

        // version name with the app label removed
        final class VersionedLabelSupplier extends Lambda<String> implements Function0<String> {
            public VersionedLabelSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Mirror of the display name: version "Shop 2.1" with label "Shop" yields " 2.1".
                return StringsKt.replace(AppInfo.versionNameOf(AppInfo.this), AppInfo.labelOf(AppInfo.this), "", false);
            }
        }
        this.versionedLabel = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new VersionedLabelSupplier());
        this.runtimeVersion = KotlinVersion.CURRENT.toString();

        final class InstallerSupplier extends Lambda<String> implements Function0<String> {
            public InstallerSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                try {
                    String installingPackageName;
                    // getInstallSourceInfo is used from API 30 on; older releases go through
                    // getInstallerPackageName.
                    if (Build.VERSION.SDK_INT >= 30) {
                        installingPackageName = AppInfo.appOf(AppInfo.this).getPackageManager().getInstallSourceInfo(AppInfo.this.packageName)
                                .getInstallingPackageName();
                    } else {
                        installingPackageName = AppInfo.appOf(AppInfo.this).getPackageManager().getInstallerPackageName(AppInfo.this.packageName);
                    }
                    // A package with no recorded installer reports the text N/A instead of null.
                    return installingPackageName == null ? "N/A" : installingPackageName;
                } catch (Throwable thrown) {
                    // Checked failures from the package manager reach the caller of getInstaller
                    // with their original type, rethrown unchecked.
                    throw sneakyThrow(thrown);
                }
            }

            // rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The default Kotlin lazy is synchronized, so the package manager is queried at most once.
        this.installer = LazyKt.lazy(new InstallerSupplier());

        final class DeviceIdSupplier extends Lambda<String> implements Function0<String> {
            public DeviceIdSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                return DeviceIdKt.deviceId(AppInfo.appOf(AppInfo.this));
            }
        }
        // NONE skips synchronization, so concurrent first calls may each compute the id.
        this.deviceId = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DeviceIdSupplier());
        this.sdkName = "Example Handoff SDK";

        final class ConfigLabelSupplier extends Lambda<String> implements Function0<String> {
            public ConfigLabelSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Forces the config holder first, so the config label always comes from the
                // Version built by AppInfoConfig.
                return AppInfo.this.getConfig().getVersionName();
            }
        }
        this.configLabel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfigLabelSupplier());
        // AppInfoConfig.INSTANCE is the supplier, so the Version is built on first access and not
        // here.
        this.config = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AppInfoConfig.INSTANCE);
        // getSdkVersion resolves configLabel and then config, so this must stay after both
        // assignments; placed earlier it would read a holder that is still null.
        this.summary2 = getSdkName() + ": " + getSdkVersion();
    }

    /**
     * These static accessors let the local supplier classes reach the instance methods and the
     * application field.
     */
    public static final String labelOf(AppInfo appInfo) {
        return appInfo.loadAppLabel();
    }

    public static final String versionNameOf(AppInfo appInfo) {
        return appInfo.loadVersionName();
    }

    public static final Application appOf(AppInfo appInfo) {
        return appInfo.application;
    }

    /** The local app is no payment-server package. */
    @Override
    public PackageId getPackageId() {
        return null;
    }

    @Override
    public Long getBuildTime() {
        return this.timestamp2;
    }

    @Override
    public String getAppId() {
        return this.normalizedSdk;
    }

    @Override
    public String getAppPackage() {
        return this.packageName;
    }

    @Override
    public String getAppName() {
        // The first call loads both the label and the version name from the package manager.
        return (String) this.displayName.getValue();
    }

    /**
     * Runs on every call; only displayName and versionedLabel cache results derived from it.
     */
    public final String loadAppLabel() {
        CharSequence label = this.applicationInfo.loadLabel(this.application.getPackageManager());
        // A label rejected by StringsKt.isBlank is replaced by nonLocalizedLabel.
        if (StringsKt.isBlank(label)) {
            label = this.applicationInfo.nonLocalizedLabel;
        }
        return label.toString();
    }

    public final String loadVersionName() {
        try {
            int sdk = Build.VERSION.SDK_INT;
            PackageInfo packageInfo;
            // API 33 added the PackageInfoFlags overload; both branches pass the same flag value.
            if (sdk >= 33) {
                PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(256L);
                packageInfo = this.application.getPackageManager().getPackageInfo(this.packageName, flags);
            } else {
                packageInfo = this.application.getPackageManager().getPackageInfo(this.packageName, 256);
            }
            String resolved = packageInfo.versionName;
            // A null or blank versionName falls back to the version code, so code 42 yields "42".
            if (resolved != null && !StringsKt.isBlank(resolved)) {
                return resolved;
            }
            Number versionCode;
            // From API 28, getLongVersionCode also carries the major version in its upper 32 bits;
            // older releases offer only the int versionCode.
            if (sdk >= 28) {
                versionCode = Long.valueOf(packageInfo.getLongVersionCode());
            } else {
                versionCode = Integer.valueOf(packageInfo.versionCode);
            }
            return versionCode.toString();
        } catch (Throwable thrown) {
            // Checked exceptions from getPackageInfo, such as NameNotFoundException, propagate
            // with their original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getAppVersion() {
        // Returns the version name with the label removed, not the raw versionName.
        return (String) this.versionedLabel.getValue();
    }

    public final Version getConfig() {
        return (Version) this.config.getValue();
    }

    public final String getNormalizedSdk() {
        return this.normalizedSdk;
    }

    public final long getTimestamp2() {
        return this.timestamp2;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getConfigLabel() {
        return (String) this.configLabel.getValue();
    }

    public final String getDeviceId() {
        return (String) this.deviceId.getValue();
    }

    public final String getInstaller() {
        return (String) this.installer.getValue();
    }

    public final int getSdkInt() {
        return this.sdkInt;
    }

    /**
     * The field exists from API 24; the constructor calls this only when the device runs API 26 or
     * later.
     */
    public final Integer getMinSdkVersion() {
        return this.applicationInfo.minSdkVersion;
    }

    public final boolean isLegacy() {
        return this.minSdkIsLegacy;
    }

    public final boolean isPreview() {
        return this.isPreview;
    }

    public final int getTargetSdk() {
        return this.targetSdk;
    }

    @Override
    public String getSdkName() {
        return this.sdkName;
    }

    @Override
    public String getSdkVersion() {
        // Backed by the config label, so the first call builds the Version through AppInfoConfig.
        return (String) this.configLabel.getValue();
    }

    @Override
    public String getSdk() {
        // Returns the string fixed in the constructor from the SDK name and the config label.
        return this.summary2;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
