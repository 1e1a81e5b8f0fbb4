/*
 * LogTraits for Android logcat output: a tag, a default level, a rate-limit supplier and the
 * shared LogCatLevels style that maps Android priorities 2 to 6 to names. LogCatThresholds and the
 * lazily built DEFAULT_LIMITS hold per-level thresholds, with defaults supplied through
 * DefaultLimits.
 */
package filelog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import app.log.LogStyle;
import app.log.LogTraits;

public class LogCatOptions implements LogTraits {
    public final String tag;
    public final int priority;
    public final LogCatLevels levels;
    public final Function0<Pair<Long, Long>> limitsProvider;
    public final boolean enabled;
    public static final LogCatLevels DEFAULT_LEVELS;
    public static final Lazy<LogCatThresholds> DEFAULT_LIMITS;
    /**
     * These match Android Log priorities: 6 is ERROR and 2 is VERBOSE.
     */
    public static final int ERROR_LEVEL = 6;
    public static final int VERBOSE_LEVEL = 2;

    public static final int getVerboseLevel() {
        return VERBOSE_LEVEL;
    }

    public static final int getErrorLevel() {
        return ERROR_LEVEL;
    }

    public int getDefaultLevel() {
        return this.priority;
    }

    public Function0<Pair<Long, Long>> getRateLimit() {
        return this.limitsProvider;
    }

    public String getLabel() {
        return this.tag;
    }

    public Integer getLimit() {
        // getPriority comes from the LogTraits default unless a subclass overrides it.
        return getPriority() > 0 ?  3500 :  4000;
    }

    public LogCatLevels getStyle() {
        return this.levels;
    }

    public String toString() {
        return "LogCatOptions[" + LogStyle.formatName(DEFAULT_LEVELS, getDefaultLevel(), false, 2, null) + "; " + this.getStyle() + "]";
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public LogCatOptions(String tag, int priority, Function0 limitsProvider, int mask , DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 default the tag to "-", the priority to 5 (warn) and the rate limit to
        // the interface default.
        this((mask & 1) != 0 ? "-" : tag, (mask & 2) != 0 ? 5 : priority,  ( (mask & 4) != 0 ) ?  null  : limitsProvider);
    }


    public LogCatOptions(String tag, int priority, Function0<Pair<Long, Long>> limitsProvider) {

        this.tag = tag;
        this.priority = priority;
        this.levels = DEFAULT_LEVELS;
        this.enabled = true;
        // A null provider falls back to the rate limit from LogTraits' own default getRateLimit.
        this.limitsProvider = limitsProvider != null ? limitsProvider : LogTraits.super.getRateLimit();
    }

    static {
        DEFAULT_LEVELS = new LogCatLevels(null);
        // PUBLICATION mode may run DefaultLimits on several threads at once, but only the first
        // result is published.
        DEFAULT_LIMITS = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLimits.INSTANCE);
    }

    public static final class LogCatLevels implements LogStyle {
        public int getMaxLevel() {
            return getErrorLevel();
        }

        public int getMinLevel() {
            return getVerboseLevel();
        }

        public String toString() {
            // Renders as LogCatLevels[6=error; 2=verbose].
            return "LogCatLevels[" + getErrorLevel() + '=' + LogStyle.formatName(this, getErrorLevel(), false, 2, null) + "; " + getVerboseLevel() + '=' + LogStyle.formatName(this, getVerboseLevel(), false, 2, null) + "]";
        }


        /**
         * Maps 6 to 2 to error, warn, info, debug and verbose. The style's default level maps to
         * none only when it matches none of those, and anything else maps to null.
         */
        public String formatName(int level, boolean padTo7) {
            String name;
            if (level == getErrorLevel())
                name = "error";

            else if (level == 5)
                name = "warn";

            else if (level == 4)
                name = "info";

            else if (level == 3)
                name = "debug";

            else if (level == getVerboseLevel())
                name = "verbose";

            else if (level == this.getDefaultLevel())
                name = "none";

            else
                name = null;

            String result;

            // padTo7 right-pads with spaces to seven characters, so info becomes "info   "; null
            // stays null.
            if (padTo7)
                result = name != null ? StringsKt.padEnd(name, 7, ' ') : null;
            else
                result = name;

            return result;
        }

        public LogCatLevels() {
        }

        public LogCatLevels(DefaultConstructorMarker marker) {
            this();
        }
    }


    public static final class LogCatThresholds {

        public LogCatThresholds(int errorLevel, int warnLevel, int infoLevel, int debugLevel, int verboseLevel, int noneLevel) {
            this.errorLevel = errorLevel;
            this.warnLevel = warnLevel;
            this.infoLevel = infoLevel;
            this.debugLevel = debugLevel;
            this.verboseLevel = verboseLevel;
            this.noneLevel = noneLevel;
        }

        public LogCatThresholds(int errorLevel, int warnLevel, int infoLevel, int debugLevel, int verboseLevel, int noneLevel, int mask, DefaultConstructorMarker marker) {
            // Each set mask bit substitutes a default: 6, 5, 4, 3, 2, and Integer.MIN_VALUE for
            // none.
            this((mask & 1) != 0 ? ERROR_LEVEL : errorLevel, (mask & 2) != 0 ? 5 : warnLevel, (mask & 4) != 0 ? 4 : infoLevel, (mask & 8) != 0 ? 3 : debugLevel, (mask & 16) != 0 ? VERBOSE_LEVEL : verboseLevel, (mask & 32) != 0 ? Integer.MIN_VALUE : noneLevel);
        }

        public final int errorLevel;
        public final int warnLevel;
        public final int infoLevel;
        public final int debugLevel;
        public final int verboseLevel;
        public final int noneLevel;
    }
}
