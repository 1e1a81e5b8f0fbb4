package payment.request;

import app.client.ConnectionMode;

/**
 * What the caller of a payment request may set before it proceeds (TransactionRequestOptions): where
 * it runs, on the terminal or remotely, and how long its answer may take.
 */
public interface RequestParams {
    void setExecutionTargetValue(ConnectionMode executionTarget);

    void setTimeout(Long timeout);
}
