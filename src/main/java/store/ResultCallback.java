/*
 * Base listener for the store callback interfaces; handleError only forwards to Listener's own
 * default, so implementors inherit that behaviour unchanged.
 */
package store;

import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Listener;
import app.client.Transaction2;

public interface ResultCallback<R> extends Listener<R> {
    @Override
    default void handleError(ExecutionContext<?> context, Transaction2 call, ErrorInfo error) {
        Listener.super.handleError(context, call, error);
    }
}
