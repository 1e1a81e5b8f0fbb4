/*
 * Creates LocaleKey instances, handing back one shared root key whenever language and country are
 * blank or null and no locale is given.
 */
package app.format;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class LocaleKeyFactory {
    public static final LocaleKey rootKey = new LocaleKey((String) null, (String) null, (Locale) null, 7, (DefaultConstructorMarker) null);

    public static final LocaleKey getRootKey() {
        return rootKey;
    }

    // Keys without any non-blank part share the root key
    public static final LocaleKey create(String language, String country, Locale locale) {
        String str;
        CharSequence charSequence = language;
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            str = null;
        } else {
            str = language;
        }
        if (str == null) {
            CharSequence charSequence2 = country;
            // e.g. create(" ", null, null) returns rootKey, while create(null, null, Locale.US)
            // builds a new key; parts are passed on as given, since the constructor nulls blanks
            // and upper-cases the rest.
            if ((charSequence2 == null || StringsKt.isBlank(charSequence2) ? null : country) == null && locale == null) {
                return rootKey;
            }
        }
        return new LocaleKey(language, country, locale);
    }

    /**
     * Bits 1, 2 and 4 of i null out language, country and locale before create runs.
     */
    public static LocaleKey createWithDefaults(String language, String country, Locale locale, int i, Object object) {
        return create((i & 1) != 0 ? null : language, (i & 2) != 0 ? null : country, (i & 4) != 0 ? null : locale);
    }
}
