package payment.request;

import app.event.CodedLabel;
import app.event.Money2;
import app.event.Transaction2;

/**
 * A refund of an amount, with the request id and a label.
 */
public interface RefundRequest extends Payload<Transaction2> {
    Money2 getAmount();

    String getRequestId();

    CodedLabel getCodedLabel();
}
