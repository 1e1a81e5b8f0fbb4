package app.bind;

import java.util.Locale;

/**
 * Kind of service operation; prints as its lower-case name.
 */
public enum BindPhase {
    START,
    BIND,
    BIND_TUNNEL,
    UNBIND;

    BindPhase() {
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the names stable; under a Turkish locale "BIND" would otherwise
        // lower-case to a dotless ı.
        return name().toLowerCase(Locale.ROOT);
    }
}
