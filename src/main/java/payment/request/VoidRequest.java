package payment.request;

import app.client.Listener;
import app.client.Transaction2;
import app.event.AmountQuery;
import app.event.CodedLabel;
import app.event.Money2;
import app.event.Result;

/**
 * The void of a card sale, asked like a sale; the payment-server app may ask for the amount.
 */
public interface VoidRequest extends Payload<app.event.Transaction2> {
    Money2 getAmount();

    String getRequestId();

    CardSchemeType getCardSchemeType();

    CodedLabel getCodedLabel();

    Result getResult();

    Boolean getSkipValidation();

    void onAmountRequest(Transaction2 transaction, AmountQuery query, Listener.Filter<Money2> filter);
}
