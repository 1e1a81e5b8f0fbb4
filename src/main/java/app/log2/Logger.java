/*
 * Implements the app.log.Logger facade by combining a LogTag for naming, a Leveler for level
 * checks, a Printer2 for output and a LogScope held in a SyncRef. Every message goes through emit
 * or emitEvent. The scope resolves the level or drops the message, the tag supplies a pooled
 * record, the text is formatted or taken from the failure, the printer writes it, and the record
 * is recycled. Loggers derived with withLimit or withSubTag share the parent's SyncRef and
 * printer, so their configuration and seen-message set are common. withFormatterMap builds a
 * separate scope.
 */
package app.log2;

import java.util.Map;

import app.log.LogFailure;
import app.log.LogFilter;
import app.log.LogRecord;
import app.log.LogStyle;
import app.log.LogTarget;
import app.log.LogTraits;
import app.log.LoggerConfig;
import app.log.ValueFormatter;

public final class Logger implements app.log.Logger {
    public final LogTag tag;
    public final Leveler leveler;
    public final SyncRef<LogScope> state;

    public final Printer2 printer;

    /**
     * The silent sink. Printer2 sends its print failures here.
     */
    public static final LogSink noopPrinter = Loggers.getSilentPrinter();

    public static final LogSink getNoopPrinter() {
        return noopPrinter;
    }

    public Logger(LoggerConfig config, String fullTag, String shortTag, int level, LogTarget printer) {
        // The traits fill the tag: label becomes the name, weight the depth, rate limit the
        // timestamp supplier, and the depth value the pool size, which LogTag applies process-wide
        // when non-null.
        LogTraits props = printer.getTraits();
        this.leveler = new Leveler(props.getStyle(), level);
        props.getMetaSource();
        this.tag = new LogTag(
                null, props.getLabel(), props.getWeight(),
                props.getRateLimit(), fullTag, shortTag, props.getDepth());
        {// init printer
            this.printer = Printer2.FACTORY.forTarget(printer);
            // State is created after tag, leveler and printer because LogScope receives this
            // logger while it is still under construction. It gets its own lock object.
            this.state = new SyncRef<>(new LogScope(config, this), new Object());
        }
    }

    public final LogFilter getActiveLeveler() {
        // A filter in the config overrides this logger's own Leveler for the level checks.
        // mergeLevel, mergeLimit and getStyle still use the own Leveler.
        LogFilter level = getConfig().getFilter();
        return level == null ? leveler: level;
    }

    public final Leveler getLeveler() {
        return leveler;
    }

    @Override
    public int mergeLevel(int a, int b) {
        return leveler.mergeLevel(a, b);
    }

    @Override
    public int mergeLimit(int a, int b) {
        return leveler.mergeLimit(a, b);
    }

    @Override
    public boolean isLoggable(LogRecord r, int level) {
        return getActiveLeveler().isLoggable(r, level);
    }

    @Override
    public boolean isEnabled(int level) {
        return getActiveLeveler().isEnabled(level);
    }

    @Override
    public int getLevel() {
        return getActiveLeveler().getLevel();
    }

    @Override
    public LogStyle getStyle() {
        return leveler.getStyle();
    }

    @Override
    public String getTag() {
        return tag.fullTag;
    }

    @Override
    public app.log.Logger getLogger() {
        return this;
    }

    @Override
    public Logger withLimit(Integer level) {
        // Compares with the own Leveler's level, not the active filter's. The new logger keeps the
        // same tag, state and printer.
        if (level == null || leveler.getLevel() == level) return this;
        return new Logger(this.tag, leveler.withLimit(level), this);
    }

    @Override
    public LogTarget getTarget() {
        return printer.getTarget();
    }

    @Override
    public Logger atLevel(int level, Object text, Object... args) {
        // With no sub-tag, the record's tag is the full tag when depth is above zero and the short
        // tag otherwise.
        return emit(level, null, null, text, args);
    }

