package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Per-message settings of a message id: the label its sends are logged under (key), whether its
 * replies are served from the cache only, whether it may go to the network, whether the raw
 * message is logged with it (retry), and an optional reply timeout in milliseconds.
 */
public final class FetchPolicy {
    public final String key;
    public final boolean cacheOnly;
    public final boolean networkAllowed;
    public final boolean retry;
    public final Long timeout;

    public FetchPolicy(String key, boolean cacheOnly, boolean networkAllowed, boolean retry, Long timeout) {
        this.key = key;
        this.cacheOnly = cacheOnly;
        this.networkAllowed = networkAllowed;
        this.retry = retry;
        this.timeout = timeout;
    }

    /** Default-argument constructor: bits 1, 2, 4, 8 and 16 give null, false, false, false and null. */
    public FetchPolicy(String key, boolean cacheOnly, boolean networkAllowed, boolean retry, Long timeout, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? false : cacheOnly, (mask & 4) != 0 ? false : networkAllowed,
                (mask & 8) != 0 ? false : retry, (mask & 16) != 0 ? null : timeout);
    }

    public final String getKey() {
        return key;
    }

    public final boolean getRetry() {
        return retry;
    }

    public final boolean isCacheOnly() {
        return cacheOnly;
    }

    public final boolean isNetworkAllowed() {
        return networkAllowed;
    }

    public final Long getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "FetchPolicy(" + key + (cacheOnly ? ", cache" : "") + (networkAllowed ? ", net" : "") + (retry ? ", raw" : "")
                + (timeout != null ? ", " + timeout + "ms" : "") + ")";
    }
}
