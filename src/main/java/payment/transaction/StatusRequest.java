/*
 * Adapts an Action into a token request that holds its flags and a token, forwarding prepare,
 * error and state-change callbacks to the wrapped target.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.event.Scheme;
import app.event.Transition;
import app.request.RequestTargetWrapper;

public final class StatusRequest extends RequestTargetWrapper<app.event.Transaction2> implements payment.request.TokenRequest {

    public final boolean async;
    public final boolean cancelable;
    public final String token;

    /**
     * The token is the first argument, read with the flag false and cast to String; no fallback
     * applies if it is missing.
     */
    public StatusRequest(Action action) {
        super(action);
        this.async = action.isAsync();
        this.cancelable = action.isCancelable();

        // token
        this.token = (String) action.getFirstArg(String.class, false);
    }

    @Override
    public boolean isAsync() {
        return async;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onPrepare(final Transaction2 preparation, final Object event, final ErrorInfo errnfo) {
        // The event is cast to app.event.Transaction2, so another type throws ClassCastException.
        wrapped.onPrepare(preparation, (app.event.Transaction2) event, errnfo);
    }

    @Override
    public void handleError(ExecutionContext<?> ctx, Transaction2 preparation, ErrorInfo errnfo) {
        // Errors are forwarded to wrapped.onDispatch.
        wrapped.onDispatch(ctx, preparation, errnfo);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onStateChange(Transaction2 preparation, Scheme state, Transition event) {
        wrapped.onStateChange(preparation, state, event);
    }
}
