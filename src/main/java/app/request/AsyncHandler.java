/*
 * Wraps an Android HandlerThread in a Handler that implements Handler2. Messages are posted to
 * that thread's looper, a volatile flag records the closed state, and two lazily built
 * CallbackStats objects expose wait and exec statistics. shutdown runs the Handler2 check first
 * and only then quits the thread, drops the reference and clears the queue. sendMessageAtTime
 * closes the handler whenever a send is refused. The thread name is copied at construction so
 * getName keeps working after shutdown sets thread to null.
 */
package app.request;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;

import app.util.ObjectDescriptionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public class AsyncHandler extends Handler implements Handler2 {
    /**
     * Volatile so that a close flagged on one thread is seen by isClosed on any other; it is
     * written only through setClosed.
     */
    public volatile boolean paused;
    public final boolean async;
    public HandlerThread thread;
    public final String threadName;

    /**
     * PUBLICATION mode lets concurrent first callers each run the builder, but only one result is
     * kept and returned to all of them.
     */
    public final Lazy lazyWait = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> DispatchTimeouts.buildTask$default(getOwner(), "wait", null, false, 6, null));
    public final Lazy lazyExec = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> DispatchTimeouts.buildTask$default(getOwner(), "exec", null, false, 6, null));
    public final boolean ready = true;

    public AsyncHandler(HandlerThread handlerThread, boolean z) {
        super(handlerThread.getLooper());
        this.async = z;
        this.thread = handlerThread;
        this.threadName = handlerThread.getName();
    }

    @Override
    public Thread getWorkerThread() {
        return this.thread;
    }

    @Override
    public boolean isRunning() {
        return this.async;
    }

    @Override
    public boolean isClosing() {
        if (!isEnabled()) {
            HandlerThread handlerThread = this.thread;
            // True only when called from the worker thread itself, whose looper the handler was
            // built on.
            if (Intrinsics.areEqual(handlerThread != null ? handlerThread.getLooper() : null, Looper.myLooper())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClosed(boolean z) {
        this.paused = z;
    }

    @Override
    public CallbackStats getRespStats() {
        return (CallbackStats) this.lazyExec.getValue();
    }

    public boolean getReady() {
        return this.ready;
    }

    @Override
    public final String getName() {
        return this.threadName;
    }

    @Override
    public CallbackStats getCurrentStats() {
        return (CallbackStats) this.lazyWait.getValue();
    }

    @Override
    public boolean shutdown(boolean hard) {
        // When the Handler2 default refuses, the thread and the message queue are left untouched.
        if (!Handler2.super.shutdown(hard)) {
            return false;
        }
        try {
            HandlerThread handlerThread = this.thread;
            if (handlerThread != null) {
                handlerThread.quit();
            }
            this.thread = null;
            // A null token removes every pending callback and message of this handler; any
            // exception in this block is logged at level 6 and shutdown still reports true.
            removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Logger logger = getLogger();
            if (logger != null) {
                logger.atLevelWithThrow(6, e, "Handler close raised exception: %s", this);
            }
        }
        return true;
    }

    @Override
    public final boolean isClosed() {
        return this.paused;
    }

    @Override
    public final boolean sendMessageAtTime(Message msg, long messageTimeMillis) {
        if (isEnabled()) {
            close();
            return false;
        }
        // Handler.sendMessageAtTime returns false when the looper is quitting, for example after
        // shutdown has called quit.
        if (!super.sendMessageAtTime(msg, messageTimeMillis)) {
            Logger logger = getLogger();
            if (logger != null) {
                logger.atLevelNoThrow(6, "Handler is dead: %s", this);
            }
            close();
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        Thread workerThread = this.thread;
        // The thread id is null once shutdown has cleared the thread.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{workerThread != null ? Long.valueOf(workerThread.getId()) : null, getReady()}, false, 2, null);
    }
}
