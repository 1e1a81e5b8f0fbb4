/*
 * Listener type at which Client.resolveAs and resolveContext stop instead of falling back to the
 * options. It admits every level, routes success to handleError and always reports true.
 */
package app.request;

import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Listener;
import app.client.Transaction2;
import app.log.ThresholdSource;

public interface Fallback<R> extends Listener<R>, ThresholdSource {
    @Override
    default Integer getMinLevel() {
        return Integer.MIN_VALUE;
    }
    
    default boolean handleSuccess(final ExecutionContext<?> executionContext, final Transaction2 transaction2, final ErrorInfo errorInfo, final Object value) {
        this.handleError(executionContext, transaction2, errorInfo);
        return true;
    }
    
    default boolean supportsFallback() {
        return true;
    }
}
