package app.client;

import java.util.Locale;

/**
 * The merchant connection mode.
 */
public enum ConnectionMode {

    /**
     * The merchant is managed locally.
     */
    LOCAL,

    /**
     * The merchant is managed remotely.
     */
    REMOTE;

    public final boolean isLocal() {
        return this == LOCAL;
    }

    @Override
    public String toString() {
        // Locale.US keeps the lowercase form the same under any default locale: "local" and
        // "remote".
        return name().toLowerCase(Locale.US);
    }
}
