/*
 * Name helpers for packages. normalizeName lowercases a name and rejects characters outside a
 * fixed set. whiteLabelValue parses a prefix of white-label package names. commonValueOf returns a
 * description only if every package in a group shares it.
 */
package app.client;

import app.event.Parsers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Locale;

final class NameUtils {
    public static final String normalizeName(String str, String str2) {
        // Lowercasing happens before the check, so uppercase ASCII is accepted. For example,
        // "My-App.V2" becomes "my-app.v2", while "my app" throws "invalid <label>: 'my app'" with
        // the original text.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        // Locale.ROOT keeps results independent of the device locale; allowed characters are a-z,
        // 0-9, dot, hyphen and underscore.
        if (new Regex("[^a-z0-9.\\-_]").containsMatchIn(lowerCase)) {
            throw new IllegalArgumentException("invalid " + str2 + ": '" + str + '\'');
        }
        return lowerCase;
    }

    public static final String normalizeNameAlias(String str, String str2) {
        return normalizeName(str, str2);
    }

    public static final String whiteLabelValue(PackageId packageId) {
        if (packageId.getKind() == PackageType.WHITE_LABEL) {
            // Only WHITE_LABEL packages qualify; the first 11 characters of the package name, or
            // all of it if shorter, are parsed together with the package.
            return Parsers.parse(StringsKt.take(packageId.getPackageName(), 11), packageId);
        }
        return null;
    }

    /**
     * Returns null when the iterable is null or empty, when any package has no description, or as
     * soon as two descriptions differ.
     */
    public static final String commonValueOf(Iterable<PackageId> iterable) {
        String str = null;
        if (iterable != null) {
            String str2 = null;
            for (PackageId packageId : iterable) {
                String describePackage = PackageUtilsKt.describePackage(packageId);
                if (describePackage == null) {
                    return null;
                }
                if (str2 == null) {
                    str2 = describePackage;
                } else if (!Intrinsics.areEqual(str2, describePackage)) {
                    return null;
                }
            }
            return str2;
        }
        return str;
    }
}
