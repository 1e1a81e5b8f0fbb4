package app.client;

/**
 * Both methods are no-ops by default, so implementers override only what they need.
 */
public interface ClientListener {

    /**
     * Invoked with the client and the session.
     */
    default void onResult(ClientScope client, Session session) {
    }

    /**
     * Invoked with the client, the session and an error.
     */
    default void onEvent(ClientScope client, Session session, ErrorInfo errorInfo) {
    }
}
