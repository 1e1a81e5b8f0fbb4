/*
 * Defers one error callback on a target request as a zero-argument Kotlin function that runs
 * dispatch and returns Unit. When dispatch proceeds, it marks the code pending, calls the
 * listener's handleError with the stored dispatcher, owner and failure, and then records a
 * CallbackRecord. It also enqueues that record on the request and removes the code from the
 * enqueue result. Finally, it feeds handler stats and reports through HandlerDispatcher. Otherwise
 * it only writes a warning that the target is disposed. Listener throwables are parked on
 * HandlerDispatcher; a failure while parking is rethrown after bookkeeping.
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

public final class ExecuteTaskAlt extends Lambda implements Function0 {
    public final Object target;
    public final int code;
    public final Request request;
    public final boolean flag;
    /**
     * Null skips the response-stats update only.
     */
    public final Handler2 handler;
    public final String label;
    public final RequestDispatcher dispatcher;
    public final Request owner;
    public final Failure failure;

    public ExecuteTaskAlt(Object obj, int i, Request request, boolean z, Handler2 handler2,
                   String str, RequestDispatcher requestDispatcher, Request request2,
                   Failure failure) {
        // Lambda arity zero, matching Function0.
        super(0);
        this.target = obj;
        this.code = i;
        this.request = request;
        this.flag = z;
        this.handler = handler2;
        this.label = str;
        this.dispatcher = requestDispatcher;
        this.owner = request2;
        this.failure = failure;
    }

    @Override
    public Object invoke() {
        dispatch();
        // Returns the Unit singleton as Function0 requires an object.
        return Unit.INSTANCE;
    }

    // Runs the callback and records it; a disposed target is only logged, unless the code is 110.
    public final void dispatch() {
        // Holds the warning entry from the disposed-target branch; unused on the run branch.
        LogFailure logFailure;
        boolean isEnabledOr = EnabledKt.isEnabledOr(this.target, false);
        // Runs when isEnabledOr gives false (false is its fallback) or when the code is exactly
        // 110; otherwise falls to the warning.
        if (!isEnabledOr || this.code == 110) {
            Request request2 = this.request;
            if (request2 != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = request2.getPendingIds();
                if (pendingIds != null) {
                    // Autoboxed code marks the callback pending until it is removed by value after
                    // the record is enqueued.
                    pendingIds.add(this.code);
                }
            }
            // Start time shared by the record built on whichever path finishes.
            long startTime = System.currentTimeMillis();
            try {
                ((Request) this.target).getListener().handleError(this.dispatcher, this.owner, this.failure);
            } catch (Throwable th) {
                HandlerDispatcher dispatcher2;
                try {
                    dispatcher2 = HandlerDispatcher.INSTANCE;
                    // Stores the throwable paired with FALSE on the shared dispatcher instead of
                    // propagating it.
                    HandlerDispatcher.assignExceptionHandler(dispatcher2, TuplesKt.to(th, Boolean.FALSE));
                } catch (Throwable th2) {
                    // If storing throws, the record and report are still produced, then that
                    // throwable propagates.
                    Pair<Throwable, Boolean> takeExceptionHandler3 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                    Throwable first3 = takeExceptionHandler3.getFirst();
                    boolean booleanValue3 = takeExceptionHandler3.getSecond().booleanValue();
                    boolean isTracing3 = HandlerDispatcher.isTracing(HandlerDispatcher.INSTANCE);
                    CallbackRecord callbackRecord3 = new CallbackRecord(this.code, startTime, "exec",
                            Boolean.valueOf(isTracing3), this.flag, isEnabledOr, first3);
                    Request request5 = this.request;
                    if (request5 != null) {
                        QueueHelper.enqueue(request5, callbackRecord3).remove(Integer.valueOf(this.code));
                    }
                    Handler2 handler23 = this.handler;
                    if (handler23 != null) {
                        handler23.getRespStats().record(callbackRecord3);
                    }
                    HandlerDispatcher.reportDispatchError(HandlerDispatcher.INSTANCE, this.code, first3, booleanValue3);
                    throw th2;
                }
                // Record, dequeue and report for the caught case; the return keeps the tail from
                // repeating them.
                Pair<Throwable, Boolean> takeExceptionHandler2 = dispatcher2.takeExceptionHandler();
                Throwable first2 = takeExceptionHandler2.getFirst();
                boolean booleanValue2 = takeExceptionHandler2.getSecond().booleanValue();
                boolean isTracing2 = HandlerDispatcher.isTracing(dispatcher2);
                CallbackRecord callbackRecord2 = new CallbackRecord(this.code, startTime, "exec",
                        Boolean.valueOf(isTracing2), this.flag, isEnabledOr, first2);
                Request request4 = this.request;
                if (request4 != null) {
                    QueueHelper.enqueue(request4, callbackRecord2).remove(Integer.valueOf(this.code));
                }
                Handler2 handler22 = this.handler;
                if (handler22 != null) {
                    handler22.getRespStats().record(callbackRecord2);
                }
                HandlerDispatcher.reportDispatchError(dispatcher2, this.code, first2,
                        booleanValue2);
                return;
            }
            // Normal return from handleError; the pair from takeExceptionHandler is still
            // reported.
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Pair<Throwable, Boolean> takeExceptionHandler = dispatcher.takeExceptionHandler();
            Throwable first = takeExceptionHandler.getFirst();
            boolean booleanValue = takeExceptionHandler.getSecond().booleanValue();
            boolean isTracing = HandlerDispatcher.isTracing(dispatcher);
            // Record fields: code, start time, fixed "exec" tag, tracing state, flag, enabled
            // result, throwable.
            CallbackRecord callbackRecord = new CallbackRecord(this.code, startTime, "exec",
                    Boolean.valueOf(isTracing), this.flag, isEnabledOr, first);
            Request request3 = this.request;
            if (request3 != null) {
                // Integer.valueOf keeps this a by-value removal whatever the returned collection
                // type.
                QueueHelper.enqueue(request3, callbackRecord).remove(Integer.valueOf(this.code));
            }
            Handler2 handler2 = this.handler;
            if (handler2 != null) {
                handler2.getRespStats().record(callbackRecord);
            }
            HandlerDispatcher.reportDispatchError(dispatcher, this.code, first, booleanValue);
        } else {
            HandlerDispatcher handlerDispatcher = HandlerDispatcher.INSTANCE;
            Logger logger = HandlerDispatcher.getLogger(handlerDispatcher);
            // No logger, or level 5 disabled, means the disposed case is silent.
            if (logger != null && logger.isEnabled(5)) {
                String targetName = this.target.toString();
                Request request2 = this.request;
                String id;
                // Without a request or request id, the target's toString fills the id slot of the
                // message.
                if (request2 == null || (id = request2.getId()) == null) {
                    id = targetName;
                }
                // The IllegalStateException is decorated by attachAppSwitchFrame with the dispatch
                // scope and used only as the log entry's throwable.
                logFailure = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!dispatch: " + this.label + " ~ " + id, null), HandlerDispatcher.getDispatchScope(handlerDispatcher)), "Cannot dispatch, disposed: %s ~ %s", this.label, targetName);
                if (logFailure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, logFailure);
                } else if (logFailure != null) {
                    logger.withTagLevel(logger.getTag(), 5, logFailure);
                }
            }
        }
    }
}
