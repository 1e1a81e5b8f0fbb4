/*
 * Strips one leading FIELD_ or VAR_ prefix, in any letter case, from a key; other names come back
 * unchanged.
 */
package app.format;

import kotlin.text.StringsKt;

public final class KeyNormalizer {
    // Removes a leading FIELD_ or VAR_ prefix, ignoring case
    public static final String stripPrefix(String name) {
        int prefixLength;
        if (StringsKt.startsWith(name, "FIELD_", true)) {
            prefixLength = 6;
        } else {
            if (!StringsKt.startsWith(name, "VAR_", true)) {
                return name;
            }
            prefixLength = 4;
        }
        // Only one prefix goes: "VAR_FIELD_X" gives "FIELD_X".
        name = StringsKt.drop(name, prefixLength);
        return name;
    }
}
