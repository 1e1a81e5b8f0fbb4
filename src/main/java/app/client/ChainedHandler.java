/*
 * Combines start, response and finish handling in one handler. Each default method asks
 * PackageUtilsKt.createTransport for a delegate, built from the options of the transaction's route
 * scope or, in onStep, of the execution context's scope. It forwards the event when a delegate
 * comes back and drops it otherwise. Factory.create assembles an instance from separate handlers:
 * responses always go to the given response handler, while start and finish go to their handlers
 * when present and otherwise fall back to this delegation.
 */
package app.client;

import kotlin.Unit;

public interface ChainedHandler extends StartHandler, ResponseHandler, FinishHandler {
    /**
     * An alias for Factory.instance; Handlers.chain creates instances through it.
     */
    public static final Factory cancellation = Factory.instance;

    @Override
    default void onFinish(Transaction2 transaction, boolean z, ErrorInfo errorInfo) {
        // A null result from createTransport means the event is not forwarded and nothing happens.
        ChainedHandler createTransport = PackageUtilsKt.createTransport(transaction.getRoute().getScope().getOptions(), this);
        if (createTransport != null) {
            createTransport.onFinish(transaction, z, errorInfo);
        }
    }

    @Override
    default void onResponse(Transaction2 transaction, Response2 response2) {
        ChainedHandler createTransport = PackageUtilsKt.createTransport(transaction.getRoute().getScope().getOptions(), this);
        if (createTransport != null) {
            createTransport.onResponse(transaction, response2);
        }
    }

    @Override
    default void onStart(Transaction2 transaction) {
        ChainedHandler createTransport = PackageUtilsKt.createTransport(transaction.getRoute().getScope().getOptions(), this);
        if (createTransport != null) {
            createTransport.onStart(transaction);
        }
    }

    /**
     * Unlike the other defaults, this one takes its options from the execution context's scope,
     * not from a transaction's route.
     */
    default void onStep(ExecutionContext<?> executionContext, Long l, Transaction2 transaction, Object obj) {
        ChainedHandler createTransport = PackageUtilsKt.createTransport(executionContext.getScope().getOptions(), this);
        if (createTransport != null) {
            createTransport.onStep(executionContext, l, transaction, obj);
        }
    }

    default void onWarning(Transaction2 transaction, String message) {
        ChainedHandler createTransport = PackageUtilsKt.createTransport(transaction.getRoute().getScope().getOptions(), this);
        if (createTransport != null) {
            createTransport.onWarning(transaction, message);
        }
    }

    public static final class Factory {
        public static final Factory instance = new Factory();

        /**
         * startHandler and finishHandler may be null and are then replaced by the default
         * delegation; responseHandler is called directly.
         */
        public final ChainedHandler create(final StartHandler startHandler, final FinishHandler finishHandler, final ResponseHandler responseHandler) {
            return new ChainedHandler() {
                @Override
                public void onResponse(Transaction2 transaction, Response2 response2) {
                    responseHandler.onResponse(transaction, response2);
                }

                @Override
                public void onStart(Transaction2 transaction) {
                    // unit records whether the supplied handler ran; null means none was given, so
                    // the interface default takes over.
                    Unit unit;
                    StartHandler startHandler2 = startHandler;
                    if (startHandler2 != null) {
                        startHandler2.onStart(transaction);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        // Runs the default onStart with this anonymous instance as the handler
                        // passed to createTransport.
                        ChainedHandler.super.onStart(transaction);
                    }
                }

                @Override
                public void onFinish(Transaction2 transaction, boolean z, ErrorInfo errorInfo) {
                    Unit unit;
                    FinishHandler finishHandler2 = finishHandler;
                    if (finishHandler2 != null) {
                        finishHandler2.onFinish(transaction, z, errorInfo);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        ChainedHandler.super.onFinish(transaction, z, errorInfo);
                    }
                }

                @Override
                public String toString() {
                    // The identity hash tells separate instances apart in logs, since every
                    // instance has the same class name.
                    return "RequestHandler[" + System.identityHashCode(this) + "]";
                }
            };
        }
    }
}