    @Override
    public Logger atLevelMessage(int level, Object text, Object... args) {
        return emit(level, null, null, text, args);
    }

    @Override
    public Logger atLevelWithThrow(int level, Throwable error, Object text, Object... args) {
        return emit(level, null, error, text, args);
    }

    @Override
    public Logger throwableAt(int level, Throwable error, Object text, Object... args) {
        return emit(level, null, error, text, args);
    }

    @Override
    public Logger withTagFailure(String tag, int level, LogFailure failure) {
        return emitEvent(level, tag, failure, null, null);
    }

    // The following variants skip messages already seen (by hash code)
    @Override
    public Logger atLevelNoThrow(int level, Object text, Object... args) {
        // Duplicates are judged by hash code, so different texts with equal hashes count as one,
        // and a null text counts as 0. If hashing or adding throws, the exception is swallowed and
        // the message is printed anyway. The set is emptied whenever the config reports enabled.
        LogScope state = this.state.value;
        if (state.scope.isEnabled()) {
            state.seenHashes.clear();
        } else {
            try {
                if (!state.seenHashes.add(text != null ? text.hashCode() : 0)) {
                    return this;
                }
            } catch (Throwable ignored) {
            }
            emit(level, null, null, text, args);
        }
        return this;
    }

    @Override
    public Logger throwableAtLevel(int level, Throwable error, Object text, Object... args) {
        // Same dedup rule as atLevelNoThrow.
        LogScope state = this.state.value;
        if (state.scope.isEnabled()) {
            state.seenHashes.clear();
        } else {
            try {
                if (!state.seenHashes.add(text != null ? text.hashCode() : 0)) {
                    return this;
                }
            } catch (Throwable ignored) {
            }
            emit(level, null, error, text, args);
        }
        return this;
    }

    @Override
    public Logger tagged(String tag, int level, Object text, Object... args) {
        // Same dedup rule as atLevelNoThrow.
        LogScope state = this.state.value;
        if (state.scope.isEnabled()) {
            state.seenHashes.clear();
        } else {
            try {
                if (!state.seenHashes.add(text != null ? text.hashCode() : 0)) {
                    return this;
                }
            } catch (Throwable ignored) {
            }
            emit(level, tag, null, text, args);
        }
        return this;
    }

    @Override
    public Logger withTagAndFailure(String tag, int level, LogFailure failure) {
        // Deduplicates on the failure's message text, not on the failure object.
        String message = failure.getMessage();
        LogScope state = this.state.value;
        if (state.scope.isEnabled()) {
            state.seenHashes.clear();
        } else {
            try {
                if (!state.seenHashes.add(message != null ? message.hashCode() : 0)) {
                    return this;
                }
            } catch (Throwable ignored) {
            }
            emitEvent(level, tag, failure, null, null);
        }
        return this;
    }

    public final Logger emitEvent(int level, String sub, LogFailure message, String prefix, String suffix) {
        // A null resolved level drops the message. The scope is read under the SyncRef lock.
        Integer resolved = this.state.get().resolveLevel(level, leveler);
        if (resolved != null) {
            // prefix and suffix land in the record's process and thread slots. Null falls back to
            // the process id and the current thread name.
            PointsSummary r = tag.newRecord(sub, resolved, prefix, suffix, null, null);
            try {
                LoggerConfig config = getConfig();
                // The failure's text is printed as is; no formatter runs here.
                printer.print(config, r, message.getMessage(), message.getThrowable(), message.getArguments());
            } finally {
                // Recycled in finally, so the record returns to the pool even when printing
                // throws.
                r.recycle();
            }
        }
        return this;
    }

    public final Logger emit(int level, String sub, Throwable error, Object text, Object... args) {
        LogScope state = this.state.get();
        Integer resolved = state.resolveLevel(level, leveler);
        if (resolved != null) {
            PointsSummary r = tag.newRecord(sub, resolved, null, null, null, null);
            try {
                // The scope captured above supplies the formatter, so the same snapshot is used
                // for both the level and the text.
                String message = state.formatter.formatRecord(r, text, error, args);
                LoggerConfig config = getConfig();
                printer.print(config, r, message, error /*optional*/, args);
            } finally {
                r.recycle();
            }
        }
        return this;
    }

