/*
 * Provides two LogSink instances: one writes to Android logcat through Log.e under the record's
 * tag, and the other discards everything. The logcat sink follows each message with one line per
 * argument.
 */
package app.log2;

import android.util.Log;

public final class Loggers {
    public static final LogSink logcatPrinter = new LogSink() {
        @Override
        public void log(int level, PointsSummary r, String output, Throwable error, Object[] args) {
            // XXX Always prints at ERROR level
            Log.e(r.getTag(), output, error);
            if (args == null) return;
            int position = 0;
            for (Object arg : args) {
                // Each argument line gives the argument's zero-based index, its string form and
                // its class name, or null for a null argument. A null array adds no lines.
                Log.e(r.getTag(), "- arg " + (position++) + ": " + arg + " (" + (arg != null ? arg.getClass().getName(): null) + ")");
            }
        }

        @Override
        public void logPlain(int level, String tag, String message, Throwable error, Object[] args) {
            // XXX Always prints at ERROR level
            Log.e(tag, message, error);
            if (args == null) return;
            int position = 0;
            for (Object arg : args) {
                Log.e(tag, "- arg " + (position++) + ": " + arg + " (" + (arg != null ? arg.getClass().getName(): null) + ")");
            }
        }
    };
    public static final LogSink silentPrinter = new LogSink() {
        @Override
        public void log(int level, PointsSummary r, String output, Throwable error, Object[] args) {
        }

        @Override
        public void logPlain(int level, String tag, String message, Throwable error, Object[] args) {
        }
    };

    public static final LogSink getSilentPrinter() {
        return silentPrinter;
    }
}
