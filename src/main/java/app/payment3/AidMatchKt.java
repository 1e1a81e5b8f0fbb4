package app.payment3;

import app.strings.StringUtils;

public final class AidMatchKt {
    public static final boolean matchesIgnoreCase(String str, String match) {
        // Null or blank input never matches. Otherwise this is a case-insensitive containment
        // test.
        return match != null && StringUtils.isBlank(match) != true && StringUtils.contains(match, str, true);
    }

    public static final boolean matches(String str, String match) {
        return matchesIgnoreCase(str, match);
    }
}
