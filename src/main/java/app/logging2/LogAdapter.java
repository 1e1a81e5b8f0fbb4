/*
 * Captures SLF4J logging calls as LogEvent objects and appends them to a caller-supplied queue
 * instead of writing output, so whoever drains the queue decides what happens to them. Each public
 * level method picks a helper by argument shape (none, one, two, varargs, or a Throwable), and
 * every helper ends in record, which stamps time and thread and enqueues. The wrapped
 * SubstituteLogger, its cached name and the queue are the only state. Messages stay unformatted;
 * placeholders and arguments are kept separately. Markers are always passed as null by the shown
 * methods.
 */
package app.logging2;

import org.slf4j.helpers.MessageFormatter;
import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;

import java.util.Queue;

public class LogAdapter implements Logger
{
    /**
     * Stored on every event so a consumer can tell which logger produced it.
     */
    SubstituteLogger logger;

    Queue<LogEvent> queue;

    /**
     * Read once in the constructor; getName and every event reuse this copy.
     */
    String name;

    public LogAdapter(SubstituteLogger logger, Queue<LogEvent> queue)
    {
        this.logger = logger;
        this.name = this.logger.getName();
        this.queue = queue;
    }

    private void record(Level level, Marker marker, String message,
                        Object[] args, Throwable throwable)
    {

        // A new event per call, so entries in the queue never share mutable state.
        LogEvent le2 = new LogEvent();

        le2.setTimestamp(System.currentTimeMillis());
        le2.setLevel(level);
        le2.setLogger(logger);
        le2.setLoggerName(name);
        le2.setMarker(marker);
        le2.setMessage(message);
        // Taken here on the logging thread, since a consumer may drain the queue on another
        // thread.
        le2.setThreadName(Thread.currentThread().getName());
        le2.setArguments(args);
        le2.setThrowable(throwable);

        queue.add(le2);
    }

    private void recordPair(Level level, Marker marker, String message,
                            Object e0, Object e1)
    {

        // Follows the SLF4J convention that a trailing Throwable is the exception, not a
        // placeholder value: debug("a {}", 5, ex) records arguments [5] with throwable ex, while
        // debug("a {} {}", 5, 6) records [5, 6] and no throwable.
        if (e1 instanceof Throwable)
        {
            record(level, marker, message, new Object[]{e0},
                    (Throwable)e1);
        }
        else
        {
            record(level, marker, message, new Object[]{e0, e1},
                    null);
        }

    }

    private void recordArray(Level level, Marker marker, String message,
                             Object[] args)
    {

        // The SLF4J helper treats a Throwable in the last slot as the exception; for info("x {}
        // {}", 1, 2, ex) it yields ex, and trimmedCopy drops that last slot to give arguments [1,
        // 2].
        Throwable t = MessageFormatter.getThrowableCandidate(args);

        if (t != null)
        {
            Object[] trimmedArgs = MessageFormatter.trimmedCopy(args);

            record(level, marker, message, trimmedArgs, t);
        }
        else
        {
            record(level, marker, message, args, null);
        }

    }

    private void recordThrowable(Level level, Marker marker, String message,
                                 Throwable t)
    {

                // Arguments are null rather than an empty array; the message-only methods reach
                // here with a null throwable as well.
                record(level, marker, message, null, t);

    }

    private void recordSingle(Level level, Marker marker, String message,
                              Object e)
    {

        record(level, marker, message, new Object[]{e}, null);

    }

    @Override
    public void warn(String message, Object obj)
    {
        recordSingle(Level.WARN, null, message, obj);
    }


    @Override
    public void debug(String message, Object obj1, Object obj2)
    {
        recordPair(Level.DEBUG, null,  message, obj1, obj2);
    }


    @Override
    public void error(String message)
    {
        recordThrowable(Level.ERROR, null, message, null);
    }


    @Override
    public void trace(String message, Object obj)
    {
        recordSingle(Level.TRACE, null, message, obj);
    }

    @Override
    public void info(String message, Object... objs)
    {
        recordArray(Level.INFO, null,  message, objs);
    }

    /**
     * Reports enabled regardless of level, so callers never skip building log calls.
     */
    @Override
    public boolean isEnabled()
    {
        return true;
    }


    @Override
    public void error(String message, Throwable t)
    {
        recordThrowable(Level.ERROR, null, message, t);
    }


    @Override
    public void error(String message, Object obj1, Object obj2)
    {
        recordPair(Level.ERROR, null,  message, obj1, obj2);
    }


    @Override
    public void trace(String message, Throwable t)
    {
        recordThrowable(Level.TRACE, null, message, t);
    }


    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void trace(String message, Object obj1, Object obj2)
    {
        recordPair(Level.TRACE, null, message, obj1, obj2);
    }

    @Override
    public void info(String message)
    {
        recordThrowable(Level.INFO, null, message, null);
    }


    @Override
    public void warn(String message)
    {
        recordThrowable(Level.WARN, null, message, null);
    }


    @Override
    public void trace(String message)
    {
        recordThrowable(Level.TRACE, null, message, null);
    }


    @Override
    public void error(String message, Object obj)
    {
        recordSingle(Level.ERROR, null, message, obj);
    }


    @Override
    public void debug(String message)
    {
        recordThrowable(Level.DEBUG, null, message, null);
    }
}
