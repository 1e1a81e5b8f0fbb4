/*
 * Runs a Listener's accept callback for a request, with the same skip check and bookkeeping as
 * CallbackExecution. It differs only in the callback it calls and the arguments it passes. When
 * isEnabledOr reports true for the captured object and the token is not 110, accept is not called
 * and a level-5 warning naming the stage and the object is logged. Otherwise the token joins the
 * request's pending ids and accept(key, callback) runs. Each outcome produces a CallbackRecord
 * that is queued on the request, recorded in the Handler2 stats and passed with the dispatcher's
 * stored exception to reportDispatchError.
 */
package app.request;

import app.client.Listener;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.Unit;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class ExecuteTask3 extends Lambda implements Supplier2 {
    /**
     * The object tested by isEnabledOr. Its text also fills the warning when the target or its id
     * is null.
     */
    public final /* synthetic */ Object $disposed;
    /**
     * The value 110 passes even when the check is true. Otherwise this is the id added to the
     * pending ids and stored in the record.
     */
    public final /* synthetic */ int $token;
    public final /* synthetic */ Request $target;
    /**
     * Copied into each CallbackRecord as is; nothing in this class reads it otherwise.
     */
    public final /* synthetic */ boolean $allowName;
    /**
     * Optional; only its response stats are used.
     */
    public final /* synthetic */ Handler2 $nameOr;
    /**
     * The label used in both the warning message and the exception text.
     */
    public final /* synthetic */ String $stage;
    public final /* synthetic */ Listener $handler;
    public final /* synthetic */ Request $key;
    public final /* synthetic */ Object $callback;

    public ExecuteTask3(Object obj, int token, Request target, boolean allowName,
                                  Handler2 nameOr, String stage, Listener handler, 
                                  Request key, Object callback) {
        super(0);
        this.$disposed = obj;
        this.$token = token;
        this.$target = target;
        this.$allowName = allowName;
        this.$nameOr = nameOr;
        this.$stage = stage;
        this.$handler = handler;
        this.$key = key;
        this.$callback = callback;
    }

    @Override
    public Object get2() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Evaluated once. The same result drives the skip and is stored in the record.
        boolean disposed = EnabledKt.isEnabledOr(this.$disposed, false);
        if (disposed && this.$token != 110) {
            Logger logger = HandlerDispatcher.INSTANCE.getLogger();
            if (logger != null && logger.isEnabled(5)) {
                String disposedText = this.$disposed.toString();
                String msg = this.$target != null ? this.$target.getId() : null;
                if (msg == null) {
                    msg = disposedText;
                }

                // With stage "S" and target id "r1" this gives "!dispatch: S ~ r1". A null target
                // or id puts the object's text in place of "r1".
                String msg2 = "!dispatch: " + this.$stage + " ~ " + msg;
                IllegalStateException exception = (IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(
                    new IllegalStateException(msg2 != null ? msg2.toString() : null, null),
                    HandlerDispatcher.INSTANCE.getScope()
                );
                LogFailure failure = logger.throwableEntry(exception, "Cannot dispatch, disposed: %s ~ %s", this.$stage,
                    disposedText);
                if (failure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, failure);
                } else if (failure != null) {
                    logger.withTagLevel(logger.getTag(), 5, failure);
                }
            }
        } else {
            if (this.$target != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = this.$target.getPendingIds();
                if (pendingIds != null) {
                    pendingIds.add(this.$token);
                }
            }
            
            long startTime = System.currentTimeMillis();
            try {
                // Any throwable from accept is caught, so a listener failure only escapes
                // execute() through the secondary path below.
                this.$handler.accept(this.$key, this.$callback);
            } catch (Throwable t) {
                try {
                    HandlerDispatcher.INSTANCE.assignExceptionHandler(TuplesKt.to(t, false));
                } catch (Throwable t2) {
                    Pair<Throwable, Boolean> pair2 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                    Throwable exception2 = pair2.getFirst();
                    boolean mode2 = pair2.getSecond();

                    CallbackRecord record2 = new CallbackRecord(
                        this.$token, 
                        startTime, 
                        "exec", 
                        Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                        this.$allowName, 
                        disposed, 
                        exception2
                    );

                    Request target2 = this.$target;
                    if (target2 != null) {
                        QueueHelper.enqueue(target2, record2).remove(Integer.valueOf(this.$token));
                    }
                    
                    Handler2 handler2 = this.$nameOr;
                    if (handler2 != null) {
                        handler2.getRespStats().record(record2);
                    }
                    
                    HandlerDispatcher.INSTANCE.reportDispatchError(this.$token, exception2, mode2);
                    throw t2;
                }

                Pair<Throwable, Boolean> pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable exception = pair.getFirst();
                boolean mode = pair.getSecond();

                CallbackRecord record = new CallbackRecord(
                    this.$token, 
                    startTime, 
                    "exec", 
                    Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                    this.$allowName, 
                    disposed, 
                    exception
                );

                Request target = this.$target;
                if (target != null) {
                    QueueHelper.enqueue(target, record).remove(Integer.valueOf(this.$token));
                }

                Handler2 handler2 = this.$nameOr;
                if (handler2 != null) {
                    handler2.getRespStats().record(record);
                }

                HandlerDispatcher.INSTANCE.reportDispatchError(this.$token, exception, mode);
                // Prevents the normal-completion bookkeeping from running twice.
                return;
            }

            // After a normal return the stored pair is still read, so the record and
            // reportDispatchError happen on success too.
            Pair<Throwable, Boolean> pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
            Throwable exception = pair.getFirst();
            boolean mode = pair.getSecond();

            CallbackRecord record = new CallbackRecord(
                this.$token, 
                startTime, 
                "exec", 
                Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                this.$allowName, 
                disposed, 
                exception
            );

            Request target = this.$target;
            if (target != null) {
                QueueHelper.enqueue(target, record).remove(Integer.valueOf(this.$token));
            }

            Handler2 handler2 = this.$nameOr;
            if (handler2 != null) {
                handler2.getRespStats().record(record);
            }

            HandlerDispatcher.INSTANCE.reportDispatchError(this.$token, exception, mode);
        }
    }
}
