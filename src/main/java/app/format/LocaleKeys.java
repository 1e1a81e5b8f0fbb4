/*
 * Static entry points that forward to KeyNormalizer, TextTrimmer, LocaleKeyFactory and
 * Directionality without adding behaviour.
 */
package app.format;

import java.util.Locale;

import receipt.template.Attributes;
import receipt.template.ListElement;

public final class LocaleKeys {
    public static final String normalizeKey(String name) {
        return KeyNormalizer.stripPrefix(name);
    }

    public static final String trimText(String text, boolean trimSpaces) {
        return TextTrimmer.trim(text, trimSpaces);
    }

    public static final LocaleKey rootKey() {
        return LocaleKeyFactory.getRootKey();
    }

    public static final LocaleKey localeKey(String language, String country, Locale locale) {
        return LocaleKeyFactory.create(language, country, locale);
    }

    public static LocaleKey localeKeyWithDefaults(String language, String country, Locale locale, int i, Object object) {
        return LocaleKeyFactory.createWithDefaults(language, country, locale, i, object);
    }

    /**
     * Both node helpers cast the children list to LinkedList: append adds at the end, prepend
     * pushes to the front.
     */
    public static final boolean appendNode(ListElement node, Attributes attr) {
        return Directionality.append(node, attr);
    }

    public static final void prependNode(ListElement node, Attributes attr) {
        Directionality.prepend(node, attr);
    }

    /**
     * False for a null locale, or for one whose native display name is empty or does not start
     * with a right-to-left character.
     */
    public static final boolean isRtl(Locale locale) {
        return Directionality.isRtlLocale(locale);
    }
}
