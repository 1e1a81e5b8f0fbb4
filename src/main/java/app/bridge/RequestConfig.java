package app.bridge;

import android.os.Looper;

import app.log.Logger;

/**
 * What a message router and its bridge are configured with: the logger, the looper the bridge
 * receives on (null or the main looper gives a worker thread), the lowest route to speak, the
 * per-id policies, and three switches.
 */
public interface RequestConfig {
    Logger getLogger();

    Looper getLooper();

    Version2 getMinVersion();

    /** Whether raw messages are logged with the envelopes (also the default FetchPolicy.retry). */
    boolean getRetry();

    /** Whether a second send of the same sequence number is refused instead of only logged. */
    boolean isCacheEnabled();

    /** Whether the looper's and the bridge's raw messages are logged. */
    boolean isRetryable();

    /** The settings of one message id, or null for the router's default. */
    FetchPolicy policyFor(Version id);
}
