package payment.request;

import app.event.TransactionResult;

/**
 * Cancels a transaction (by its token; without one, the latest cancellable request).
 */
public interface ErrorRequest extends Payload<TransactionResult> {
    String getToken();
}
