package payment.request;

import app.client.ErrorInfo;
import app.client.Listener;
import app.client.Transaction2;
import app.event.Scheme;
import app.event.Transition;

/**
 * A payment request the app hands to the payment-server app (TransactionProcessor): a listener of
 * its result, told when the request is prepared and when its state changes. By default a request
 * is neither asynchronous nor cancellable and ignores those events.
 */
public interface Payload<R> extends Listener<R> {
    default boolean isAsync() {
        return false;
    }

    default boolean isCancelable() {
        return false;
    }

    default void onPrepare(Transaction2 transaction, Object event, ErrorInfo error) {
    }

    default void onStateChange(Transaction2 transaction, Scheme state, Transition event) {
    }
}
