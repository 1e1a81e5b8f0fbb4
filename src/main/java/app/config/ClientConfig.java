package app.config;

import app.client.ExecutionContext;
import app.client.Transaction2;

import payment.request.Payload;
import payment.request.RequestParams;

/**
 * The transaction side of a client (ClientScope.getConfig), which runs the payment requests: a caller
 * executes a payment listener and, before the request proceeds, sets its parameters.
 */
public interface ClientConfig extends ExecutionContext<Payload<?>> {
    RequestParams toRequestParams(Transaction2 transaction);
}
