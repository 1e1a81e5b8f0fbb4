/*
 * Runs a named handler on another Handler's looper: it tags every message with its name, tracks a
 * released flag, and keeps lazily built wait and exec stats. Construction records whether the
 * looper is the main one and which thread runs it. Shutdown runs the Handler2 default first, then
 * may close the delegate or quit the looper, drops references and removes the messages tagged with
 * the name. sendMessageAtTime closes the handler instead of posting once isEnabled is true, and
 * also when posting fails. withCurrentLooper rebinds to the caller's looper while sharing the same
 * stats objects.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.log.Logger;
import app.util.ObjectDescriptionsKt;
import java.io.Closeable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SerialHandler extends Handler implements Handler2 {

    /**
     * Both stats holders use PUBLICATION mode: concurrent first reads may each run the
     * initializer, but all see the one value published first.
     */
    public final Lazy waitCallback;
    public final Lazy execCallback;
    /**
     * Written by setClosed and read by isClosed; volatile so a change made on one thread is seen
     * by others.
     */
    public volatile boolean released;
    public final String name;
    public Handler delegate;
    public final boolean mainThread;
    public final boolean closeOnQuit;
    public final boolean ownsLooper;
    public final boolean started;
    public Thread thread;

    @Override
    public Thread getWorkerThread() {
        return this.thread;
    }

    @Override
    public boolean isRunning() {
        // Reports the ownsLooper flag passed to the constructor, not whether the looper is
        // currently running.
        return this.ownsLooper;
    }

    @Override
    public boolean isClosing() {
        // True only when called on the thread whose looper this handler posts to.
        return Intrinsics.areEqual(getLooper(), Looper.myLooper());
    }

    @Override
    public void setClosed(boolean z) {
        this.released = z;
    }

    @Override
    public CallbackStats getRespStats() {
        return (CallbackStats) this.execCallback.getValue();
    }

    public final SerialHandler withCurrentLooper() {
        Looper myLooper = Looper.myLooper();
        // Returns this when the calling thread has no looper or already uses this one; otherwise
        // the new handler receives this one's stats, so both report into the same CallbackStats
        // objects.
        return (myLooper == null || Intrinsics.areEqual(myLooper, getLooper())) ? this : new SerialHandler(this.name, new Handler(myLooper), this.ownsLooper, this.closeOnQuit, getCurrentStats(), getRespStats());
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public CallbackStats getCurrentStats() {
        return (CallbackStats) this.waitCallback.getValue();
    }

    @Override
    public boolean shutdown(boolean z) {
        try {
            // Cleanup happens only when the Handler2 default shutdown returns true; otherwise
            // state is left untouched.
            if (Handler2.super.shutdown(z)) {
                if (this.closeOnQuit) {
                    Handler handler = this.delegate;
                    Closeable closeable = handler instanceof Closeable ? (Closeable) handler : null;
                    Unit unit = null;
                    if (closeable != null) {
                        closeable.close();
                        unit = Unit.INSTANCE;
                    }
                    // The looper is quit only when closeOnQuit is set and the delegate is not
                    // Closeable, and closeOnQuit is never set for the main looper.
                    if (unit == null) {
                        getLooper().quit();
                    }
                }
                this.delegate = null;
                this.thread = null;
                // sendMessageAtTime sets each message's obj to the name, so this token removes
                // every message and callback this handler queued.
                removeCallbacksAndMessages(this.name);
                return true;
            }
            return false;
        } catch (Throwable undeclared) {
            // Rethrows whatever close() or the shutdown logic threw, checked or not, unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean isClosed() {
        return this.released;
    }

    public SerialHandler(String str, Looper looper, boolean z, boolean z2) {
        this(str, new Handler(looper), z, z2);
    }

    @Override
    public boolean sendMessageAtTime(Message message, long j) {
        // Once isEnabled reports true, the message is dropped and the handler closed.
        if (isEnabled()) {
            close();
            return false;
        }
        // Overwrites any obj the caller set, because shutdown removes queued messages by this
        // token.
        message.obj = this.name;
        if (!super.sendMessageAtTime(message, j)) {
            Logger logger2 = getLogger();
            if (logger2 != null) {
                // Posting fails when the looper is quitting, so the handler is closed rather than
                // kept alive.
                logger2.atLevelNoThrow(6, "Handler is dead: %s", this);
            }
            close();
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        MainRequestScheduler mainRequestScheduler;
        if (this.mainThread) {
            mainRequestScheduler = MainRequestScheduler.INSTANCE;
        } else {
            mainRequestScheduler = null;
        }
        Thread thread = this.thread;
        // The description includes the main scheduler marker only on the main looper, then the
        // thread id or null once shutdown clears the thread.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{mainRequestScheduler, thread != null ? Long.valueOf(thread.getId()) : null, Boolean.valueOf(this.started)}, false, 2, null);
    }

    public SerialHandler(String str, Handler handler, boolean z, boolean z2) {
        this(str, handler, z, z2, null, null);
    }

    public SerialHandler(final String str, Handler handler, final boolean z, final boolean z2, final CallbackStats callbackStats, final CallbackStats callbackStats2) {
        super(handler.getLooper());
        try {
            this.name = str;
            this.ownsLooper = z;
            // A SerialHandler cannot be the delegate, so wrappers never nest.
            if (handler instanceof SerialHandler) {
                throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(("!" + handler).toString(), null), ClientHolder.INSTANCE.getClient());
            }
            LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
            this.waitCallback = LazyKt.lazy(lazyMode, new Function0<CallbackStats>() {
                @Override
                public CallbackStats invoke() {
                    CallbackStats callbackStats3 = callbackStats;
                    // Uses the supplied stats when given, otherwise builds a "wait" task from the
                    // owner on first access.
                    return callbackStats3 == null ? DispatchTimeouts.buildTask$default(SerialHandler.this.getOwner(), "wait", null, false, 6, null) : callbackStats3;
                }
            });
            this.execCallback = LazyKt.lazy(lazyMode, new Function0<CallbackStats>() {
                @Override
                public CallbackStats invoke() {
                    CallbackStats callbackStats3 = callbackStats2;
                    return callbackStats3 == null ? DispatchTimeouts.buildTask$default(SerialHandler.this.getOwner(), "exec", null, false, 6, null) : callbackStats3;
                }
            });
            this.delegate = handler;
            boolean z3 = Intrinsics.areEqual(getLooper(), Looper.getMainLooper());
            this.mainThread = z3;
            // Keeps the main looper from being closed or quit on shutdown, whatever z2 says.
            this.closeOnQuit = z2 && !z3;
            this.started = true;
            // Captured once here and set to null by shutdown, after which getWorkerThread returns
            // null.
            this.thread = getLooper().getThread();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
