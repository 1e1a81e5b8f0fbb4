/*
 * Body that postDispatchTask hands to the handler for one callback. When it runs, it notes whether
 * it is on the handler's thread and whether the request counts as disposed. If the handler is not
 * a Handler2, or is a running one, the work moves into a DeferredDispatchTask run under a renamed
 * thread. Otherwise the same record, log, run and cleanup steps happen here without renaming.
 */
package app.request;

import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;
import app.util.HandlerKt;

import android.os.Handler;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchTask extends Lambda implements Function0 {
    public final Handler $handler;
    public final Request $request;
    public final Handler2 $handler2;
    public final int $callbackId;
    /**
     * Post time from System.currentTimeMillis, stored in the "wait" record.
     */
    public final long $timestamp;
    /**
     * Whether the Handler2 was already closed at post time.
     */
    public final boolean $closed;
    public final boolean $force;
    public final int $priority;
    public final Function0<Unit> $this_runDispatch;
    public final String $label;

    public DispatchTask(Handler handler, Request request, Handler2 handler2, int i, long j, boolean z, boolean z2, int i2, Function0<Unit> function0, String str) {
        super(0);
        this.$handler = handler;
        this.$request = request;
        this.$handler2 = handler2;
        this.$callbackId = i;
        this.$timestamp = j;
        this.$closed = z;
        this.$force = z2;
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
        // True when not on the handler's thread; for a Handler2, isOnHandlerThread reports
        // isClosing(), so a Handler2 that is not closing also gives true here.
        boolean z = !HandlerDispatcher.checkHandlerThread(dispatcher, this.$handler);
        // A true result is treated as disposed: the callback is skipped unless $force is set.
        boolean isEnabledOr = EnabledKt.isEnabledOr(this.$request, false);
        if (this.$handler2 == null || this.$handler2.isRunning()) {
            // Thread name part: callback 7 with request id r1 gives "7-r1", and with no request
            // just "7".
            String str = this.$request == null ? String.valueOf(this.$callbackId) : this.$callbackId + "-" + this.$request.getId();
            String name;
            // The Handler2 name when present and non-null, else "dispatch-thread".
            if (this.$handler2 == null || (name = this.$handler2.getName()) == null) {
                name = "dispatch-thread";
            }
            // A trailing "!" marks a callback that was posted from another thread.
            HandlerKt.withRenamedThread$default(str, name + (z ? "!" : ""), false, new DeferredDispatchTask(this.$callbackId, this.$timestamp, z, isEnabledOr, this.$closed, this.$request, this.$handler2, this.$force, this.$handler, this.$priority, this.$this_runDispatch, this.$label), 4, null);
            // The deferred task did all the work, so the inline path below is skipped.
            return;
        }
        // Reached only for a Handler2 that is not running; the steps mirror
        // DeferredDispatchTask.run, without a thread rename.
        boolean tracing = HandlerDispatcher.isTracing(dispatcher);
        CallbackRecord callbackRecord = new CallbackRecord(this.$callbackId, this.$timestamp, "wait", Boolean.valueOf(tracing), z, isEnabledOr, null, 64, null);
        Logger logger = HandlerDispatcher.getLogger(dispatcher);
        // No unexpected-thread entry when the handler was closed at post time.
        if (logger != null && (!this.$closed && z) && logger.isEnabled(5)) {
            String str2 = this.$handler + " - " + Thread.currentThread().getName() + ": " + this.$label;
            LogFailure throwableEntry = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(str2, null), HandlerDispatcher.getDispatchScope(dispatcher)), "Dispatch callback on unexpected thread: %s", str2);
            if (throwableEntry instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), 5, throwableEntry);
            } else if (throwableEntry != null) {
                logger.withTagLevel(logger.getTag(), 5, throwableEntry);
            }
        }
        // The wait queue and the handler stats receive the same record object.
        if (this.$request != null) {
            this.$request.getWaitQueue().record(callbackRecord);
        }
        if (this.$handler2 != null) {
            this.$handler2.getCurrentStats().record(callbackRecord);
        }
        // Disposed and not forced: no callback, only a level-5 entry with the label and the
        // request text.
        if (isEnabledOr && !this.$force) {
            if (isEnabledOr) {
                Logger logger2 = HandlerDispatcher.getLogger(dispatcher);
                if (logger2 != null && logger2.isEnabled(5)) {
                    String requestText = this.$request != null ? this.$request.toString() : null;
                    String str3 = "!callDispatch: " + this.$label + " ~ " + (this.$request != null ? this.$request.getId() : null);
                    LogFailure throwableEntry2 = logger2.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(str3, null), HandlerDispatcher.getDispatchScope(dispatcher)), "Cannot call dispatch, disposed: %s ~ %s", this.$label, requestText);
                    if (throwableEntry2 instanceof LogFailure) {
                        logger2.withTagFailure(logger2.getTag(), 5, throwableEntry2);
                    } else if (throwableEntry2 != null) {
                        logger2.withTagLevel(logger2.getTag(), 5, throwableEntry2);
                    }
                }
            }
        } else {
            // The handler and packed tokens let nested dispatch calls made from the callback run
            // inline.
            HandlerDispatcher.getHandlerStore().set(this.$handler);
            HandlerDispatcher.storeTokens(dispatcher, this.$callbackId, this.$priority);
            try {
                this.$this_runDispatch.invoke();
            } catch (Throwable th2) {
                // Cleared first so the thread keeps no stale state; a throwable stored during the
                // callback is thrown by reportDispatchError ahead of th2.
                HandlerDispatcher.getHandlerStore().remove();
                HandlerDispatcher.getTokenStore().remove();
                Pair<Throwable, Boolean> takeExceptionHandler2 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable th3 = takeExceptionHandler2.component1();
                boolean booleanValue2 = takeExceptionHandler2.component2().booleanValue();
                HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.$callbackId, th3, booleanValue2);
                throw th2;
            }
            HandlerDispatcher.getHandlerStore().remove();
            HandlerDispatcher.getTokenStore().remove();
            // A normal exit also consumes the pending pair, so a suppressed exception surfaces
            // here exactly once.
            Pair<Throwable, Boolean> takeExceptionHandler = dispatcher.takeExceptionHandler();
            HandlerDispatcher.reportDispatchError(dispatcher, this.$callbackId, takeExceptionHandler.component1(), takeExceptionHandler.component2().booleanValue());
        }
    }
}
