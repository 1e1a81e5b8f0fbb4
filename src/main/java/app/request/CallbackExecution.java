/*
 * Runs a ValueHandler's onSkipped callback for a request on whatever thread invokes it, and
 * records how the call went. When isEnabledOr reports true for the captured object and the token
 * is not 110, the callback is not run and only a warning is logged. Otherwise the token is added
 * to the request's pending ids and the callback runs. In every outcome, a CallbackRecord holding
 * the exception taken from HandlerDispatcher is queued on the request, fed to the Handler2 stats
 * and passed to reportDispatchError. CallbackTask builds this task for its renamed-thread path.
 */
package app.request;

import app.client.ValueHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.Unit;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class CallbackExecution extends Lambda implements Function0 {
    /**
     * Tested by isEnabledOr at run time. Its text is the fallback in the warning when the request
     * has no id, so it must be non-null when the check is true.
     */
    public final /* synthetic */ Object $isDisposed;
    /**
     * The value 110 passes even when the check is true. Otherwise this token is added to the
     * request's pending ids before the call and stored in every record.
     */
    public final /* synthetic */ int $token;
    /**
     * May be null. In that case no pending id is added and no record is queued on a request.
     */
    public final /* synthetic */ Request $targetRequest;
    public final /* synthetic */ boolean $allowsRename;
    /**
     * May be null. When present, its response stats receive each record.
     */
    public final /* synthetic */ Handler2 $handler2;
    public final /* synthetic */ String $threadLabel;
    public final /* synthetic */ ValueHandler $valueHandler;
    public final /* synthetic */ Request $callbackKey;
    public final /* synthetic */ Object $callbackData;
    public final /* synthetic */ Failure $failure;

    public CallbackExecution(Object obj, int token, Request request, boolean allowsRename, 
                            Handler2 h2, String threadLabel, ValueHandler vh, 
                            Request callbackKey, Object callbackData, Failure f) {
        super(0);
        this.$isDisposed = obj;
        this.$token = token;
        this.$targetRequest = request;
        this.$allowsRename = allowsRename;
        this.$handler2 = h2;
        this.$threadLabel = threadLabel;
        this.$valueHandler = vh;
        this.$callbackKey = callbackKey;
        this.$callbackData = callbackData;
        this.$failure = f;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Evaluated once and reused both for the skip decision and as a field of every
        // CallbackRecord.
        boolean enabled = EnabledKt.isEnabledOr(this.$isDisposed, false);
        
        if (enabled && this.$token != 110) {
            Logger logger = HandlerDispatcher.INSTANCE.getLogger();
            if (logger != null && logger.isEnabled(5)) {
                String disposedText = this.$isDisposed.toString();
                String id = this.$targetRequest != null ? this.$targetRequest.getId() : null;
                // Prefers the request id and falls back to the object's text. For example, a null
                // id yields "!dispatch: <label> ~ <object text>".
                String fallbackId = id != null ? id : disposedText;

                String label2 = "!dispatch: " + this.$threadLabel + " ~ " + fallbackId;
                IllegalStateException exception = (IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(
                    new IllegalStateException(label2 != null ? label2.toString() : null, null),
                    HandlerDispatcher.INSTANCE.getScope()
                );

                LogFailure logFailure = logger.throwableEntry(exception, 
                    "Cannot dispatch, disposed: %s ~ %s", 
                    this.$threadLabel, 
                    disposedText
                );
                
                if (logFailure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, logFailure);
                } else if (logFailure != null) {
                    logger.withTagLevel(logger.getTag(), 5, logFailure);
                }
            }
        } else {
            if (this.$targetRequest != null) {
                ConcurrentLinkedDeque<Integer> pendingIds = this.$targetRequest.getPendingIds();
                if (pendingIds != null) {
                    pendingIds.add(Integer.valueOf(this.$token));
                }
            }
            
            // The start time is stored in every record, including records for calls that threw.
            long startTime = System.currentTimeMillis();
            try {
                this.$valueHandler.onSkipped(this.$callbackKey, this.$callbackData, this.$failure);
            } catch (Throwable t) {
                try {
                    HandlerDispatcher.INSTANCE.assignExceptionHandler(TuplesKt.to(t, false));
                } catch (Throwable t2) {
                    // If handing the exception over fails, the same bookkeeping still runs, and
                    // then the secondary exception propagates to the caller.
                    Pair<Throwable, Boolean> pair2 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                    Throwable exception2 = (Throwable) pair2.getFirst();
                    boolean mode2 = ((Boolean) pair2.getSecond()).booleanValue();

                    CallbackRecord record2 = new CallbackRecord(
                        this.$token, 
                        startTime, 
                        "exec", 
                        Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                        this.$allowsRename, enabled, exception2
                    );

                    Request target2 = this.$targetRequest;
                    if (target2 != null) {
                        // Queues the record through QueueHelper and removes this token from the
                        // collection it returns.
                        QueueHelper.enqueue(target2, record2).remove(Integer.valueOf(this.$token));
                    }
                    
                    Handler2 h2 = this.$handler2;
                    if (h2 != null) {
                        h2.getRespStats().record(record2);
                    }
                    
                    HandlerDispatcher.INSTANCE.reportDispatchError(this.$token, exception2, mode2);
                    throw t2;
                }

                Pair<Throwable, Boolean> pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                Throwable exception = (Throwable) pair.getFirst();
                boolean mode = ((Boolean) pair.getSecond()).booleanValue();

                CallbackRecord record = new CallbackRecord(
                    this.$token, 
                    startTime, 
                    "exec", 
                    Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                    this.$allowsRename, enabled, exception
                );

                Request target = this.$targetRequest;
                if (target != null) {
                    QueueHelper.enqueue(target, record).remove(Integer.valueOf(this.$token));
                }

                Handler2 h2 = this.$handler2;
                if (h2 != null) {
                    h2.getRespStats().record(record);
                }

                HandlerDispatcher.INSTANCE.reportDispatchError(this.$token, exception, mode);
                // Returns here so the normal-completion bookkeeping below does not run a second
                // time.
                return;
            }

            // The pair is also taken after a normal return, so reportDispatchError is called after
            // every run, not only after failures.
            Pair<Throwable, Boolean> pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
            Throwable exception = (Throwable) pair.getFirst();
            boolean mode = ((Boolean) pair.getSecond()).booleanValue();

            CallbackRecord record = new CallbackRecord(
                this.$token, 
                startTime, 
                "exec", 
                Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                this.$allowsRename, enabled, exception
            );

            Request target = this.$targetRequest;
            if (target != null) {
                QueueHelper.enqueue(target, record).remove(Integer.valueOf(this.$token));
            }

            Handler2 h2 = this.$handler2;
            if (h2 != null) {
                h2.getRespStats().record(record);
            }

            HandlerDispatcher.INSTANCE.reportDispatchError(this.$token, exception, mode);
        }
    }
}
