/*
 * Stateful extension whose defaults report not cancelled and ignore skipped results.
 */
package app.client;

public interface ValueHandler<R> extends Stateful<R> {
    default boolean isCancelled() {
        return false;
    }

    default void onSkipped(Transaction2 transaction2, R r, ErrorInfo errorInfo) {
    }
}
