/*
 * Adapts an Action into an auth request that carries only a request id, forwarding errors to
 * wrapped.onDispatch.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.request.RequestTargetWrapper;

public final class RequestIdRequest extends RequestTargetWrapper<app.event.Transaction2> implements payment.request.AuthRequest {

    public final String requestId;

    public RequestIdRequest(Action action) {
        super(action);
        String maybeRequestId = action.getFirstArg(String.class, false);
        // A missing first argument is replaced by a fixed placeholder text, so getRequestId never
        // returns null.
        this.requestId = maybeRequestId != null ? maybeRequestId : "missing transaction request id";
    }

    @Override
    public void handleError(ExecutionContext<?> ctx, Transaction2 preparation, ErrorInfo errnfo) {
        wrapped.onDispatch(ctx, preparation, errnfo);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
