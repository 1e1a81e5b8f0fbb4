package payment.request;

import app.event.Transaction2;

/**
 * The transaction of a request id.
 */
public interface AuthRequest extends Payload<Transaction2> {
    String getRequestId();
}
