package app.client;

/**
 * The SDK's own status codes.
 */
public final class StatusCodes implements StatusSource {
    public static final StatusCodes INSTANCE = new StatusCodes();

    private StatusCodes() {
    }
}
