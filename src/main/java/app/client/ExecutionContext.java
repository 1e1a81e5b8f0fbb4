/*
 * Context that exposes a ClientScope and decides on retries; execute is the shorthand that passes
 * a null Long to shouldRetryAt.
 */
package app.client;

public interface ExecutionContext<A extends Listener<?>> extends ActionIterable {
    ClientScope getScope();

    default boolean execute(A listener, RetryPolicy retryPolicy) {
        return shouldRetryAt(listener, null, retryPolicy);
    }

    boolean shouldRetryAt(A listener, Long l, RetryPolicy retryPolicy);
}
