/*
 * Finishes a request whose result CompletionStep deferred with action 3, when called back with a
 * ready flag and a forced flag. It returns true when the request was already done or is finished
 * here through RequestDispatcher.finishDelayed with the captured value, fallback and original
 * result. It returns false, finishing nothing, when ready is FALSE and the call is not forced.
 */
package app.request;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;

public final class DelayedResultHandler extends Lambda implements Function3 {
    public final Request request;
    public final RequestDispatcher dispatcher;
    public final Object value;
    public final Object fallback;
    public final Object result;
    public final ForegroundTracker tracker;

    public DelayedResultHandler(Request request, RequestDispatcher dispatcher, Object value, Object fallback, Object result, ForegroundTracker foregroundTracker) {
        super(3);
        this.request = request;
        this.dispatcher = dispatcher;
        this.value = value;
        this.fallback = fallback;
        this.result = result;
        this.tracker = foregroundTracker;
    }

    public final Boolean handle(Boolean ready, boolean forced, boolean ignored) {
        // Nothing is finished a second time, but true is still returned.
        if (this.request.getState().isDone()) {
            return true;
        }
        // Only an explicit FALSE holds the result back, so a null ready counts as ready. For
        // example, ready null with forced false finishes the request.
        if (Intrinsics.areEqual(ready, false) && !forced) {
            Logger logger2 = this.dispatcher.getLogger();
            // The return is false whether or not the not-ready message is logged.
            if (logger2 == null || !logger2.isEnabled(2)) {
                return false;
            }
            LogFailure messageFailure = logger2.messageFailure("Delayed result not ready: '%s' -> %s: %s", this.tracker.label(ready), this.request, this.dispatcher);
            if (messageFailure instanceof LogFailure) {
                logger2.withTagFailure(logger2.getTag(), 2, messageFailure);
                return false;
            } else if (messageFailure == null) {
                return false;
            } else {
                logger2.withTagLevel(logger2.getTag(), 2, messageFailure);
                return false;
            }
        } else {
            Logger logger3 = this.dispatcher.getLogger();
            if (logger3 != null && logger3.isEnabled(4)) {
                // The message says "forced" whenever forced is true, even if ready is also true.
                LogFailure messageFailure2 = logger3.messageFailure("Delayed result %s: '%s' -> %s: %s", forced ? "forced" : "ready", this.tracker.label(ready), this.request, this.dispatcher);
                if (messageFailure2 instanceof LogFailure) {
                    logger3.withTagFailure(logger3.getTag(), 4, messageFailure2);
                } else if (messageFailure2 != null) {
                    logger3.withTagLevel(logger3.getTag(), 4, messageFailure2);
                }
            }
            // The cancellable flag is computed at finish time, not when the handler was created.
            RequestDispatcher.finishDelayed(this.dispatcher, this.request, this.value, this.fallback, this.result, Request.isCancellableDefault(this.request, false, 1, null));
            return true;
        }
    }

    @Override // Function3
    public Object invoke(Object ready, Object forced, Object ignored) {
        return handle((Boolean) ready, (Boolean) forced, (Boolean) ignored);
    }
}
