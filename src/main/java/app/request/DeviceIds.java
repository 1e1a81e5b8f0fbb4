package app.request;

import java.util.UUID;

/**
 * The id of this run of the app, sent with the failures it reports.
 */
public final class DeviceIds {
    public static final String sessionId = UUID.randomUUID().toString();

    private DeviceIds() {
    }

    public static String currentSessionId() {
        return sessionId;
    }
}
