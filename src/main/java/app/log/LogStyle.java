/*
 * Defines a range of levels, from getMinLevel to getMaxLevel, and how a level is turned into a
 * display name. The static formatName applies default arguments before calling the instance
 * method.
 */
package app.log;

public interface LogStyle {
    int getMinLevel();

    int getMaxLevel();

    default int getDefaultLevel() {
        // This sentinel is what LogTarget.combineWith compares a target's filter level against.
        return Integer.MIN_VALUE;
    }

    String formatName(int level, boolean customName);

    // Kotlin default parameter emulation
    static String formatName(LogStyle style, int level, boolean customName, int defaultMask1, Object defaultMask2) {
        // A non-null last argument is rejected outright. Callers here pass null.
        if (defaultMask2 != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: name");
        } else {
            // Bit 2 of the first mask replaces customName with false.
            if ((defaultMask1 & 2) != 0) {
                customName = false;
            }
            return style.formatName(level, customName);
        }
    }
}
