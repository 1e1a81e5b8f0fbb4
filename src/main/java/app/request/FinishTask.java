/*
 * Completes a dispatch with a given failure once this task runs on its handler. With no callback,
 * it restarts through startDispatch using the listener, timeout and failure. With a callback, it
 * calls dispatch with a null first argument, the failure and the callback.
 */
package app.request;

import app.client.Callback;
import app.client.Listener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FinishTask extends Lambda implements Function0 {
    public final /* synthetic */ Callback $callback;
    public final /* synthetic */ RequestDispatcher $requestDispatcher;
    public final /* synthetic */ Listener $listener;
    /**
     * Used only on the no-callback path; may be null.
     */
    public final /* synthetic */ Long $timeoutMillis;
    public final /* synthetic */ Failure $cancel;

    public FinishTask(Callback callback, RequestDispatcher requestDispatcher, 
                           Listener listener, Long timeoutMillis, Failure cancel) {
        super(0);
        this.$callback = callback;
        this.$requestDispatcher = requestDispatcher;
        this.$listener = listener;
        this.$timeoutMillis = timeoutMillis;
        this.$cancel = cancel;
    }

    @Override
    public Object invoke() {
        finish();
        return Unit.INSTANCE;
    }

    public final void finish() {
        Callback callback = this.$callback;
        RequestDispatcher requestDispatcher = this.$requestDispatcher;
        // A callback takes priority: the listener and timeout are ignored whenever one is present.
        if (callback == null) {
            RequestDispatcher.startDispatch(requestDispatcher, this.$listener, null, this.$timeoutMillis, this.$cancel,
                    false, false, 34, null);
        } else {
            requestDispatcher.dispatch(null, this.$cancel, callback);
        }
    }
}
