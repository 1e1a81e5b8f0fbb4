package app.bridge;

/**
 * No reply to a message within its time.
 */
public final class RequestTimeout extends CodedException {
    public RequestTimeout(Version id, String message) {
        super(id, message, true);
    }
}
