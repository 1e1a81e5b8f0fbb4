package payment.request;

import app.event.TransactionResult;

/**
 * The transaction of a request id.
 */
public interface AuthRequest extends Payload<TransactionResult> {
    String getRequestId();
}