    @Override
    public void println(String text) {
        // Prints at the level named by the target's traits.
        printLine(printer.getTarget().getTraits().getStyleLevel(), text);
    }

    public void printLine(int level, String buffer) {
        // Null or blank lines are skipped.
        if (buffer != null && !kotlin.text.StringsKt.isBlank(buffer)) {
            emitEvent(level, null, new LogMessage(buffer, null, 2, null), null, null);
        }
    }

    @Override
    public Logger withTagLevel(String tag, int level, Object text, Object... args) {
        return emit(level, tag, null, text, args);
    }

    public Logger withSubTag(Object section) {
        if (section == null) return this;
        LogTag tag = this.tag.withSubTag(section.toString());
        // LogTag has no equals of its own, so this is an identity test. It works because
        // LogTag.withSubTag returns the same instance when nothing changes.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.tag, tag) ? this: new Logger(tag, leveler, this);
    }

    @Override
    public app.log.Logger withTag(String section) {
        return withSubTag(section);
    }

    @Override
    public Logger withFormatterMap(Map<Class<?>, ? extends ValueFormatter> formatters) {
        // An empty map keeps this logger. Otherwise the copy gets its own scope with the extra
        // formatters.
        return formatters.isEmpty() ? this : new Logger(this, formatters);
    }

    @Override
    public LogFailure throwableEntry(Throwable error, Object template, Object... args) {
        // The text is built with the active level and the full tag. No dedup or level check
        // happens here.
        String message = this.state.value.formatter.buildLogMessage(this.getActiveLeveler().getLevel(), tag.fullTag, template, error, args);
        return new LogMessage(message, args, error);
    }

    @Override
    public LogFailure messageFailure(Object template, Object... args) {
        // Goes through newFailure, so the result may be null. messageEntry never returns null.
        return newFailure(null, template, args);
    }

    @Override
    public LogFailure messageEntry(Object template, Object... args) {
        return throwableEntry(null, template, args);
    }

    /**
     * Returns {@code null} if the scope rejects the message.
     */
    public LogFailure newFailure(Throwable error, Object template, Object... args) {
        LogFailure message = this.throwableEntry(error, template, args);
        // markSeen decides whether the failure is new to the scope; a false answer gives null.
        return !this.state.value.markSeen(message) ? null: message;
    }

    @Override
    public app.log.Logger withLimit2(Integer level) {
        return withLimit(level);
    }

    public Logger(LogTag tag, Leveler level, Logger parent) {
        this.tag = tag;
        this.leveler = level;
        // The SyncRef is shared by reference, so a scope change or seen-set entry made through
        // either logger affects both.
        this.state = parent.state;
        this.printer = parent.printer;
    }

    public Logger(Logger parent, Map<Class<?>, ? extends ValueFormatter> formatters) {
        this.tag = parent.tag;
        this.leveler = parent.leveler;
        this.printer = parent.printer;
        // A new SyncRef with its own lock, so this logger no longer shares config or seen messages
        // with the parent.
        this.state = new SyncRef<>(new LogScope(parent.getConfig().withFormatters(formatters), this), new Object());
    }

    @Override
    public LoggerConfig getConfig() {
        // Read under the SyncRef lock.
        return state.get().scope;
    }

    @Override
    public String toString() {
        int id = System.identityHashCode(this);
        LogTag tag = this.tag;
        // The active filter's level is named using the own Leveler's style.
        String level = this.leveler.formatLevel(getActiveLeveler().getLevel());
        Leveler leveler = this.leveler;
        // number of printed lines
        long printed = this.printer.getPrintedLines();
        return "Logger[" + id
                + "; tag: " + tag
                + "; level: " + level
                + "; leveler: " + leveler
                + "; printed: " + printed
                + "; " + this.state + "]";
    }
}
