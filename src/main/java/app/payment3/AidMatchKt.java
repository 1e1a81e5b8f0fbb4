/*
 * Checks whether a non-null, non-blank candidate contains the given AID text, ignoring case;
 * matches applies the same test.
 */
package app.payment3;

import kotlin.text.StringsKt;

public final class AidMatchKt {
    public static final boolean matchesIgnoreCase(String str, String match) {
        return match != null && StringsKt.isBlank(match) != true && StringsKt.contains(match, str, true);
    }

    public static final boolean matches(String str, String match) {
        return matchesIgnoreCase(str, match);
    }
}
