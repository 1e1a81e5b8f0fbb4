/*
 * Default lifecycle and stats logging for a closeable handler whose owner is the global
 * ClientHolder.current. shutdown is the closing path: close calls it, and it marks the handler
 * closed and finishes both CallbackStats. It then logs the closing and calls logStats, which sends
 * each stats object through StatsLogger and can also dump state. Without a current Client, nothing
 * is logged.
 */
package app.request;

import android.util.Printer;

import app.log.Logger;
import app.logging3.DelegatingLogger;
import app.util.Named;
import app.util.Toggleable;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

public interface Handler2 extends Named, Closeable, Toggleable {
    default void logStats(boolean dumpState) {
        Client owner = this.getOwner();
        if (owner != null) {
            DelegatingLogger stats = owner.getStats();
            if (stats != null) {
                Function1<CallbackStats, Logger> statsLogger = new StatsLogger(stats);
                statsLogger.invoke(this.getCurrentStats());
                statsLogger.invoke(this.getRespStats());
                // The dump runs only if the stats logger accepts its style's minimum level, and
                // each line is prefixed by the handler name and a space.
                if (dumpState && stats.isEnabled(stats.getStyle().getMinLevel())) {
                    StringBuilder prefix = new StringBuilder();
                    prefix.append(this.getName());
                    prefix.append(" ");
                    this.dump(stats, prefix.toString());
                }
            }
        }
    }

    @Override
    default void close() {
        // Asks for a state dump only on the first close; on later closes shutdown does nothing
        // anyway.
        this.shutdown(!this.isClosed());
    }

    default Logger getLogger() {
        Client owner = getOwner();
        if (owner != null) {
            return owner.getLogger();
        }
        return null;
    }

    @Override
    default boolean isEnabled() {
        // Enabled means no live worker thread: a missing or finished thread both count.
        Thread workerThread = this.getWorkerThread();
        return workerThread == null || !workerThread.isAlive();
    }

    default Client getOwner() {
        return ClientHolder.current;
    }

    default boolean shutdown(boolean dumpState) {
        // The old flag is read before setting it, so only the first call finishes stats and logs;
        // every later call returns false.
        boolean wasClosed = this.isClosed();
        this.setClosed(true);
        if (!wasClosed) {
            this.getCurrentStats().finished = true;
            this.getRespStats().finished = true;
            Logger logger = this.getLogger();
            if (logger != null) {
                logger.atLevelNoThrow(3, "Handler closed: %s", this);
            }

            this.logStats(dumpState);
            return true;
        } else {
            return false;
        }
    }

    Thread getWorkerThread();

    boolean isRunning();

    boolean isClosing();

    void setClosed(boolean closed);

    CallbackStats getRespStats();

    void dump(Printer printer, String prefix);

    CallbackStats getCurrentStats();

    boolean isClosed();
}
