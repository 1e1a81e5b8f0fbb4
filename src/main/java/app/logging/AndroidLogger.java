/*
 * Bridges a Level-based Logger to the Android log. Each log call maps the level onto an Android
 * priority by comparing it with standard level thresholds, skips Level.OFF, and writes under the
 * fixed tag. The throwable variant appends the stack trace text after a newline.
 */
package app.logging;

import org.greenrobot.eventbus.Logger;

import android.util.Log;

import java.util.logging.Level;

/**
 * An implementation of {@link Logger} that writes log messages to the
 * Android log under a fixed tag.
 */
public class AndroidLogger implements Logger {
    /**
     * Computed once when the class loads.
     */
    private static final boolean ANDROID_LOG_AVAILABLE = isAndroidAvailable();
    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    public static boolean isAndroidLogAvailable() {
        return ANDROID_LOG_AVAILABLE;
    }

    /**
     * Checks whether {@code android.util.Log} can be loaded.
     */
    private static boolean isAndroidAvailable() {
        try {
            //noinspection Java9ReflectionClassVisibility
            Class.forName("android.util.Log");
            return true;
        } catch (ClassNotFoundException e) {
            // don't have android log
            return false;
        }
    }

    /**
     * Maps levels by ranges rather than exact values, so custom levels also fit: FINEST (300)
     * gives VERBOSE, CONFIG (700) gives DEBUG, INFO gives INFO, WARNING (900) gives WARN, and
     * SEVERE or above gives ERROR.
     */
    private int toAndroidPriority(final Level level) {
        int priority;
        final int levelVal = level.intValue();
        if (levelVal < Level.FINE.intValue()) {
            priority = Log.VERBOSE;
        } else if (levelVal < Level.INFO.intValue()) {
            priority = Log.DEBUG;
        } else if (levelVal < Level.WARNING.intValue()) {
            priority = Log.INFO;
        } else if (levelVal < Level.SEVERE.intValue()) {
            priority = Log.WARN;
        } else {
            priority = Log.ERROR;
        }
        return priority;
    }

    @Override
    public void log(Level level, String message) {
        // OFF has the highest level value and would otherwise map to ERROR.
        if (level == Level.OFF) {
            return;
        }
        int priority = toAndroidPriority(level);
        Log.println(priority, tag, message);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        if (level == Level.OFF) {
            return;
        }
        int priority = toAndroidPriority(level);
        // The stack trace text comes from Log.getStackTraceString and goes on the line after the
        // message.
        final String logMessage =
                message + "\n" + Log.getStackTraceString(throwable);
        Log.println(priority, tag, logMessage);
    }
}
