/*
 * A FailureHandler that accepts a typed result per transaction, with handleError deferring to
 * FailureHandler's default. The nested Filter matches results, and its test method calls matchWith
 * with no finish callback.
 */
package app.client;

public interface Listener<R>  extends FailureHandler {

    @Override
    default void handleError(ExecutionContext<?> execution, Transaction2 transaction, ErrorInfo error) {
        FailureHandler.super.handleError(execution, transaction, error);
    }

    void accept(Transaction2 transaction, R result);

    public interface Filter<T> {
        boolean matches(Transaction2 transaction, T result);

        default boolean test(Transaction2 transaction, int result, String message) {
            return matchWith(transaction, result, message, null);
        }

        boolean matchWith(Transaction2 transaction, int resultCode, String message, FinishHandler callback);
    }

}
