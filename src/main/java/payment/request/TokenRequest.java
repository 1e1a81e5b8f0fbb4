package payment.request;

import app.event.Transaction2;

/**
 * The transaction of a token.
 */
public interface TokenRequest extends Payload<Transaction2> {
    String getToken();
}
