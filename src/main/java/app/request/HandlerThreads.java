/*
 * Adapts handlers for dispatch and starts closable handler threads. wrapHandler leaves a Handler2
 * as it is, rebinds a SerialHandler through withCurrentLooper, and wraps any other handler in a
 * new SerialHandler named "dispatch-thread"; null stays null. newHandlerThread starts a daemon
 * HandlerThread whose close() quits its looper and logs through the current client's logger.
 */
package app.request;

import android.os.Handler;
import android.os.HandlerThread;

import app.log.Logger;
import app.util.ObjectDescriptionsKt;

import java.io.Closeable;

public final class HandlerThreads {
    public static final Handler wrapHandler(Handler handler, boolean z) {
        return handler == null ? null : handler instanceof SerialHandler ? ((SerialHandler) handler).withCurrentLooper() : handler instanceof Handler2 ? handler : new SerialHandler("dispatch-thread", handler, z, false);
    }

    public static final HandlerThread createHandlerThread(String str, int i) {
        return newHandlerThread(str, i);
    }

    /** Starts a daemon handler thread that quits when closed. */
    public static final HandlerThread newHandlerThread(String str, int i) {
        // Declared inside the method, so callers see it only as a HandlerThread that is also
        // Closeable.
        final class ClosableHandlerThread extends HandlerThread implements Closeable {
            public ClosableHandlerThread(String name, int priority) {
                super(name, priority);
            }

            @Override
            public void close() {
                Logger logger = getLogger();
                if (logger != null) {
                    logger.atLevelNoThrow(3, "Handler thread closed: %s", this);
                }
                try {
                    // An Exception from quit() is logged at level 6 instead of being thrown out of
                    // close().
                    quit();
                } catch (Exception e) {
                    Logger logger2 = getLogger();
                    if (logger2 != null) {
                        logger2.atLevelWithThrow(6, e, "Handler thread close raised exception: %s", this);
                    }
                }
            }

            public final Logger getLogger() {
                Client current = ClientHolder.current;
                if (current != null) {
                    return current.getLogger();
                }
                return null;
            }

            @Override
            public String toString() {
                // Shows the name and thread id, with the flag set to true once the thread is no
                // longer alive.
                return ObjectDescriptionsKt.describe(this, new Object[]{getName(), Long.valueOf(getId())}, !isAlive());
            }
        }
        ClosableHandlerThread handlerThread = new ClosableHandlerThread(str, i);
        // Must come before start(), since Thread rejects setDaemon on a thread that has already
        // started.
        handlerThread.setDaemon(true);
        handlerThread.start();
        return handlerThread;
    }
}
