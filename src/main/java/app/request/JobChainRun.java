/*
 * Runs a fallback step on behalf of a target and records the outcome. execute first calls
 * isEnabledOr on the target. When that returns false, or the code is 110, the code is added to the
 * owner request's pending ids and fallback.handleSuccess runs; a true result reschedules the
 * failure. On that path, whether the call succeeds or throws, one CallbackRecord is built and
 * offered to the request queue and the handler's stats, and reportDispatchError is called. In
 * every other case nothing runs, and at most a level-5 log entry is written.
 */
package app.request;

import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.Unit;

import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class JobChainRun extends Lambda implements Supplier2 {
    /**
     * Checked by isEnabledOr. In the skipped branch its toString is used, so it must be non-null
     * there whenever level-5 logging is on.
     */
    public final Object target;
    /**
     * Id of this callback. It is added to the pending ids, stored in the record, removed after
     * enqueueing and passed to reportDispatchError; 110 bypasses the target check.
     */
    public final int code;
    /**
     * May be null. In that case pending-id tracking and queueing of the record are skipped, and
     * the log label falls back to the target's text.
     */
    public final Request request;
    public final boolean resumed;
    /**
     * May be null; no response stats are recorded then.
     */
    public final Handler2 handler;
    public final String name;
    public final Fallback fallback;
    public final RequestDispatcher dispatcher;
    public final Request stepRequest;
    public final Failure failure;
    /**
     * Delay given to rescheduleWithDelay, used only when the fallback returns true.
     */
    public final long delay;

    public JobChainRun(Object target, int code, Request request, boolean resumed, Handler2 handler, String name,
                       Fallback fallback, RequestDispatcher dispatcher, Request stepRequest, Failure failure, long delay) {

        super(0);
        this.target = target;
        this.code = code;
        this.request = request;
        this.resumed = resumed;
        this.handler = handler;
        this.name = name;
        this.fallback = fallback;
        this.dispatcher = dispatcher;
        this.stepRequest = stepRequest;
        this.failure = failure;
        this.delay = delay;
    }

    @Override
    public Object get2() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The result also goes into every CallbackRecord built below, not only into the branch
        // test.
        boolean disposed = EnabledKt.isEnabledOr(this.target, false);
        // Code 110 runs even when the check is true. Any other code takes the logging branch at
        // the end and the fallback never runs.
        if (!disposed || this.code == 110) {
            Request ownerRequest = this.request;
            if (ownerRequest != null) {
                // The code is registered before the call. If the request has no pending-id deque,
                // it is simply not tracked.
                ConcurrentLinkedDeque<Integer> pendingIds = ownerRequest.getPendingIds();
                if (pendingIds != null) {
                    pendingIds.add(Integer.valueOf(this.code));
                }
            }

            // Taken before the call so the record carries the moment the callback began.
            long startedAt = System.currentTimeMillis();
            try {
                // A true result reschedules the failure after the stored delay; stepRequest must
                // be non-null because its capabilities are read before the call.
                if (this.fallback.handleSuccess(this.dispatcher, this.stepRequest, this.failure, this.stepRequest.capabilities)) {
                    RequestDispatcher.rescheduleWithDelay(this.dispatcher, this.failure, true, this.delay);
                }
            } catch (Throwable error) {
                try {
                    // A throwable from the fallback is stored with HandlerDispatcher, paired with
                    // false, instead of escaping. The bookkeeping below reads the pair back.
                    HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(error, Boolean.FALSE));
                } catch (Throwable thrown2) {
                    // Reached only if storing the throwable itself fails. The same record and
                    // report are still produced, then that second throwable is rethrown.
                    Pair pair2 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                    Throwable thrown3 = (Throwable) pair2.getFirst();
                    boolean requestFailuresFatal = ((Boolean) pair2.getSecond()).booleanValue();
                    boolean contextResponsePoller = HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE);
                    // The record holds the code, start time, the "exec" label, the tracing flag,
                    // resumed, the isEnabledOr result and the throwable from the taken pair.
                    CallbackRecord callbackRecord = new CallbackRecord(this.code, startedAt, "exec", Boolean.valueOf(contextResponsePoller), this.resumed, disposed, thrown3);
                    Request request2 = this.request;
                    if (request2 != null) {
                        // The record is queued for the owner request, and this code is removed
                        // from the collection that enqueue returns.
                        QueueHelper.enqueue(request2, callbackRecord).remove(Integer.valueOf(this.code));
                    }
                    Handler2 handler2 = this.handler;
                    if (handler2 != null) {
                        handler2.getRespStats().record(callbackRecord);
                    }
                    // Passes the throwable and boolean from the pair taken just above.
                    HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, thrown3, requestFailuresFatal);
                    throw thrown2;
                }
                // Normal path after a caught error. The stored pair is taken back, the same
                // bookkeeping runs, and execute returns without rethrowing.
                Pair pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable thrown3 = (Throwable) pair.getFirst();
                boolean requestFailuresFatal = ((Boolean) pair.getSecond()).booleanValue();
                boolean contextResponsePoller = HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE);
                CallbackRecord callbackRecord = new CallbackRecord(this.code, startedAt, "exec", Boolean.valueOf(contextResponsePoller), this.resumed, disposed, thrown3);
                Request request2 = this.request;
                if (request2 != null) {
                    QueueHelper.enqueue(request2, callbackRecord).remove(Integer.valueOf(this.code));
                }
                Handler2 handler2 = this.handler;
                if (handler2 != null) {
                    handler2.getRespStats().record(callbackRecord);
                }
                HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, thrown3, requestFailuresFatal);
                return;
            }
            // Success path. The pair is still taken and reportDispatchError still called, so a
            // clean run also builds one record.
            Pair pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
            Throwable thrown3 = (Throwable) pair.getFirst();
            boolean requestFailuresFatal = ((Boolean) pair.getSecond()).booleanValue();
            boolean contextResponsePoller = HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE);
            CallbackRecord callbackRecord = new CallbackRecord(this.code, startedAt, "exec", Boolean.valueOf(contextResponsePoller), this.resumed, disposed, thrown3);
            Request request2 = this.request;
            if (request2 != null) {
                QueueHelper.enqueue(request2, callbackRecord).remove(Integer.valueOf(this.code));
            }
            Handler2 handler2 = this.handler;
            if (handler2 != null) {
                handler2.getRespStats().record(callbackRecord);
            }
            HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, thrown3, requestFailuresFatal);
            return;
        }

        HandlerDispatcher scopeTarget = HandlerDispatcher.INSTANCE;
        Logger logger = HandlerDispatcher.getLogger(scopeTarget);
        // Skipped jobs leave a trace only when a logger exists and level 5 is enabled.
        if (logger != null && logger.isEnabled(5)) {
            String targetValue = this.target.toString();
            String namedState = this.name;
            Request stateRequest = this.request;
            // For name "x" and request id "r1" the message is "!dispatch: x ~ r1". With no
            // request, or a null id, the target's text replaces "r1".
            String stateLabel = stateRequest != null ? stateRequest.getId() : null;
            if (stateLabel == null) {
                stateLabel = targetValue;
            }
            String logMessage = "!dispatch: " + namedState + " ~ " + stateLabel;
            Client recoveryTarget = HandlerDispatcher.getDispatchScope(scopeTarget);
            Logger logger2 = logger;
            // The IllegalStateException is never thrown. It only carries the message and the frame
            // attached for the dispatch scope into the log entry, with the name and target as
            // format arguments.
            LogFailure entry = logger2.throwableEntry((IllegalStateException)AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(logMessage, null), recoveryTarget), "Cannot dispatch, disposed: %s ~ %s", this.name, targetValue);
            if (entry instanceof LogFailure) {
                // A non-null entry is written under the logger's own tag at level 5.
                logger.withTagFailure(logger.getTag(), 5, entry);
            } else if (entry != null) {
                logger.withTagLevel(logger.getTag(), 5, entry);
            }
        }
    }
}
