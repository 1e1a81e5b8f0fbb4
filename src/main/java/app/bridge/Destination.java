package app.bridge;

/**
 * Whether a failure happened on the other side (the payment-server app) or here.
 */
public interface Destination {
    boolean isRemote();
}
