package pos;

import B2.t_2;
import B2.w_2;
import C2.E_2;
import O2.g_2;
import O2.m_2;
import S3.e_2;
import S3.q_2;
import U3.c_2;
import com.pax.dal.IScannerHw;
import com.pax.dal.ISys;
import com.pax.dal.entity.ENavigationKey;
import net.jalvovia.Logger;

public final class SystemSettings {
    /**
     * Built once in the static block and shared by all instances.
     */
    private static c_2 timeFormatter;
    private final IScannerHw scannerHw;
    private final ISys sys;
    public static final SettingsCompanion companion = new SettingsCompanion(null);

    public SystemSettings(Neptune neptune) {
        m_2.g(neptune, "neptune");
        ISys system = neptune.getDal().getSys();
        m_2.f(system, "neptune.dal.sys");
        sys = system;
        IScannerHw scanner = neptune.getDal().getScannerHw();
        m_2.f(scanner, "neptune.dal.scannerHw");
        scannerHw = scanner;
    }

    public final void configureLeftKey() {
    try {
        // Any failure to apply the scanner config is ignored.
        scannerHw.setConfig(E_2.c(t_2.a("left_key", "false")));
        return;
    } catch (Exception unused) {
        return;
    }   
}

    public final void setRebootTime(String rebootTime) {
        try {
            // A null time turns scheduled reboot off; otherwise reboot is enabled and then the
            // time is set. Every exception is swallowed, so a failure in either call goes
            // unreported.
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

    public final void setTime(e_2 timestamp) {
        m_2.g(timestamp, "time");
        Logger.log(() -> "Setting time to " + timestamp + " with timezone " + q_2.F() + ".");
        // The timestamp is formatted in the zone from q_2.F() as twelve digits, two each for year,
        // month, day, hour, minute and second.
        sys.setDate(timeFormatter.q(q_2.F()).b(timestamp));
    }

    public final void setTimeZone(String timezone) {
        m_2.g(timezone, "timezone");
        Logger.log(() -> "Setting timezone to " + timezone + ".");
        sys.setTimeZone(timezone);
    }

    public final Object setAutoRotation(boolean enabled) {
        Object automaticRotation;
        try {
            // A Boolean on success, or w_2.a when the call throws, so callers receive Object and
            // must handle both.
            automaticRotation = Boolean.valueOf(sys.setAutomaticRotation(enabled));
        } catch (Exception unused) {
            automaticRotation = w_2.a;
        }
        return automaticRotation;
    }

    public final void enableVolumeKey(boolean enabled) {
        sys.enableVolumeKey(enabled);
    }

    /**
     * Holds no state; the public constructor ignores its argument.
     */
    public static final class SettingsCompanion {
        private SettingsCompanion() {
        }

        public SettingsCompanion(g_2 marker) {
            this();
        }
    }

    static {
        // The two-digit year pattern drops the century.
        c_2 ofPattern = c_2.i("yyMMddHHmmss");
        m_2.f(ofPattern, "ofPattern(\"yyMMddHHmmss\")");
        timeFormatter = ofPattern;
    }
}
