/*
 * Lists four channel kinds: POS and POS_LINK map to LOCAL storage and the rest to REMOTE. Each
 * prints as its lowercase name, with Locale.US so output does not vary by device locale.
 */
package app.client;

import java.util.Locale;

public enum ChannelType {
    POS,
    POS_LINK,
    CLOUD,
    APP;

    public final ConnectionMode storage() {
        return (this == POS || this == POS_LINK) ? ConnectionMode.LOCAL : ConnectionMode.REMOTE;
    }

    @Override
    public String toString() {
        String lowerCase = name().toLowerCase(Locale.US);
        return lowerCase;
    }
}
