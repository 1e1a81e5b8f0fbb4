/*
 * Runs one deferred finish callback when invoked as a no-argument function. When isEnabledOr
 * returns false for the subject or the code is 110, it calls finishHandler.onFinish for the target
 * request, passing whether a failure is present and the failure itself. A throwable from the cast
 * or the handler is stored in HandlerDispatcher and taken back in finally, so the CallbackRecord,
 * the request queue, the handler stats and the error report share one result. Otherwise only a
 * level-5 "disposed" entry is logged.
 */
package app.request;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.client.FinishHandler;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class FinishDispatchTask extends Lambda implements Function0 {
    public final Object subject;
    /**
     * Callback code. It is added to the pending ids before the call and removed after; 110 forces
     * the call.
     */
    public final int code;
    public final Request request;
    public final boolean flag;
    public final Handler2 handler;
    public final String label;
    public final FinishHandler finishHandler;
    /**
     * The request passed to onFinish, which is separate from the request whose queue is updated.
     */
    public final Request target;
    public final Failure failure;

    public FinishDispatchTask(Object subject, int code, Request request, boolean flag, Handler2 handler, String label, FinishHandler finishHandler, Request target, Failure failure) {
        // Arity 0 matches Function0.
        super(0);
        this.subject = subject;
        this.code = code;
        this.request = request;
        this.flag = flag;
        this.handler = handler;
        this.label = label;
        this.finishHandler = finishHandler;
        this.target = target;
        this.failure = failure;
    }

    @Override // Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        // Stored in the record along with the code and flag.
        boolean isEnabledOr = EnabledKt.isEnabledOr(this.subject, false);
        if (!isEnabledOr || this.code == 110) {
            if (this.request != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = this.request.getPendingIds();
                if (pendingIds != null) {
                    // Marked pending before the handler runs.
                    pendingIds.add(Integer.valueOf(this.code));
                }
            }
            // The start time is taken before the cast, so a failed cast is also timed and
            // recorded.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // the subject has to be a request; a mismatch is reported like a listener error
                Request subjectRequest = (Request) this.subject;
                // The second argument is true exactly when a failure was captured. For example, a
                // null failure gives onFinish(target, false, null).
                this.finishHandler.onFinish(this.target, this.failure != null, this.failure);
            } catch (Throwable thrown) {
                // The throwable is stored with a false flag; finally reads it back.
                HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(thrown, Boolean.FALSE));
            } finally {
                // This runs after success or failure, so each dispatch takes the stashed value
                // once.
                Pair<Throwable, Boolean> pending = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable pendingError = pending.component1();
                boolean rethrow = pending.component2().booleanValue();
                CallbackRecord record = new CallbackRecord(this.code, currentTimeMillis, "exec", Boolean.valueOf(HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE)), this.flag, isEnabledOr, pendingError);
                if (this.request != null) {
                    // The record is enqueued, then the code is removed from the returned
                    // collection.
                    QueueHelper.enqueue(this.request, record).remove(Integer.valueOf(this.code));
                }
                if (this.handler != null) {
                    this.handler.getRespStats().record(record);
                }
                // Reported after the record and stats, so they are written even if this throws.
                HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, pendingError, rethrow);
            }
        } else {
            Logger logger = HandlerDispatcher.getLogger(HandlerDispatcher.INSTANCE);
            // Nothing is formatted unless level 5 is enabled.
            if (logger != null && logger.isEnabled(5)) {
                String subjectText = this.subject.toString();
                String taskLabel = this.label;
                Request request = this.request;
                String id = request != null ? request.getId() : null;
                // With no request or a null id, the subject's text stands in for the id.
                if (id == null) {
                    id = subjectText;
                }
                String message = "!dispatch: " + taskLabel + " ~ " + id;
                Client dispatchScope = HandlerDispatcher.getDispatchScope(HandlerDispatcher.INSTANCE);
                // The IllegalStateException only carries the dispatch scope frame into the log and
                // is never thrown.
                LogFailure withTagLevel = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message != null ? message.toString() : null, null), dispatchScope), "Cannot dispatch, disposed: %s ~ %s", this.label, subjectText);
                // A null entry writes nothing.
                if (withTagLevel instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, withTagLevel);
                } else if (withTagLevel != null) {
                    logger.withTagLevel(logger.getTag(), 5, withTagLevel);
                }
            }
        }
    }
}
