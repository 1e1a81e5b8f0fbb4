/*
 * Sends each record to Android's Log.println at the record's level, with a tag and message shaped
 * by the traits' weight and priority. log() calls formatTag and then formatMessage, and subclasses
 * may override both.
 */
package filelog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import android.util.Log;

import app.log.LogRecord;
import app.log.LogTarget;
import app.log.LogTraits;
import app.log.LoggerConfig;
import app.log.LoggerUtils;
import app.log2.LogHelper;

import java.util.Date;

public class LogCatLogDelegate implements LogTarget {
    public final LogTraits options;
    public final Lazy<String> description;


    public String formatTag(LoggerConfig source, LogRecord record, Object... args) {
        // A positive weight tags the line with the record's message text; otherwise the host name
        // is used.
        return this.getTraits().getWeight() > 0 ? record.getMessageText() : record.getHostName();
    }

    public String formatMessage(LoggerConfig source, LogRecord record, String message, Throwable cause, Object... args) {

        // Priority selects the prefix: 0 or below adds none, 1 adds the thread name, 2 also adds a
        // far-off synchronized time, and 3 or more also puts record.getMessage() and :: in front.
        int mode = this.getTraits().getPriority();
        if (mode <= 0)
            return message;

        // No separator when the first 64 characters already contain a backslash
        String separator = "\\";
        int count = RangesKt.coerceAtMost(64, message.length());
        for (int i = 0; i < count; ++i) {
            if (message.charAt(i) == '\\') {
                separator = "";
                break;
            }
        }

        String prefix = record.getThreadName();
        // Example: thread main, message hi and mode 1 give main\ hi, while the message a\b gives
        // main a\b.
        if (mode == 1)
            return prefix + separator + " " + message;

        Number synchronizedTime = record.getDuration();
        if (synchronizedTime != null) {
            long synchronizedMillis = synchronizedTime.longValue();
            // The synchronized time is shown only when it differs from the record timestamp by
            // more than 600000 ms (ten minutes), giving a prefix such as main ~<time>.
            if (Math.abs(synchronizedMillis - record.getTimestamp()) > 600000L) {
                String formatted;
                // Locks the shared formatter so that concurrent loggers never use it at the same
                // moment.
                synchronized (LogHelper.getTimestampFormat()) {
                    formatted = LogHelper.getTimestampFormat().format(new Date(synchronizedMillis));
                }
                prefix = prefix + " ~" + formatted;
            }
        }

        if (mode == 2)
            return prefix + separator + " " + message;

        return record.getMessage() + "::" + prefix + separator + " " + message;
    }

    @Override
    public void log(LoggerConfig source, LogRecord record, String message, Throwable cause, Object... args) {
        String tag = formatTag(source, record, args);
        String formattedMessage = formatMessage(source, record, message, cause, args);
        Log.println(record.getLevel(), tag, formattedMessage);
    }

    @Override
    public LogTraits getTraits() {
        return this.options;
    }

    public final String getDescription() {
        return this.description.getValue();
    }

    @Override
    public String toString() {
        return this.getDescription();
    }

    public LogCatLogDelegate(LogTraits options) {

        this.options = options;
        final class DescriptionSupplier extends Lambda<String> implements Function0<String> {
            public DescriptionSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
            return "LogCatLogDelegate[" + LoggerUtils.createContext(LogCatLogDelegate.this.getTraits(), null, 1, null).getName() + "]";
            }
        }

        // The default lazy mode synchronizes the first computation.
        this.description = LazyKt.lazy(new DescriptionSupplier());

    }
}
