package app.logging2;

import logsupport.BackendLogger;
import logapi.Marker;

/**
 * Mutable record that LogAdapter.record fills once per call; its fields are package-private.
 */
public class LogEvent implements LogRecord
{
    String loggerName;
    BackendLogger logger;

    long timestamp;
    LogLevel2 level;
    String message;
    String threadName;
    Object[] arguments;
    Throwable throwable;


    public BackendLogger getLogger() {
        return logger;
    }


    /**
     * The array is stored by reference, so later changes by the caller show through.
     */
    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }


    public void setLevel(LogLevel2 level) {
        this.level = level;
    }


    public void setLogger(BackendLogger logger) {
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
