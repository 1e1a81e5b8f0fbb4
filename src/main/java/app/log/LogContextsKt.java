/*
 * Builds LogFilter instances from log traits. When no level is given, the traits' default level is
 * used, and the chosen style and level are passed to Leveler.
 */
package app.log;

import app.log2.Leveler;

public final class LogContextsKt {
    public static LogFilter contextOf(LogTraits traits, Integer level) {
        // For example, a null level with traits whose default level is 3 builds a filter at level
        // 3.
        return createContext(traits.getStyle(), level != null ? level : traits.getDefaultLevel());
    }

    // Kotlin default parameter emulation
    public static LogFilter contextOf(LogTraits traits, Integer level, int defaultMask, Object extra) {
        // Bit 1 of the mask forces the default level and overrides any level passed in.
        if ((defaultMask & 1) != 0) {
            level = null;
        }
        return contextOf(traits, level);
    }

    public static final LogFilter createContext(LogStyle style, int level) {
        return new Leveler(style, level);
    }
}
