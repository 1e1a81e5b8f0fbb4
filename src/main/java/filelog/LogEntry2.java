/*
 * Queued form of one FileLogDelegate.log call: the message, arguments and cause go to LogMessage,
 * while the source, record and merged context extras travel alongside for writeNextEntry.
 */
package filelog;

import java.util.Map;

import app.log.LogRecord;
import app.log.LoggerConfig;
import app.log2.LogMessage;

public final class LogEntry2 extends LogMessage {
    public final LoggerConfig source;
    public final LogRecord record;
    public final Map<String, Object> extras;

    public LogEntry2(LoggerConfig source, LogRecord record, String message, Throwable cause, Object[] args, Map<String, ? extends Object> extras) {
        super(message, args, cause);
        this.source = source;
        this.record = record;
        this.extras = (Map<String, Object>) extras;
    }
}
