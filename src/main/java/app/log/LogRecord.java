/*
 * Describes one log entry: its timestamp, process and thread ids, tag, host and thread names,
 * level, message text, an optional duration and a calling record. Records can be compared with
 * each other.
 */
package app.log;

public interface LogRecord extends Comparable<LogRecord> {
    String getVersion();

    long getTimestamp();

    int getPid();

    int getTid();

    String getTag();

    String getHostName();

    String getThreadName();

    LogRecord getCaller();

    int getLevel();

    String getMessage();

    String getMessageText();

    Long getDuration();
}
