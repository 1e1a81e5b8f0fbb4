package app.client;

/**
 * What the caller does with a request an execution context made for its listener: set it up and let
 * it proceed (ExecutionContext.execute).
 */
public interface RetryPolicy {
    void configure(Request request);
}
