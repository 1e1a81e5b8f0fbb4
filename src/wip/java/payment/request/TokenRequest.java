package payment.request;

import app.event.TransactionResult;

/**
 * The transaction of a token.
 */
public interface TokenRequest extends Payload<TransactionResult> {
    String getToken();
}
