/*
 * Represents a lookup key of language, country and Locale, with blank text parts dropped and the
 * rest upper-cased, and iterates over a chain of ever more general keys ending at the shared root
 * key. The chain is built lazily on first use through LocaleKeys, whose factory reuses the root
 * key when no part is set. equals and hashCode use only the three parts, so the chain never
 * affects identity.
 */
package app.format;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class LocaleKey implements Iterable<LocaleKey>, KMappedMarker {
    public final Locale locale;
    public final String language;
    public final String country;
    public final Lazy fallbacks;

    public LocaleKey(String language2, String country, Locale locale2) {
        String str;
        this.locale = locale2;
        String str3 = null;
        if (language2 != null) {
            // Blank counts as absent, and upper-casing with Locale.ROOT keeps the result
            // independent of the default locale, e.g. "en" becomes "EN".
            if (StringsKt.isBlank(language2)) {
                language2 = null;
            }
            if (language2 != null) {
                str = language2.toUpperCase(Locale.ROOT);
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        this.language = str;
        if (country != null) {
            if (StringsKt.isBlank(country)) {
                country = null;
            }
            if (country != null) {
                str3 = country.toUpperCase(Locale.ROOT);
            }
        }
        this.country = str3;
        // Lookup chain: full key, language and country, language only, then the root key
        final class FallbacksInitializer extends Lambda<LinkedHashSet<LocaleKey>> implements Function0<LinkedHashSet<LocaleKey>> {
            public FallbacksInitializer() {
                super(0);
            }

            @Override
            public final LinkedHashSet<LocaleKey> invoke() {
                // Entries equal to an earlier one collapse in the linked set: (EN,US,en_US) yields
                // four keys, (EN,null,null) yields just itself and the root, and the root key
                // yields only itself.
                return SetsKt.linkedSetOf(new LocaleKey[]{LocaleKeys.localeKey(LocaleKey.this.getLanguage(), LocaleKey.this.getCountry(), LocaleKey.this.getLocale()),
                        LocaleKeys.localeKeyWithDefaults(LocaleKey.this.getLanguage(), LocaleKey.this.getCountry(), null, 4, null),
                        LocaleKeys.localeKeyWithDefaults(LocaleKey.this.getLanguage(), null, null, 6, null),
                        LocaleKeys.rootKey()});
            }
        }
        // PUBLICATION lets concurrent first calls each run the initializer, but all of them see
        // the one set stored first.
        this.fallbacks = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FallbacksInitializer());
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    @Override
    public Iterator<LocaleKey> iterator() {
        return getFallbacks().iterator();
    }

    public final LocaleKey withLocale(Locale newLocale) {
        // Keeps this instance when the locale is unchanged; otherwise goes through the factory,
        // which returns the root key when all three parts end up null.
        return Intrinsics.areEqual((Object) newLocale, (Object) this.locale) ? this : LocaleKeys.localeKey(this.language, this.country, newLocale);
    }

    @Override
    public String toString() {
        return "(" + this.language + "," + this.country + "," + this.locale + ")";
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.language, this.country, this.locale});
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof LocaleKey) && (other == this || (Intrinsics.areEqual((Object) this.language, (Object) ((LocaleKey) other).language) && Intrinsics.areEqual((Object) this.country, (Object) ((LocaleKey) other).country) && Intrinsics.areEqual((Object) this.locale, (Object) ((LocaleKey) other).locale)));
    }

    public final Set<LocaleKey> getFallbacks() {
        return (Set) this.fallbacks.getValue();
    }

    public LocaleKey() {
        // Builds a key with no parts; it equals the root key but is a separate instance.
        this((String) null, (String) null, (Locale) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Bits 1, 2 and 4 of i replace language, country and locale with null.
     */
    public LocaleKey(String str, String str2, Locale locale2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : locale2);
    }
}
