package app.request;

/**
 * When the payment-server app's quarantine ends: while an end is set, the client neither pings the
 * server app nor asks it to acknowledge offloaded logs. Nothing in this app sets one.
 */
public final class QuarantineManager {
    public static final QuarantineManager INSTANCE = new QuarantineManager();
    public volatile Long quarantineEnd;

    private QuarantineManager() {
    }

    public final Long getQuarantineEnd() {
        return this.quarantineEnd;
    }
}
