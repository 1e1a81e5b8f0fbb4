/*
 * Mutable record of one logging call, filled through setters by LogAdapter.record and read later
 * by whoever consumes the queue. It carries the SLF4J level, logger and name, message template,
 * raw arguments, throwable, thread name and millisecond timestamp; formatting the message is left
 * to the consumer.
 */
package app.logging2;

import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;

public class LogEvent implements LoggingEvent
{
    String loggerName;
    SubstituteLogger logger;

    long timestamp;
    Level level;
    String message;
    String threadName;
    /**
     * The unformatted placeholder values; may be null for message-only or throwable-only calls.
     */
    Object[] arguments;
    /**
     * Null when the call carried no exception.
     */
    Throwable throwable;


    public SubstituteLogger getLogger() {
        return logger;
    }


    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }


    public void setLevel(Level level) {
        this.level = level;
    }


    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }


    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }


    public void setMarker(Marker obj) {
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }


    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
