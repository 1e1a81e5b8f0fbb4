/*
 * Delivers a payload to a ValueHandler's onSkipped callback for a request, choosing to run it
 * either inline or through a renamed thread. A Failure payload is unwrapped into its value, and
 * the Failure itself is passed alongside it. A token comes from HandlerDispatcher; if storing it
 * gives null, the task throws, and that throwable, like any other from the body, is caught at the
 * end and logged instead of propagated. When the current handler is a Handler2 that is not
 * running, the call runs inline with the same skip check and bookkeeping as CallbackExecution.
 * Otherwise a CallbackExecution does that work inside withRenamedThread. Nothing happens when the
 * request is null.
 */
package app.request;

import android.os.Handler;
import app.client.ChannelType;
import app.client.ValueHandler;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.Unit;
import app.log.LogFailure;
import app.log.Logger;
import app.logging3.DelegatingLogger;
import app.util.EnabledKt;
import app.util.HandlerKt;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class CallbackTask extends Lambda implements Supplier2 {
    /**
     * Either a plain value or a Failure wrapping one; run() tells them apart with an instanceof
     * check.
     */
    public final /* synthetic */ Object $payload;
    /**
     * The request the callback is for. When null, run() returns without doing anything.
     */
    public final /* synthetic */ Request $v;
    public final /* synthetic */ ValueHandler<Object> $h;

    public CallbackTask(Object callbackData,
                            Request request, ValueHandler<Object> handler) {
        super(0);
        this.$payload = callbackData;
        this.$v = request;
        this.$h = handler;
    }

    @Override
    public Object get2() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        Object resolvedValue = this.$payload;
        Failure capturedFailure = null;

        // Check if we have a failure case to extract the actual value
        if (this.$payload instanceof Failure) {
            Failure failure = (Failure) this.$payload;
            // For a Failure payload, the callback receives getValue() as the value and the Failure
            // as its third argument. For any other payload, that argument stays null.
            resolvedValue = failure.getValue();
            capturedFailure = failure;
        }

        HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
        Request target = this.$v;
        ValueHandler<Object> valueHandler = this.$h;

        if (target != null) {
            try {
                Integer token = dispatcher.getTokenLow();
                Integer tokenResult = HandlerDispatcher.storeTokens(dispatcher, token, null);
                
                // A null result from storing the token stops the dispatch with the exception
                // below.
                if (tokenResult == null) {
                    Client client = ClientHolder.INSTANCE.getClient();
                    String errorMsg = "!callback";
                    // This throw does not leave run(); the outer catch logs it as a suppressed
                    // callback exception.
                    throw AppSwitchErrorsKt.attachAppSwitchFrame(
                        new IllegalStateException(errorMsg != null ? errorMsg.toString() : null, null), 
                        client
                    );
                } else {
                    int tokenInt = tokenResult;
                    String label = ThreadLabels.INSTANCE.formatLabel(tokenResult, true);
                    Handler currentHandler = dispatcher.getCurrentHandler();
                    // True when the caller is not on the current handler's thread. It becomes the
                    // record's rename flag and adds "!" to the handler name on the renamed-thread
                    // path.
                    boolean switchHandler = !dispatcher.isOnHandlerThread(currentHandler);
                    
                    // A handler that is not a Handler2 gives null here. That sends the call down
                    // the renamed-thread path.
                    Handler2 handler2 = currentHandler instanceof Handler2 ? (Handler2) currentHandler : null;
                    // Only a Handler2 that is not running makes the call inline on this thread.
                    if (handler2 != null && !handler2.isRunning()) {
                        boolean disposed = EnabledKt.isEnabledOr(target, false);
                        
                        // The request itself is the object checked. Token 110 passes even when the
                        // check is true.
                        if (disposed && tokenInt != 110) {
                            Logger logger = dispatcher.getLogger();
                            if (logger != null && logger.isEnabled(5)) {
                                String targetText = target.toString();
                                String id = target.getId();
                                String label2 = "!dispatch: " + label + " ~ " + (id == null ? targetText : id);
                                Client client = dispatcher.getScope();
                                IllegalStateException exception = (IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(
                                    new IllegalStateException(label2 != null ? label2.toString() : null, null),
                                    client
                                );
                                LogFailure logFailure = logger.throwableEntry(exception,
                                    "Cannot dispatch, disposed: %s ~ %s", 
                                    label, 
                                    targetText
                                );
                                if (logFailure instanceof LogFailure) {
                                    logger.withTagFailure(logger.getTag(), 5, logFailure);
                                } else if (logFailure != null) {
                                    logger.withTagLevel(logger.getTag(), 5, logFailure);
                                }
                            }
                        } else {
                            // The token is added before the callback runs and removed again in
                            // each bookkeeping branch below.
                            ConcurrentLinkedDeque<Integer> pendingIds = target.getPendingIds();
                            if (pendingIds != null) {
                                pendingIds.add(tokenResult);
                            }
                            
                            long startTime = System.currentTimeMillis();
                            try {
                                // The request serves both as the callback's key and as the request
                                // whose queues are updated.
                                valueHandler.onSkipped(target, resolvedValue, capturedFailure);
                            } catch (Throwable t) {
                                try {
                                    // If storing the exception itself throws, the bookkeeping
                                    // still runs and the secondary throwable is rethrown, then
                                    // caught by the outer catch.
                                    HandlerDispatcher.INSTANCE.assignExceptionHandler(TuplesKt.to(t, false));
                                } catch (Throwable t2) {
                                    Pair<Throwable, Boolean> pair2 = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                                    Throwable exception = pair2.getFirst();
                                    boolean mode = pair2.getSecond();
                                    
                                    CallbackRecord record = new CallbackRecord(
                                        tokenInt, 
                                        startTime, 
                                        "exec", 
                                        Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                                        switchHandler, 
                                        disposed, 
                                        exception
                                    );
                                    
                                    target.getExecQueue().record(record);
                                    target.getPendingIds().remove(tokenResult);
                                    if (handler2 != null) {
                                        handler2.getRespStats().record(record);
                                    }
                                    
                                    HandlerDispatcher.INSTANCE.reportDispatchError(tokenInt, exception, mode);
                                    throw t2;
                                }
                                
                                // The callback's exception is not rethrown. It reaches the record
                                // and reportDispatchError through the dispatcher's stored pair.
                                Pair<Throwable, Boolean> pair = HandlerDispatcher.INSTANCE.takeExceptionHandler();
                                Throwable exception = pair.getFirst();
                                boolean mode = pair.getSecond();
                                
                                CallbackRecord record = new CallbackRecord(
                                    tokenInt, 
                                    startTime, 
                                    "exec", 
                                    Boolean.valueOf(HandlerDispatcher.INSTANCE.isTracing()),
                                    switchHandler, 
                                    disposed, 
                                    exception
                                );
                                
                                target.getExecQueue().record(record);
                                target.getPendingIds().remove(tokenResult);
                                if (handler2 != null) {
                                    handler2.getRespStats().record(record);
                                }
                                
                                HandlerDispatcher.INSTANCE.reportDispatchError(tokenInt, exception, mode);
                                return;
                            }
                            
                            // The same bookkeeping runs after a normal return, so every inline
                            // call ends with a record and a reportDispatchError call.
                            Pair<Throwable, Boolean> pair = dispatcher.takeExceptionHandler();
                            Throwable exception = pair.getFirst();
                            boolean mode = pair.getSecond();
                            
                            CallbackRecord record = new CallbackRecord(
                                tokenInt, 
                                startTime, 
                                "exec", 
                                Boolean.valueOf(dispatcher.isTracing()),
                                switchHandler, 
                                disposed, 
                                exception
                            );
                            
                            target.getExecQueue().record(record);
                            target.getPendingIds().remove(tokenResult);
                            if (handler2 != null) {
                                handler2.getRespStats().record(record);
                            }
                            
                            dispatcher.reportDispatchError(tokenInt, exception, mode);
                        }
                    } else {
                        String handlerName;
                        // A null Handler2 or a null name falls back to a fixed default name.
                        if (handler2 == null || (handlerName = handler2.getName()) == null) {
                            handlerName = "acme-thread";
                        }
                        
                        // The first string is "token-id"; for example, token 7 and id "r1" give
                        // "7-r1". The second is the handler name with "!" appended when
                        // switchHandler is true. The request is passed as the checked object, the
                        // target and the key.
                        HandlerKt.withRenamedThread$default(
                            tokenInt + "-" + target.getId(), 
                            handlerName + (switchHandler ? "!" : ""), 
                            false, 
                            new CallbackExecution(target, tokenInt, target,
                                switchHandler, handler2, label, valueHandler, target, 
                                resolvedValue, capturedFailure),
                            4,
                            null
                        );
                    }
                }
            } catch (Throwable t) {
                // Catches everything from the block above, including the "!callback" exception and
                // rethrown bookkeeping failures, so run() does not throw. When the logger is null,
                // the throwable is dropped.
                DelegatingLogger logger = dispatcher.getLogger();
                if (logger != null) {
                    String label = ThreadLabels.formatLabel$default(ThreadLabels.INSTANCE, null, false, 2, null);
                    String dispatchMsg = "Suppressed %s callback exception: %s -> %s";
                    logger.atLevelWithThrow(6, t, dispatchMsg, ChannelType.POS, label, target);
                }
            }
        }
    }
}
