package app.client;

/**
 * What the caller does with a request an execution context created for its listener, before it is
 * processed (ExecutionContext.execute).
 */
public interface RetryPolicy {
    void configure(Transaction2 request);
}
