/*
 * Packages one error-callback delivery as a Kotlin Function0 whose invoke runs dispatch and
 * returns Unit. dispatch either calls the target request's listener handleError with the stored
 * dispatcher, owner and failure, or only logs a disposed warning. Around the call, the code is
 * marked pending on the request, a CallbackRecord is built with the start time and any parked
 * throwable, the code is removed from the collection QueueHelper.enqueue returns, and handler
 * stats are updated. Throwables from the listener go to HandlerDispatcher; only a failure of that
 * handoff escapes.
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

public final class ExecuteTask extends Lambda implements Function0 {
    public final Object target;
    public final int code;
    public final Request request;
    public final boolean flag;
    /**
     * May be null, in which case response stats are skipped but the record is still enqueued.
     */
    public final Handler2 handler;
    public final String label;
    public final RequestDispatcher dispatcher;
    public final Request owner;
    public final Failure failure;

    public ExecuteTask(Object target, int code, Request request, boolean flag, Handler2 handler, String label, RequestDispatcher dispatcher, Request owner, Failure failure) {
        // Zero-arity Lambda base for Function0.
        super(0);
        this.target = target;
        this.code = code;
        this.request = request;
        this.flag = flag;
        this.handler = handler;
        this.label = label;
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.failure = failure;
    }

    @Override
    public Object invoke() {
        dispatch();
        // Unit is returned because Function0 has an object result.
        return Unit.INSTANCE;
    }

    // Runs the callback and records it; a disposed target is only logged, unless the code is 110.
    public final void dispatch() {
        boolean enabled = EnabledKt.isEnabledOr(this.target, false);
        // The run branch is taken if isEnabledOr, defaulting to false, returns false, or
        // unconditionally for code 110; an enabled target with any other code is only logged.
        if (!enabled || this.code == 110) {
            Request request = this.request;
            if (request != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = request.getPendingIds();
                if (pendingIds != null) {
                    // The code stays in this deque only until the record is enqueued and the code
                    // is removed by value afterwards.
                    pendingIds.add(this.code);
                }
            }
            // The same start time goes into the record on every run path.
            long startTime = System.currentTimeMillis();
            // A target that is not a Request fails the cast inside the try and is handled like any
            // listener throwable.
            try {
                ((Request) this.target).getListener().handleError(this.dispatcher, this.owner, this.failure);
            } catch (Throwable th) {
                HandlerDispatcher dispatcher2;
                try {
                    dispatcher2 = HandlerDispatcher.INSTANCE;
                    // The throwable is stored with FALSE on the HandlerDispatcher singleton, so
                    // the caller never sees it.
                    HandlerDispatcher.assignExceptionHandler(dispatcher2, TuplesKt.to(th, Boolean.FALSE));
                } catch (Throwable th2) {
                    // Fallback when storing fails: bookkeeping still runs, then the storing
                    // failure is rethrown.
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
                // Builds the record from the stored pair, then returns early so the shared tail
                // below does not record twice.
                Pair<Throwable, Boolean> takeExceptionHandler2 = dispatcher2.takeExceptionHandler();
                Throwable first2 = takeExceptionHandler2.getFirst();
                boolean booleanValue2 = takeExceptionHandler2.getSecond().booleanValue();
                boolean isTracing2 = HandlerDispatcher.isTracing(dispatcher2);
                CallbackRecord callbackRecord2 = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(isTracing2), this.flag, enabled, first2);
                Request request3 = this.request;
                if (request3 != null) {
                    QueueHelper.enqueue(request3, callbackRecord2).remove(Integer.valueOf(this.code));
                }
                Handler2 handler2 = this.handler;
                if (handler2 != null) {
                    handler2.getRespStats().record(callbackRecord2);
                }
                HandlerDispatcher.reportDispatchError(dispatcher2, this.code, first2, booleanValue2);
                return;
            }
            // Reached only when handleError returned normally; takeExceptionHandler is still
            // consulted and its pair reported.
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Pair<Throwable, Boolean> takeExceptionHandler = dispatcher.takeExceptionHandler();
            Throwable first = takeExceptionHandler.getFirst();
            boolean booleanValue = takeExceptionHandler.getSecond().booleanValue();
            boolean isTracing = HandlerDispatcher.isTracing(dispatcher);
            // Fields in order: code, start time, tag "exec", tracing flag, flag, the enabled
            // result, throwable.
            CallbackRecord callbackRecord = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(isTracing), this.flag, enabled, first);
            Request request2 = this.request;
            if (request2 != null) {
                // Boxing with Integer.valueOf makes this a removal by value, not by position.
                QueueHelper.enqueue(request2, callbackRecord).remove(Integer.valueOf(this.code));
            }
            Handler2 handler = this.handler;
            if (handler != null) {
                handler.getRespStats().record(callbackRecord);
            }
            HandlerDispatcher.reportDispatchError(dispatcher, this.code, first, booleanValue);
        } else {
            HandlerDispatcher dispatcher3 = HandlerDispatcher.INSTANCE;
            Logger logger = HandlerDispatcher.getLogger(dispatcher3);
            // Skipped entirely without a logger or when level 5 is disabled.
            if (logger != null && logger.isEnabled(5)) {
                String targetName = this.target.toString();
                Request request = this.request;
                String id;
                // When the request or its id is null, the target's toString serves as the id in
                // the message.
                if (request == null || (id = request.getId()) == null) {
                    id = targetName;
                }
                // The exception only carries context for the log entry after attachAppSwitchFrame
                // adds the dispatch scope; it is not thrown.
                LogFailure throwableEntry = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!dispatch: " + this.label + " ~ " + id, null), HandlerDispatcher.getDispatchScope(dispatcher3)), "Cannot dispatch, disposed: %s ~ %s", this.label, targetName);
                if (throwableEntry instanceof LogFailure) {
                    // A null entry from throwableEntry writes nothing.
                    logger.withTagFailure(logger.getTag(), 5, throwableEntry);
                } else if (throwableEntry != null) {
                    logger.withTagLevel(logger.getTag(), 5, throwableEntry);
                }
            }
        }
    }
}
