package app.prefs.keys;

import app.bridge.Version;

/**
 * Message ids of the connection itself (major 1): the ping, and the two acknowledgement groups
 * (majors 5 and 6) whose messages are answered with TaskOutcome.ACK. The primary and secondary keys
 * are tagged with a spec's index (their minor) in the defaults of a result handler.
 */
public final class SmallMetricCatalog {
    public static final SmallMetricCatalog INSTANCE = new SmallMetricCatalog();
    public static final Companion Companion = new Companion();

    public final Version ping = new Version(1, 1);

    public final Version pingKey() {
        return ping;
    }

    public static final class Companion {
        public final Version ACK_A = new Version(5, 0);
        public final Version ACK_B = new Version(6, 0);
        public final Version primaryKey = new Version(5, 0);
        public final Version secondaryKey = new Version(6, 0);

        public final Version getPrimaryKey() {
            return primaryKey;
        }

        public final Version getSecondaryKey() {
            return secondaryKey;
        }
    }
}
