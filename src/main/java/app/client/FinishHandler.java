package app.client;

/**
 * Handler2 notified through onFinish with the transaction, a canceled flag and error information.
 */
public interface FinishHandler extends Handler2 {
    void onFinish(Transaction2 transaction, boolean canceled, ErrorInfo errorInfo);
}
