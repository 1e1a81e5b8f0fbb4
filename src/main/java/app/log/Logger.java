/*
 * Defines the logging front end. It extends LogFilter for level checks, LoggerHolder, Flushable
 * and Android's Printer, and declares variants that log at a level, with a tag, a throwable or a
 * LogFailure. The defaults give withFormatters as an alias of withFormatterMap, a flush that
 * passes through to the target when it supports flushing and ignores any failure, and getLogger
 * returning this logger itself.
 */
package app.log;

import android.util.Printer;

import java.io.Flushable;
import java.util.Map;

public interface Logger extends LogFilter, LoggerHolder, Flushable, Printer {

    LogTarget getTarget();

    Logger tagged(String tag, int level, Object message, Object... args);

    Logger withTagLevel(String tag, int level, Object message, Object... args);

    Logger withTag(String tag);

    Logger withTagFailure(String tag, int level, LogFailure failure);

    int getLevel();
    Logger atLevel(int level, Object message, Object... args);

    Logger atLevelMessage(int level, Object message, Object... args);

    Logger atLevelNoThrow(int level, Object message, Object... args);

    Logger atLevelWithThrow(int level, Throwable throwable, Object message, Object... args);

    Logger throwableAt(int level, Throwable throwable, Object message, Object... args);

    Logger throwableAtLevel(int level, Throwable throwable, Object message, Object... args);

    LogFailure messageEntry(Object message, Object... args);

    LogFailure throwableEntry(Throwable throwable, Object message, Object... args);

    LogFailure messageFailure(Object message, Object... args);

    Logger withTagAndFailure(String tag, int level, LogFailure failure);

    Logger withLimit(Integer limit);

    String getTag();

    LoggerConfig getConfig();

    void println(String message);

    Logger withLimit2(Integer integer);

    boolean isEnabled(int level);

    Logger withFormatterMap(Map<Class<? extends Object>, ? extends ValueFormatter> formatters);

    // Default interface methods (Java 8+)
    default Logger withFormatters(Map<Class<? extends Object>, ? extends ValueFormatter> formatters) {
        // Both methods accept the same map type, so the default just forwards.
        return withFormatterMap(formatters);
    }

    // Flushes the target when it supports flushing
    @Override
    default void flush() {
        // Targets that are not Flushable are left alone and nothing is done.
        LogTarget target = getTarget();
        if (target instanceof Flushable) {
            try {
                ((Flushable) target).flush();
            } catch (Throwable ignored) {
                // No logger to log to
            }
        }
    }

    @Override
    default Logger getLogger() {
        // Lets any Logger be used where a LoggerHolder is expected.
        return this;
    }
}
