/*
 * Adapts an Action into a payment reference that carries a request id, forwarding errors to
 * wrapped.onDispatch.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.request.RequestTargetWrapper;

/**
 * Typed to Object rather than to app.event.Transaction2 like the sibling wrappers.
 */
public final class TransactionRequestId extends RequestTargetWrapper<Object> implements payment.request.PaymentReference {

    public final String requestId;

    public TransactionRequestId(Action action) {
        super(action);
        String maybeRequestId = action.getFirstArg(String.class, false);
        // A missing first argument becomes the same placeholder text that RequestIdRequest uses,
        // so the id never returns null.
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
