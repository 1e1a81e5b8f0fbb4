package app.bridge;

/**
 * The payment-server app could not serve a message.
 */
public final class ServiceException extends CodedException {
    public ServiceException(Version id, String message) {
        super(id, message, true);
    }
}
