package app.request;

import app.bundle2.ClientConnection;

/**
 * The connection to the payment-server app, while there is one.
 */
public final class ServiceState {
    public static final ServiceState INSTANCE = new ServiceState();

    public volatile ClientConnection connection;

    private ServiceState() {
    }

    public final ClientConnection getConnection() {
        return connection;
    }

    public final void setConnection(ClientConnection connection) {
        this.connection = connection;
    }
}
