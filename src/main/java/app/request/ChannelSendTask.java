/*
 * Wraps one fallback delivery as a no-argument Kotlin function whose invoke simply calls dispatch
 * and returns Unit. dispatch either runs the fallback and records a timed CallbackRecord, or only
 * logs a "Cannot dispatch, disposed" warning. On the run branch, the code is pushed onto the
 * request's pending-id deque first and removed by value once the record is enqueued. A throwable
 * from the run is parked on the shared HandlerDispatcher rather than propagated. Each run path
 * then ends by passing whatever takeExceptionHandler yields to reportDispatchError.
 */
package app.request;

import kotlin.jvm.internal.Lambda;

import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;

import java.util.concurrent.ConcurrentLinkedDeque;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelSendTask extends Lambda implements Function0 {
    public final Object target;
    public final int code;
    public final Request request;
    public final boolean flag;
    /**
     * Optional; when null, the CallbackRecord is still built and enqueued but no response stats
     * are recorded.
     */
    public final Handler2 handler;
    public final String label;
    public final Fallback fallback;
    public final RequestDispatcher dispatcher;
    public final Failure failure;
    public final Capabilities capabilities;
    /**
     * Passed unchanged as the last argument of completeRequest when the fallback reports success.
     */
    public final long since;

    public ChannelSendTask(Object target, int code, Request request, boolean flag, Handler2 handler, String label, Fallback fallback, RequestDispatcher dispatcher, Failure failure, Capabilities capabilities, long since) {
        // Arity zero for the Kotlin Lambda base, matching the Function0 contract.
        super(0);
        this.target = target;
        this.code = code;
        this.request = request;
        this.flag = flag;
        this.handler = handler;
        this.label = label;
        this.fallback = fallback;
        this.dispatcher = dispatcher;
        this.failure = failure;
        this.capabilities = capabilities;
        this.since = since;
    }

    @Override
    public Object invoke() {
        dispatch();
        // Function0 must return an object, so the Unit singleton stands in for a void result.
        return Unit.INSTANCE;
    }

    // Runs the fallback and records it; a disposed target is only logged, unless the code is 110.
    public final void dispatch() {
        boolean enabled = EnabledKt.isEnabledOr(this.target, false);
        // The run branch is taken when isEnabledOr yields false (its default here) or whenever the
        // code is 110; for example, enabled true with code 42 only logs, while enabled true with
        // code 110 still runs.
        if (!enabled || this.code == 110) {
            Request request = this.request;
            if (request != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = request.getPendingIds();
                if (pendingIds != null) {
                    // The int is autoboxed into the deque so the matching removal after the run
                    // can find it by value.
                    pendingIds.add(this.code);
                }
            }
            // Taken after the pending mark, and shared by every CallbackRecord built on the paths
            // below.
            long startTime = System.currentTimeMillis();
            // Anything thrown here, including a ClassCastException from the cast, lands in the
            // catch below.
            try {
                // The cast checks that the target is a fallback.
                Fallback typed = (Fallback) this.target;
                // The second argument is always null here; only a true result completes the
                // request, passing true and the stored since value.
                if (this.fallback.handleSuccess(this.dispatcher, null, this.failure, this.capabilities)) {
                    RequestDispatcher.completeRequest(this.dispatcher, this.failure, true, this.since);
                }
            } catch (Throwable th) {
                HandlerDispatcher dispatcher2;
                try {
                    dispatcher2 = HandlerDispatcher.INSTANCE;
                    // The caught throwable is paired with FALSE and handed to HandlerDispatcher
                    // instead of being rethrown; the record below is built from what
                    // takeExceptionHandler returns.
                    HandlerDispatcher.assignExceptionHandler(dispatcher2, TuplesKt.to(th, Boolean.FALSE));
                } catch (Throwable th2) {
                    // If handing off the throwable itself fails, the record, stats and error
                    // report are still produced before that second throwable escapes.
                    Pair<Throwable, Boolean> takeExceptionHandler3 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                    Throwable first3 = takeExceptionHandler3.getFirst();
                    boolean booleanValue3 = takeExceptionHandler3.getSecond().booleanValue();
                    boolean isTracing3 = HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE);
                    CallbackRecord callbackRecord3 = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(isTracing3), this.flag, enabled, first3);
                    Request request4 = this.request;
                    if (request4 != null) {
                        QueueHelper.enqueue(request4, callbackRecord3).remove(Integer.valueOf(this.code));
                    }
                    Handler2 handler3 = this.handler;
                    if (handler3 != null) {
                        handler3.getRespStats().record(callbackRecord3);
                    }
                    HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, first3, booleanValue3);
                    throw th2;
                }
                // Same bookkeeping as the normal path; the return keeps it from running a second
                // time below.
                Pair<Throwable, Boolean> takeExceptionHandler2 = dispatcher2.takeExceptionHandler();
                Throwable first2 = takeExceptionHandler2.getFirst();
                boolean booleanValue2 = takeExceptionHandler2.getSecond().booleanValue();
                boolean isTracing2 = HandlerDispatcher.isTracing(dispatcher2);
                CallbackRecord callbackRecord2 = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(isTracing2), this.flag, enabled, first2);
                Request request3 = this.request;
                if (request3 != null) {
                    QueueHelper.enqueue(request3, callbackRecord2).remove(Integer.valueOf(this.code));
                }
                Handler2 handler22 = this.handler;
                if (handler22 != null) {
                    handler22.getRespStats().record(callbackRecord2);
                }
                HandlerDispatcher.reportDispatchError(dispatcher2, this.code, first2, booleanValue2);
                return;
            }
            // Normal completion path: the pair from takeExceptionHandler goes, together with the
            // code, to reportDispatchError.
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Pair<Throwable, Boolean> takeExceptionHandler = dispatcher.takeExceptionHandler();
            Throwable first = takeExceptionHandler.getFirst();
            boolean booleanValue = takeExceptionHandler.getSecond().booleanValue();
            boolean isTracing = HandlerDispatcher.isTracing(dispatcher);
            // Arguments are the code, the start time, the fixed tag "exec", the tracing state,
            // flag, the enabled value computed above, and the throwable from the pair.
            CallbackRecord callbackRecord = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(isTracing), this.flag, enabled, first);
            Request request2 = this.request;
            if (request2 != null) {
                // Integer.valueOf forces removal by value rather than by index, whatever
                // collection enqueue returns.
                QueueHelper.enqueue(request2, callbackRecord).remove(Integer.valueOf(this.code));
            }
            Handler2 handler2 = this.handler;
            if (handler2 != null) {
                handler2.getRespStats().record(callbackRecord);
            }
            HandlerDispatcher.reportDispatchError(dispatcher, this.code, first, booleanValue);
        } else {
            HandlerDispatcher dispatcher3 = HandlerDispatcher.INSTANCE;
            Logger logger = HandlerDispatcher.getLogger(dispatcher3);
            // Nothing is logged without a logger or when level 5 is off; the exception built below
            // only feeds the log entry and is never thrown.
            if (logger != null && logger.isEnabled(5)) {
                String targetName = this.target.toString();
                Request request = this.request;
                String id;
                // Uses the target's toString when there is no request or it has no id; for
                // example, label "x" with no request gives "!dispatch: x ~ " followed by that
                // string.
                if (request == null || (id = request.getId()) == null) {
                    id = targetName;
                }
                // The exception is passed through attachAppSwitchFrame with the dispatcher's
                // scope, then cast back to IllegalStateException for throwableEntry.
                LogFailure throwableEntry = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!dispatch: " + this.label + " ~ " + id, null), HandlerDispatcher.getDispatchScope(dispatcher3)), "Cannot dispatch, disposed: %s ~ %s", this.label, targetName);
                if (throwableEntry instanceof LogFailure) {
                    // A null entry from throwableEntry logs nothing.
                    logger.withTagFailure(logger.getTag(), 5, throwableEntry);
                } else if (throwableEntry != null) {
                    logger.withTagLevel(logger.getTag(), 5, throwableEntry);
                }
            }
        }
    }
}
