package com.calmefen.api.utils;

import android.util.Log;

public class MobiLog {
    private static final String TAG_PREFIX = "CalmeFenSDK_" ;
    private static final boolean DEBUG = true; // Controla cuándo activar/desactivar logs.

    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_NONE = 6;

    /**
     * Leveled methods log only when their level is at or above this; the default hides v().
     */
    private static int currentLevel = MobiLog.LEVEL_DEBUG;  // Default level

    /**
     * LEVEL_NONE silences e, w, i, d and v, since no call uses a level above 5.
     */
    public static void setLevel(int level) {
        currentLevel = level;
    }
    public static int getLevel() { return currentLevel; }

    private static boolean shouldLog(int level) {
        return currentLevel <= level;
    }
    /**
     * Example: tag "Printer" is logged as "CalmeFenSDK_Printer".
     */
    private static String formatTag(String tag) {
        return TAG_PREFIX + tag;
    }
    // Método para logs de error
    public static void e(String tag, String message) {
        if (shouldLog(LEVEL_ERROR))
            Log.e(formatTag(tag), message);
    }

    public static void e(String tag, String message, Throwable tr) {
        if (shouldLog(LEVEL_ERROR))
            Log.e(formatTag(tag), message, tr);
    }

    // Método para logs de debug
    public static void d(String tag, String message) {
        if (shouldLog(LEVEL_DEBUG))
            Log.d(formatTag(tag), message);
    }

    // Método para logs de info
    public static void i(String tag, String message) {
        if (shouldLog(LEVEL_INFO))
            Log.i(formatTag(tag), message);
    }

    // Método para logs de información general
    public static void info(String tag, String message) {
        // Ignores currentLevel; only the DEBUG constant gates it, and it writes at debug priority,
        // not info.
        if (DEBUG)
            Log.d(formatTag(tag), message);
    }

    // Método para logs de debug
    public static void debug(String tag, String message) {
        // Same as info(): unaffected by setLevel.
        if (DEBUG)
            Log.d(formatTag(tag), message);
    }

    // Método para logs de verbose
    public static void v(String tag, String message) {
        if (shouldLog(LEVEL_VERBOSE))
            Log.v(formatTag(tag), message);
    }

    // Método para logs de warning
    public static void w(String tag, String message) {
        if (shouldLog(LEVEL_WARN))
            Log.w(formatTag(tag), message);
    }
}
