/*
 * Kind of ErrorHandler whose default handleError throws a FailureException built from the
 * transaction and error. The nested factory adapts any ErrorHandler into this type, so code that
 * needs a FailureHandler can accept plain handlers too.
 */
package app.client;

public interface FailureHandler extends ErrorHandler {
    public static final FailureHandlerFactory FACTORY = FailureHandlerFactory.INSTANCE;

    @Override
    default void handleError(ExecutionContext<?> executionContext, Transaction2 transaction2, ErrorInfo errorInfo) {
        throw new FailureException(transaction2, errorInfo);
    }

    public static final class FailureHandlerFactory {
        public static final FailureHandlerFactory INSTANCE = new FailureHandlerFactory();

        /**
         * If the handler already is a FailureHandler, it is returned unchanged. Any other handler
         * is wrapped in an anonymous FailureHandler that forwards handleError to it, so the
         * wrapper keeps the wrapped handler's behavior instead of the throwing default.
         */
        public final FailureHandler wrap(final ErrorHandler errorHandler) {
            return errorHandler instanceof FailureHandler ? (FailureHandler) errorHandler : new FailureHandler() {
                @Override
                public void handleError(ExecutionContext<?> executionContext, Transaction2 transaction2, ErrorInfo errorInfo) {
                    errorHandler.handleError(executionContext, transaction2, errorInfo);
                }

                @Override
                public String toString() {
                    // The identity hash tells separate wrappers apart in logs; the wrapped handler
                    // is not shown.
                    return "FailureHandler[" + System.identityHashCode(this) + ']';
                }
            };
        }
    }
}
