package app.request;

/**
 * Whether a request in the history may still be cancelled at the given time.
 */
public interface ExpiryCheck {
    boolean isExpired(Request2<?> request, long now);
}
