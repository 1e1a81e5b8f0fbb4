/*
 * Adapts an Action into a void request: the constructor copies the Action's flags and six
 * positional arguments, falling back to the default amount, and the callbacks forward to the
 * wrapped target. Amount queries are answered at once.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Listener;
import app.client.Transaction2;
import app.event.AmountQuery;
import app.event.CodedLabel;
import app.event.Money2;
import app.event.Result;
import app.event.Scheme;
import app.event.Transition;
import app.request.RequestTargetWrapper;

public final class PaymentRequest2 extends RequestTargetWrapper<app.event.Transaction2> implements payment.request.VoidRequest {

    public final boolean async;
    public final boolean cancelable;
    public final Money2 amount;
    public final String requestId;
    public final payment.request.CardSchemeType cardSchemeType;
    public final CodedLabel codedLabel;
    public final Result result;
    public final Boolean skipValidation;

    /**
     * The argument order matches AuthorizationRequest: amount, coded label, request id, card
     * scheme type, skip-validation flag and result, each read with the flag false.
     */
    public PaymentRequest2(Action action) {
        super(action);
        this.async = action.isAsync();
        this.cancelable = action.isCancelable();

        // amount
        Money2 maybeAmount = action.getFirstArg(Money2.class, false);
        // With no amount argument the shared PaymentDefaults amount of -1 is used, so getAmount
        // never returns null.
        this.amount = maybeAmount != null ? maybeAmount : PaymentDefaults.getDefaultAmount();

        // text
        this.codedLabel = action.getSecondArg(CodedLabel.class, false);
        this.requestId = action.getThirdArg(String.class, false);
        this.cardSchemeType = action.getFourthArg(payment.request.CardSchemeType.class, false);
        // Looked up by the primitive boolean class and cast to Boolean.
        this.skipValidation = (Boolean) action.getFifthArg(Boolean.TYPE, false);
        this.result = (Result) action.getSixthArg(Result.class, false);
    }

    @Override
    public void onAmountRequest(Transaction2 preparation, AmountQuery query, Listener.Filter<Money2> filter) {
        // Answers an amount query by passing the preparation, query and filter straight to the
        // inherited onSuccess.
        onSuccess(preparation, query, filter);
    }

    @Override
    public boolean isAsync() {
        return async;
    }

    @Override
    public void onPrepare(final Transaction2 preparation, final Object event, final ErrorInfo errnfo) {
        // Casting to app.event.Transaction2 throws ClassCastException for any other event type.
        wrapped.onPrepare(preparation, (app.event.Transaction2) event, errnfo);
    }

    @Override
    public void handleError(ExecutionContext<?> ctx, Transaction2 preparation, ErrorInfo errnfo) {
        // Errors go to wrapped.onDispatch with the same arguments.
        wrapped.onDispatch(ctx, preparation, errnfo);
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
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
    public payment.request.CardSchemeType getCardSchemeType() {
        return cardSchemeType;
    }

    @Override
    public CodedLabel getCodedLabel() {
        return codedLabel;
    }

    @Override
    public app.event.Result getResult() {
        return result;
    }

    @Override
    public Boolean getSkipValidation() {
        return skipValidation;
    }

    @Override
    public void onStateChange(Transaction2 preparation, Scheme state, Transition event) {
        wrapped.onStateChange(preparation, state, event);
    }
}
