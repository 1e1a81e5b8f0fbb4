package payment.request;

import app.event.CodedLabel;
import app.event.Money2;
import app.event.Result;
import app.event.Transaction2;

/**
 * A card sale: the amount, the request id, the card scheme asked for, a label, the expected result
 * and whether validation is skipped.
 */
public interface SaleRequest extends Payload<Transaction2> {
    Money2 getAmount();

    String getRequestId();

    CardSchemeType getCardSchemeType();

    CodedLabel getCodedLabel();

    Result getResult();

    Boolean getSkipValidation();
}
