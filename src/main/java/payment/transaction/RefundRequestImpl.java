/*
 * Adapts an Action into a refund request that holds its flags, amount, coded label and request id,
 * forwarding prepare, error and state-change callbacks to the wrapped target.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.event.CodedLabel;
import app.event.Money2;
import app.event.Scheme;
import app.event.Transition;
import app.request.RequestTargetWrapper;

public final class RefundRequestImpl extends RequestTargetWrapper<app.event.Transaction2> implements payment.request.RefundRequest {

    public final boolean async;
    public final boolean cancelable;
    public final Money2 amount;
    public final String requestId;
    public final CodedLabel codedLabel;

    /**
     * Three arguments are read, amount, coded label and request id, all with the flag false;
     * unlike PaymentRequest2, no default replaces a missing amount.
     */
    public RefundRequestImpl(Action action) {
        super(action);
        this.async = action.isAsync();
        this.cancelable = action.isCancelable();

        // amount
        this.amount = action.getFirstArg(Money2.class, false);

        // text
        this.codedLabel = action.getSecondArg(CodedLabel.class, false);
        this.requestId = action.getThirdArg(String.class, false);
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
    public Money2 getAmount() {
        return amount;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public CodedLabel getCodedLabel() {
        return codedLabel;
    }

    @Override
    public void onStateChange(Transaction2 preparation, Scheme state, Transition event) {
        // State changes pass straight to the wrapped target.
        wrapped.onStateChange(preparation, state, event);
    }

    @Override
    public boolean isAsync() {
        return async;
    }
}
