package app.bundle;

import app.client.Action;

import store.ResultCallback;

/**
 * The store side's counterpart of payment.transaction.PaymentDefaults.resolve: the listener a store
 * or login call is validated as. A listener passes through unchanged; an Action has no store
 * wrapper to stand for it, so it cannot be resolved and gives null (PaymentHandler.buildRequest
 * then builds no validator).
 */
public final class RequestSplitter {
    private RequestSplitter() {
    }

    public static final ResultCallback<?> resolve(ResultCallback<?> callback, PaymentHandler handler) {
        return callback instanceof Action ? null : callback;
    }
}
