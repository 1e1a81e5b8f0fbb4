/*
 * Wraps an Action as an error request that carries a token and forwards errors to
 * wrapped.onDispatch.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.request.RequestTargetWrapper;

public final class ErrorRequestImpl extends RequestTargetWrapper<app.event.Transaction2> implements payment.request.ErrorRequest {

    public final String token;

    public ErrorRequestImpl(Action action) {
        // The token is the first argument, read with the flag true where the sibling request
        // classes pass false.
        super(action);

        // token
        this.token = action.getFirstArg(String.class, true);
    }

    @Override
    public void handleError(ExecutionContext<?> ctx, Transaction2 preparation, ErrorInfo errnfo) {
        wrapped.onDispatch(ctx, preparation, errnfo);
    }

    @Override
    public String getToken() {
        return token;
    }
}
