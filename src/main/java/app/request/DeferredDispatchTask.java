/*
 * Runs one posted dispatch callback after DispatchTask has renamed the thread, when the target is
 * not a Handler2 or is a running one. It records a "wait" CallbackRecord on the request's wait
 * queue and the handler's stats, logs when the callback arrives on an unexpected thread, and then
 * either skips a disposed request or runs the callback. While the callback runs,
 * HandlerDispatcher's thread-locals hold the handler and the packed callback id and priority.
 * Afterwards they are cleared and any exception stored through assignExceptionHandler is rethrown.
 */
package app.request;

import app.log.LogFailure;
import app.log.Logger;

import android.os.Handler;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredDispatchTask extends Lambda implements Function0 {
    public final int $callbackId;
    public final long $timestamp;
    /**
     * True when DispatchTask found that the current thread was not the handler's thread.
     */
    public final boolean $wrongThread;
    /**
     * EnabledKt.isEnabledOr(request, false) as read in DispatchTask.run; true stops the callback
     * unless forced.
     */
    public final boolean $disposed;
    /**
     * Handler2.isClosed() as read at post time; a closed handler suppresses the unexpected-thread
     * entry.
     */
    public final boolean $closed;
    public final Request $request;
    public final Handler2 $handler2;
    /**
     * Runs the callback even for a disposed request.
     */
    public final boolean $force;
    public final Handler $handler;
    public final int $priority;
    public final Function0 $this_runDispatch;
    public final String $label;

    public DeferredDispatchTask(int i, long j, boolean z, boolean z2, boolean z3, Request request, Handler2 handler2, boolean z4, Handler handler, int i2, Function0 function0, String str) {
        super(0);
        this.$callbackId = i;
        this.$timestamp = j;
        this.$wrongThread = z;
        this.$disposed = z2;
        this.$closed = z3;
        this.$request = request;
        this.$handler2 = handler2;
        this.$force = z4;
        this.$handler = handler;
        this.$priority = i2;
        this.$this_runDispatch = function0;
        this.$label = str;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
        boolean tracing = HandlerDispatcher.isTracing(dispatcher);
        CallbackRecord callbackRecord = new CallbackRecord(this.$callbackId, this.$timestamp, "wait", Boolean.valueOf(tracing), this.$wrongThread, this.$disposed, null, 64, null);
        Logger logger = HandlerDispatcher.getLogger(dispatcher);
        boolean unexpectedThread = !this.$closed && this.$wrongThread;
        if (logger != null && unexpectedThread && logger.isEnabled(5)) {
            String str = this.$handler + " - " + Thread.currentThread().getName() + ": " + this.$label;
            LogFailure throwableEntry = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(str, null), HandlerDispatcher.getDispatchScope(dispatcher)), "Dispatch callback on unexpected thread: %s", str);
            if (throwableEntry instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), 5, throwableEntry);
            } else if (throwableEntry != null) {
                logger.withTagLevel(logger.getTag(), 5, throwableEntry);
            }
        }
        if (this.$request != null) {
            this.$request.getWaitQueue().record(callbackRecord);
        }
        if (this.$handler2 != null) {
            this.$handler2.getCurrentStats().record(callbackRecord);
        }
        // Disposed without force: the callback is dropped, and only a level-5 entry naming the
        // label and request is logged.
        if (this.$disposed && !this.$force) {
            if (this.$disposed) {
                Logger logger2 = HandlerDispatcher.getLogger(dispatcher);
                if (logger2 != null && logger2.isEnabled(5)) {
                    String requestText = this.$request != null ? this.$request.toString() : null;
                    String str2 = "!callDispatch: " + this.$label + " ~ " + (this.$request != null ? this.$request.getId() : null);
                    LogFailure throwableEntry2 = logger2.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(str2, null), HandlerDispatcher.getDispatchScope(dispatcher)), "Cannot call dispatch, disposed: %s ~ %s", this.$label, requestText);
                    if (throwableEntry2 instanceof LogFailure) {
                        logger2.withTagFailure(logger2.getTag(), 5, throwableEntry2);
                    } else if (throwableEntry2 != null) {
                        logger2.withTagLevel(logger2.getTag(), 5, throwableEntry2);
                    }
                }
            }
        } else {
            // Lets HandlerDispatcher.dispatch, when called from inside the callback with this same
            // handler, run nested work inline instead of posting it again.
            HandlerDispatcher.getHandlerStore().set(this.$handler);
            // Packs the callback id into the low 32 bits and the priority into the high 32 bits of
            // the token thread-local.
            HandlerDispatcher.storeTokens(dispatcher, this.$callbackId, this.$priority);
            try {
                this.$this_runDispatch.invoke();
            } catch (Throwable th2) {
                // Thread-locals are cleared before anything else, so a failing callback leaves no
                // stale handler or tokens on this thread.
                HandlerDispatcher.getHandlerStore().remove();
                HandlerDispatcher.getTokenStore().remove();
                HandlerDispatcher handlerDispatcher = HandlerDispatcher.INSTANCE;
                Pair<Throwable, Boolean> takeExceptionHandler2 = handlerDispatcher.takeExceptionHandler();
                Throwable th3 = takeExceptionHandler2.component1();
                boolean booleanValue2 = takeExceptionHandler2.component2().booleanValue();
                // If a throwable was stored during the callback, reportDispatchError throws it
                // here and it replaces th2; otherwise th2 is rethrown below.
                HandlerDispatcher.reportDispatchError(handlerDispatcher, this.$callbackId, th3, booleanValue2);
                throw th2;
            }
            HandlerDispatcher.getHandlerStore().remove();
            HandlerDispatcher.getTokenStore().remove();
            // Takes and clears the pending pair; with nothing stored, the default (null, false)
            // makes reportDispatchError return quietly.
            Pair<Throwable, Boolean> takeExceptionHandler = dispatcher.takeExceptionHandler();
            Throwable th = takeExceptionHandler.component1();
            boolean booleanValue = takeExceptionHandler.component2().booleanValue();
            HandlerDispatcher.reportDispatchError(dispatcher, this.$callbackId, th, booleanValue);
        }
    }
}
