/*
 * Turns formatted log text into calls on a LogTarget and counts what was written.
 * PrinterFactory.forTarget picks the variant. An Iterable target gets a CompositePrinter, which
 * wraps each child in its own single-line or multiline printer behind a per-child filter. Any
 * other target gets a printer chosen from its traits' length limit and enabled flag. Print errors
 * are caught inside the printers and passed to PrinterFactory.logFailure rather than thrown to the
 * logger.
 */
package app.log2;

import java.util.ArrayList;
import java.util.List;

import app.log.LogFilter;
import app.log.LogTarget;
import app.log.LogTraits;
import app.log.LoggerConfig;
import app.log.LoggerUtils;

public abstract class Printer2 {
    public static final PrinterFactory FACTORY = new PrinterFactory();

    /**
     * Updated only after a message is printed without error. printedLines counts messages, not
     * split chunks.
     */
    public volatile long printedLines;
    public volatile long printedChars;

    public final LogTarget target;

    public final LogTarget getTarget() {
        return target;
    }

    public final void setPrintedChars(long printedChars) {
        this.printedChars = printedChars;
    }

    public final void setPrintedLines(long printedLines) {
        this.printedLines = printedLines;
    }

    public final long getPrintedLines() {
        return this.printedLines;
    }

    public final long getPrintedChars() {
        return this.printedChars;
    }

    public Printer2(LogTarget target) {
        this.target = target;
    }

    public abstract void print(LoggerConfig config, PointsSummary r, String text, Throwable error, Object... args);

    public static final class MultilinePrinter extends Printer2 {
        public final int maxLength;

        public MultilinePrinter(LogTarget target, int maxLength) {
            super(target);
            this.maxLength = maxLength;
        }

        @Override
        public void print(LoggerConfig config, PointsSummary r, String message, Throwable error, Object... args) {
            int start = 0;
            try {
                // Each newline-separated line is cut into chunks of at most maxLength characters;
                // for example, "abcdef\ngh" with maxLength 4 logs "abcd", "ef" and "gh". The
                // do-while runs at least once, so an empty line between two newlines is logged as
                // an empty chunk.
                int end = message.length();
                while (start < end) {
                    int i = kotlin.text.StringsKt.indexOf(message, '\n', start, false);
                    // The last line runs to the end
                    int j = (i != -1) ? i : end;
                    do {
                        // The long sum keeps start plus Integer.MAX_VALUE from overflowing when
                        // there is no length limit.
                        int k = (int) Math.min(j, (long) start + maxLength);
                        // The error goes with the first chunk only
                        getTarget().log(config, r, message.substring(start, k), error);
                        error = null;
                        start = k;
                    } while (start < j);
                    // Skip \n
                    if (i != -1) {
                        start++;
                    }
                }
                // start now equals the message length, newlines included. An empty message logs
                // nothing but still counts as one line.
                setPrintedChars(getPrintedChars() + start);
                setPrintedLines(getPrintedLines() + 1L);
            } catch (Throwable e) {
                // start shows how far printing got before the error.
                Printer2.FACTORY.logFailure(r, "Multiline print error (" + start + ")", e, args);
            }
        }

        @Override
        public String toString() {
            // Integer.MAX_VALUE means the text is split only on newlines, so no length is shown.
            if (this.maxLength == Integer.MAX_VALUE) {
                return "Printer[" + getTarget() + "; new-lines"
                        + "; printed: " + getPrintedLines() + '/' + getPrintedChars()
                        + "]";
            }
            return "Printer[" + getTarget() + "; max-length: " + this.maxLength + "; new-lines"
                    + "; printed: " + getPrintedLines() + '/' + getPrintedChars()
                    + "]";
        }
    }

    public static final class SingleLinePrinter extends Printer2 {
        public SingleLinePrinter(LogTarget target) {
            super(target);
        }

        @Override
        public void print(LoggerConfig config, PointsSummary r, String text, Throwable error, Object... args) {
            try {
                this.target.log(config, r, text, error, args);
                // A null text throws here after the target has already logged, and the catch below
                // then reports it.
                printedChars += text.length();
                printedLines++;
            } catch (Throwable e) {
                Printer2.FACTORY.logFailure(r, "Single line print error", e, args);
            }
        }

        @Override
        public String toString() {
            return "Printer[" + getTarget() + "; printed: " + getPrintedLines() + "]";
        }
    }

    public static final class CompositePrinter extends Printer2 {
        public final List<kotlin.Pair<LogFilter, Printer2>> printers;

        @SuppressWarnings("unchecked")
        public CompositePrinter(LogTarget target) {
            super(target);
            List<kotlin.Pair<LogFilter, Printer2>> pp = new ArrayList<>();
            // The target is taken as an Iterable of LogTarget. Each child gets a filter built from
            // its traits and a single-line or multiline printer, never another composite.
            for (LogTarget printer : (Iterable<LogTarget>) (Iterable<?>) getTarget()) {
                pp.add(kotlin.TuplesKt.to(LoggerUtils.createContext(printer.getTraits(), null, 1, null), Printer2.FACTORY.forSingleLine(printer)));
            }
            this.printers = pp;
        }

        @Override
        public void print(LoggerConfig context, PointsSummary r, String text, Throwable error, Object... args) {
            for (kotlin.Pair<LogFilter, Printer2> printer : this.printers) {
                LogFilter level = printer.component1();
                Printer2 it = printer.component2();
                // The config decides for each child, from the record's level and that child's
                // filter. The composite's own counters are not updated.
                if (context.isLoggable(r.getLevel(), level)) {
                    it.print(context, r, text, error, args);
                }
            }
        }

        @Override
        public String toString() {
            return "CompositePrinter" + printers;
        }
    }

    public static final class PrinterFactory {
        public final void logFailure(PointsSummary r,
                                     String text, Throwable error, Object[] args) {
            // Failures go to the no-op sink at level 3.
            Logger.getNoopPrinter().log(3, r, text, error, args);
        }

        public final Printer2 forSingleLine(LogTarget printer) {
            LogTraits opt = printer.getTraits();
            Integer limit = opt.getLimit();
            // With no length limit and traits not enabled, the text goes through whole. Otherwise
            // it is split, and only at newlines when no limit is set.
            if (limit == null && !opt.isEnabled()) {
                return new SingleLinePrinter(printer);
            }
            return new MultilinePrinter(printer, limit == null ? Integer.MAX_VALUE : limit);
        }

        public final Printer2 forTarget(LogTarget printer) {
            boolean singlePrinter = !(printer instanceof Iterable);
            return singlePrinter ? forSingleLine(printer) : new CompositePrinter(printer);
        }
    }
}
