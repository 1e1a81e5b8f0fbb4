package app.client;

/**
 * Handler2 notified through onStart with the transaction being started.
 */
public interface StartHandler extends Handler2 {
    void onStart(Transaction2 transaction);
}
