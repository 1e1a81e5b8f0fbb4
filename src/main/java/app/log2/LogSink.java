/*
 * Sink contract: log takes a PointsSummary record, and logPlain takes a plain tag string.
 */
package app.log2;

public interface LogSink {
    void log(int arg1, PointsSummary arg2, String arg3, Throwable arg4, Object[] arg5);

    void logPlain(int arg1, String arg2, String arg3, Throwable arg4, Object[] arg5);
}
