package payment.request;

import app.client.Transaction2;
import app.event.Scheme;
import app.payment3.PaymentRecord;

/**
 * A payment request that is told the payment's record (its status and identity) as soon as the payment-server app
 * has one.
 */
public interface IdRequest extends Payload<Object> {
    void execute(Transaction2 transaction, Scheme status, PaymentRecord record);
}
