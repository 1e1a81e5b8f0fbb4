/*
 * Wraps another Logger and forwards every interface call to it unchanged. Only withName,
 * createNamed, withTag and withLimit2 wrap their result in a new DelegatingLogger. Every other
 * method returns the delegate's result as is, so chaining through those methods leaves the wrapper
 * behind. There is no state beyond the final delegate field.
 */
package app.logging3;

import java.util.Map;

import app.log.LogFailure;
import app.log.LogRecord;
import app.log.Logger;
import app.log.LoggerConfig;
import app.log.LogStyle;
import app.log.LogTarget;
import app.log.ValueFormatter;

public final class DelegatingLogger implements Logger {
    /**
     * Every call ends here. The constructor accepts whatever is passed, so a null delegate fails
     * only on its first call, with a NullPointerException.
     */
    public final Logger delegate;

    public DelegatingLogger(final Logger delegate) {
        this.delegate = delegate;
    }
    @Override
    public LogFailure throwableEntry(final Throwable actualThrowable, final Object firstValue, final Object... otherValues) {
        return delegate.throwableEntry(actualThrowable, firstValue, otherValues);
    }
    @Override
    public boolean isEnabled(final int level) {
        return delegate.isEnabled(level);
    }
    @Override
    public LogFailure messageEntry(final Object firstValue, final Object... otherValues) {
        return delegate.messageEntry(firstValue, otherValues);
    }
    @Override
    public void println(final String line) {
        delegate.println(line);
    }
    @Override
    public LoggerConfig getConfig() {
        return delegate.getConfig();
    }
    @Override
    public boolean isLoggable(final LogRecord record, final int sourceMinLevel) {
        return delegate.isLoggable(record, sourceMinLevel);
    }
    /**
     * Returns the delegate's logger directly, as do the other level, tag and limit builders below
     * except withTag and withLimit2.
     */
    @Override
    public Logger atLevel(final int level, final Object firstValue, final Object... otherValues) {
        return delegate.atLevel(level, firstValue, otherValues);
    }
    @Override
    public Logger withTagLevel(final String tag, final int level, final Object firstValue, final Object... otherValues) {
        return delegate.withTagLevel(tag, level, firstValue, otherValues);
    }
    @Override
    public Logger atLevelNoThrow(final int level, final Object firstValue, final Object... otherValues) {
        return delegate.atLevelNoThrow(level, firstValue, otherValues);
    }
    @Override
    public Logger withTagFailure(final String tag, final int level, final LogFailure entry) {
        return delegate.withTagFailure(tag, level, entry);
    }
    @Override
    public Logger atLevelWithThrow(final int level, final Throwable actualThrowable, final Object firstValue, final Object... otherValues) {
        return delegate.atLevelWithThrow(level, actualThrowable, firstValue, otherValues);
    }
    @Override
    public LogFailure messageFailure(final Object firstValue, final Object... otherValues) {
        return delegate.messageFailure(firstValue, otherValues);
    }
    @Override
    public int getLevel() {
        return delegate.getLevel();
    }
    @Override
    public int mergeLevel(final int a, final int b) {
        return delegate.mergeLevel(a, b);
    }
    @Override
    public int mergeLimit(final int a, final int b) {
        return delegate.mergeLimit(a, b);
    }
    @Override
    public Logger throwableAt(final int level, final Throwable actualThrowable, final Object firstValue, final Object... otherValues) {
        return delegate.throwableAt(level, actualThrowable, firstValue, otherValues);
    }
    @Override
    public Logger throwableAtLevel(final int throwableLevel, final Throwable actualThrowable, final Object firstValue, final Object... otherValues) {
        return delegate.throwableAtLevel(throwableLevel, actualThrowable, firstValue, otherValues);
    }
    @Override
    public Logger atLevelMessage(final int level, final Object firstValue, final Object... otherValues) {
        return delegate.atLevelMessage(level, firstValue, otherValues);
    }
    @Override
    public Logger tagged(final String tag, final int level, final Object firstValue, final Object... otherValues) {
        return delegate.tagged(tag, level, firstValue, otherValues);
    }
    @Override
    public Logger withFormatters(final Map<Class<?>, ? extends ValueFormatter> formatters) {
        return delegate.withFormatters(formatters);
    }
    @Override
    public void flush() {
        delegate.flush();
    }
    @Override
    public String getTag() {
        return delegate.getTag();
    }
    @Override
    public String getName() {
        return delegate.getName();
    }
    @Override
    public Logger getLogger() {
        return delegate.getLogger();
    }
    /**
     * Same result as createNamed and withTag: all three end in delegate.withTag.
     */
    public DelegatingLogger withName(final String name) {
        return createNamed(name);
    }
    /**
     * Wraps the tagged delegate again, so the caller keeps a DelegatingLogger rather than the bare
     * delegate.
     */
    public DelegatingLogger createNamed(final String name) {
        return new DelegatingLogger(delegate.withTag(name));
    }
    /**
     * Routed through createNamed, so tagging keeps the wrapper and the given tag acts as the name.
     */
    @Override
    public Logger withTag(final String tag) {
        return createNamed(tag);
    }
    /**
     * Narrows the return type to DelegatingLogger; LogOffloader depends on this when it builds its
     * own logger with Integer.MIN_VALUE.
     */
    @Override
    public DelegatingLogger withLimit2(final Integer limit) {
        return new DelegatingLogger(delegate.withLimit2(limit));
    }
    @Override
    public Logger withFormatterMap(final Map<Class<?>, ? extends ValueFormatter> formatters) {
        return delegate.withFormatterMap(formatters);
    }
    @Override
    public LogStyle getStyle() {
        return delegate.getStyle();
    }
    @Override
    public LogTarget getTarget() {
        return delegate.getTarget();
    }
    @Override
    public Logger withTagAndFailure(final String tag, final int level, final LogFailure entry) {
        return delegate.withTagAndFailure(tag, level, entry);
    }
    /**
     * Unlike withLimit2, this hands back the delegate's logger unwrapped.
     */
    @Override
    public Logger withLimit(final Integer limit) {
        return delegate.withLimit(limit);
    }
    /**
     * Prints as the delegate, so log text cannot tell the wrapper from the logger it wraps.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }
}
