/*
 * Callback given a context, a Transaction2 and the ErrorInfo describing a failure.
 */
package app.client;

public interface ErrorHandler extends Handler2 {
    void handleError(ExecutionContext<?> executionContext, Transaction2 transaction2, ErrorInfo errorInfo);
}
