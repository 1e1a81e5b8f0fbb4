/*
 * Exposes device system controls from Neptune's DAL: back, home and recent navigation keys, power
 * and volume keys, status and navigation bars, reboot schedule, clock, timezone, auto rotation and
 * one scanner key setting. configureLeftKey, setRebootTime and setAutoRotation catch every
 * exception, while the other methods let failures reach the caller. The shared formatter is built
 * once in the static block before any instance exists.
 */
package pos;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import com.pax.dal.IScannerHw;
import com.pax.dal.ISys;
import com.pax.dal.entity.ENavigationKey;
import net.jalvovia.Logger;

public final class SystemSettings {
    private static DateTimeFormatter timeFormatter;
    private final IScannerHw scannerHw;
    private final ISys sys;
    /**
     * The companion holds no state or methods.
     */
    public static final SettingsCompanion companion = new SettingsCompanion(null);

    public SystemSettings(Neptune neptune) {
        Intrinsics.checkNotNullParameter(neptune, "neptune");
        ISys system = neptune.getDal().getSys();
        Intrinsics.checkNotNullExpressionValue(system, "neptune.dal.sys");
        sys = system;
        IScannerHw scanner = neptune.getDal().getScannerHw();
        Intrinsics.checkNotNullExpressionValue(scanner, "neptune.dal.scannerHw");
        scannerHw = scanner;
    }

    public final void configureLeftKey() {
    try {
        // Sends a one-entry map setting left_key to "false"; any exception is ignored and the
        // method returns normally.
        scannerHw.setConfig(MapsKt.mapOf(TuplesKt.to("left_key", "false")));
        return;
    } catch (Exception unused) {
        return;
    }   
}

    public final void setRebootTime(String rebootTime) {
        try {
            // A non-null time enables the scheduled reboot before setting it; null only disables
            // it, and a failure in either path is ignored.
            if (rebootTime != null) {
                sys.setRebootTimeEnable(true);
                sys.setRebootTime(rebootTime);
            } else {
                sys.setRebootTimeEnable(false);
            }
        } catch (Exception unused) {
        }
    }

    public final void enableBackKey(boolean enabled) {
        sys.enableNavigationKey(ENavigationKey.BACK, enabled);
    }

    public final void enableHomeKey(boolean enabled) {
        sys.enableNavigationKey(ENavigationKey.HOME, enabled);
    }

    public final void showNavigationBar(boolean show) {
        sys.showNavigationBar(show);
    }

    public final void enablePowerKey(boolean enabled) {
        sys.enablePowerKey(enabled);
    }

    public final void enableRecentKey(boolean enabled) {
        sys.enableNavigationKey(ENavigationKey.RECENT, enabled);
    }

    public final void enableStatusBar(boolean enabled) {
        sys.enableStatusBar(enabled);
    }

    public final void showStatusBar(boolean show) {
        sys.showStatusBar(show);
    }

    public final void setTime(Instant timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "time");
        // The log reads the default zone at call time, the same zone used for formatting below.
        Logger.log(() -> "Setting time to " + timestamp + " with timezone " + ZoneId.systemDefault() + ".");
        // The timestamp is formatted in the zone from ZoneId.systemDefault() as twelve digits, two each for year,
        // month, day, hour, minute and second.
        sys.setDate(timeFormatter.withZone(ZoneId.systemDefault()).format(timestamp));
    }

    public final void setTimeZone(String timezone) {
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Logger.log(() -> "Setting timezone to " + timezone + ".");
        sys.setTimeZone(timezone);
    }

    public final Object setAutoRotation(boolean enabled) {
        Object automaticRotation;
        try {
            // A Boolean on success, or Unit.INSTANCE when the call throws, so callers receive Object and
            // must handle both.
            automaticRotation = Boolean.valueOf(sys.setAutomaticRotation(enabled));
        } catch (Exception unused) {
            automaticRotation = Unit.INSTANCE;
        }
        return automaticRotation;
    }

    public final void enableVolumeKey(boolean enabled) {
        sys.enableVolumeKey(enabled);
    }

    public static final class SettingsCompanion {
        private SettingsCompanion() {
        }

        /**
         * The marker parameter is unused; this constructor only delegates to the private one,
         * giving the public companion field its instance.
         */
        public SettingsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // checkNotNullExpressionValue throws if ofPattern returned null, so timeFormatter only
        // ever holds a non-null formatter.
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyMMddHHmmss");
        Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(\"yyMMddHHmmss\")");
        timeFormatter = ofPattern;
    }
}
