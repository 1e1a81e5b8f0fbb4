/*
 * Two process scopes that print in lower case, such as "app"; opposite swaps APP and NATIVE.
 */
package app.util;

import java.util.Locale;

public enum ProcessScope {
    APP,
    NATIVE;


    public static final ProcessScope[] all() {
        return new ProcessScope[]{APP, NATIVE};
    }

    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }

    public final ProcessScope opposite() {
        return this == APP ? NATIVE : APP;
    }
}
