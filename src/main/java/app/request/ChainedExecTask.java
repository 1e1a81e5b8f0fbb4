/*
 * Runs one deferred listener error callback as a no-argument Kotlin function. The listener is
 * called only when isEnabledOr returns false for the subject, or when the code is 110. Any
 * throwable from the listener is parked in HandlerDispatcher by the catch and taken back in the
 * finally block, so the callback record, the request queue, the handler stats and the error report
 * all see the same error. In every other case nothing is called, and a level-5 log entry is
 * written instead.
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

public final class ChainedExecTask extends Lambda implements Function0 {
    public final Object subject;
    /**
     * Callback code. It is added to the request's pending ids before the call and removed after
     * it. The value 110 forces the call whatever isEnabledOr returns.
     */
    public final int code;
    public final Request request;
    public final boolean flag;
    public final Handler2 handler;
    public final String label;
    public final RequestDispatcher dispatcher;
    public final Failure failure;

    public ChainedExecTask(Object subject, int code, Request request, boolean flag, Handler2 handler, String label, RequestDispatcher dispatcher, Failure failure) {
        // Arity 0 matches Function0, so invoke takes no arguments.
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
        // The false default is passed to EnabledKt. The result also goes into the CallbackRecord,
        // so the record shows which check let the call through.
        boolean isEnabledOr = EnabledKt.isEnabledOr(this.subject, false);
        if (!isEnabledOr || this.code == 110) {
            if (this.request != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = this.request.getPendingIds();
                if (pendingIds != null) {
                    // The id is marked pending before the listener runs, so it stays visible while
                    // the listener executes.
                    pendingIds.add(Integer.valueOf(this.code));
                }
            }
            // Taken before the call, so the record's time is the start of the callback.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                ((Listener) this.subject).handleError(this.dispatcher, null, this.failure);
            } catch (Throwable thrown) {
                // The throwable is stored with a false flag rather than rethrown; the finally
                // block reads it back.
                HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(thrown, Boolean.FALSE));
            } finally {
                // This runs on success and on failure alike, so whatever was stashed is taken out
                // exactly once per dispatch.
                Pair<Throwable, Boolean> pending = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable pendingError = pending.component1();
                boolean rethrow = pending.component2().booleanValue();
                CallbackRecord record = new CallbackRecord(this.code, currentTimeMillis, "exec", Boolean.valueOf(HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE)), this.flag, isEnabledOr, pendingError);
                if (this.request != null) {
                    // The record is enqueued first, and then the code is removed from the
                    // collection the enqueue returns.
                    QueueHelper.enqueue(this.request, record).remove(Integer.valueOf(this.code));
                }
                if (this.handler != null) {
                    this.handler.getRespStats().record(record);
                }
                // Called last, so if the report throws, the record and stats are already written.
                HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, pendingError, rethrow);
            }
        } else {
            Logger logger = HandlerDispatcher.getLogger(HandlerDispatcher.INSTANCE);
            // The level check comes first, so the message and exception are only built when level
            // 5 is logged.
            if (logger != null && logger.isEnabled(5)) {
                String subjectText = this.subject.toString();
                String taskLabel = this.label;
                Request request = this.request;
                String id = request != null ? request.getId() : null;
                // If the request or its id is null, the subject's text is used. For example, with
                // no request and subject text "L1", the message becomes "!dispatch: " + label + "
                // ~ L1".
                if (id == null) {
                    id = subjectText;
                }
                String message = "!dispatch: " + taskLabel + " ~ " + id;
                Client dispatchScope = HandlerDispatcher.getDispatchScope(HandlerDispatcher.INSTANCE);
                // The IllegalStateException is never thrown. It carries the dispatch scope frame
                // and is only attached to the log entry.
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
