/*
 * Runs one deferred listener error callback when invoked as a no-argument function. It calls the
 * subject, as a Listener, with the dispatcher and the captured failure, but only when isEnabledOr
 * returns false for the subject or the code is 110. A throwable from the listener is stored in
 * HandlerDispatcher and taken back in finally, so the CallbackRecord, the request queue, the
 * handler's response stats and the dispatch error report share one error and rethrow flag.
 * Otherwise only a level-5 "disposed" entry is logged.
 */
package app.request;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.client.Listener;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class ExecTask extends Lambda implements Function0 {
    public final Object subject;
    /**
     * Callback code. It is pushed onto the pending ids before the call and removed afterwards, and
     * 110 bypasses the enabled check.
     */
    public final int code;
    public final Request request;
    public final boolean flag;
    public final Handler2 handler;
    public final String label;
    public final RequestDispatcher dispatcher;
    public final Failure failure;

    public ExecTask(Object subject, int code, Request request, boolean flag, Handler2 handler, String label, RequestDispatcher dispatcher, Failure failure) {
        // Arity 0 matches Function0.
        super(0);
        this.subject = subject;
        this.code = code;
        this.request = request;
        this.flag = flag;
        this.handler = handler;
        this.label = label;
        this.dispatcher = dispatcher;
        this.failure = failure;
    }

    @Override // Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        // This value is recorded in the CallbackRecord as well as used to choose the branch.
        boolean isEnabledOr = EnabledKt.isEnabledOr(this.subject, false);
        if (!isEnabledOr || this.code == 110) {
            if (this.request != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = this.request.getPendingIds();
                if (pendingIds != null) {
                    // Marked pending before the listener runs, so the code is visible as in flight
                    // during the call.
                    pendingIds.add(Integer.valueOf(this.code));
                }
            }
            // The start time is taken before the call and stored in the record.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                ((Listener) this.subject).handleError(this.dispatcher, null, this.failure);
            } catch (Throwable thrown) {
                // The throwable is kept with a false flag instead of propagating; finally collects
                // it.
                HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(thrown, Boolean.FALSE));
            } finally {
                // This happens on every path, so a stashed throwable is taken out once and goes
                // into the record.
                Pair<Throwable, Boolean> pending = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable pendingError = pending.component1();
                boolean rethrow = pending.component2().booleanValue();
                CallbackRecord record = new CallbackRecord(this.code, currentTimeMillis, "exec", Boolean.valueOf(HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE)), this.flag, isEnabledOr, pendingError);
                if (this.request != null) {
                    // The code is removed from the collection returned by enqueue after the record
                    // is added.
                    QueueHelper.enqueue(this.request, record).remove(Integer.valueOf(this.code));
                }
                if (this.handler != null) {
                    this.handler.getRespStats().record(record);
                }
                // Reported last, so the bookkeeping above is done even if this call throws.
                HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, pendingError, rethrow);
            }
        } else {
            Logger logger = HandlerDispatcher.getLogger(HandlerDispatcher.INSTANCE);
            // The message is only built when level 5 is enabled.
            if (logger != null && logger.isEnabled(5)) {
                String subjectText = this.subject.toString();
                String taskLabel = this.label;
                Request request = this.request;
                String id = request != null ? request.getId() : null;
                // The request id is used when present, otherwise the subject's text. For example,
                // request id "r7" gives "!dispatch: " + label + " ~ r7".
                if (id == null) {
                    id = subjectText;
                }
                String message = "!dispatch: " + taskLabel + " ~ " + id;
                Client dispatchScope = HandlerDispatcher.getDispatchScope(HandlerDispatcher.INSTANCE);
                // The exception is created only to carry a stack and the dispatch scope frame into
                // the log; it is not thrown.
                LogFailure withTagLevel = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message != null ? message.toString() : null, null), dispatchScope), "Cannot dispatch, disposed: %s ~ %s", this.label, subjectText);
                // A null entry is skipped.
                if (withTagLevel instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, withTagLevel);
                } else if (withTagLevel != null) {
                    logger.withTagLevel(logger.getTag(), 5, withTagLevel);
                }
            }
        }
    }
}
