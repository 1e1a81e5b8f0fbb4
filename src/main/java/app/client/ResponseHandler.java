package app.client;

/**
 * Handler2 that receives each Response2 for a transaction through onResponse.
 */
public interface ResponseHandler extends  Handler2 {
    void onResponse(Transaction2 transaction, Response2 response);
}
