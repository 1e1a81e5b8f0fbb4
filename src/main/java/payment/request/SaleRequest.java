package payment.request;

import app.event.CodedLabel;
import app.event.Money2;
import app.event.Result;
import app.event.Transaction2;

/**
 * A card sale: the amount, the request id, the card scheme asked for, a label, the expected result
 * and whether validation is skipped. Only the amount and the request id are required; the rest are
 * the payment-server app's defaults unless given.
 */
public interface SaleRequest extends Payload<Transaction2> {
    Money2 getAmount();

    String getRequestId();

    default CardSchemeType getCardSchemeType() {
        return null;
    }

    default CodedLabel getCodedLabel() {
        return null;
    }

    default Result getResult() {
        return null;
    }

    default Boolean getSkipValidation() {
        return null;
    }
}
