package app.config;

/**
 * The transaction side of a client (ClientScope.getConfig), which runs the payment requests.
 */
public interface ClientConfig {
}
