package payment.request;

import app.event.Transaction2;

/**
 * Cancels a transaction (by its token; without one, the latest cancellable request).
 */
public interface ErrorRequest extends Payload<Transaction2> {
    String getToken();
}
