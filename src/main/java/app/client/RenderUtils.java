/*
 * Wraps a Callable in a LocaleKey that pairs it with a locale and an index, then uses such keys to
 * render Invocables. localize accepts a Locale directly or looks one up through Country,
 * withLocale builds the key or reuses an existing one, and unwrap strips every layer of key.
 * render localizes the JSON format before invoking, and renderShort invokes the short string
 * format unchanged.
 */
package app.client;

import app.event.Country;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class RenderUtils {
    public static final Locale getLocale(LocaleKey<?> $this$locale) {
        return $this$locale.getLocale();
    }

    public static final int getDigits(LocaleKey<?> $this$digits) {
        return $this$digits.getIndex();
    }

    public static final <T> Callable<T> unwrap(Callable<T> $this$unwrap) {
        // Recurses until the callable is not a LocaleKey, so nested keys unwrap to the innermost
        // callable.
        return $this$unwrap instanceof LocaleKey ? unwrap(((LocaleKey) $this$unwrap).getKey()) : $this$unwrap;
    }

    public static final <T> Callable<T> localize(Callable<T> $this$localize, Object source, Integer digits) {
        Locale locale = null;
        Locale sourceLocale;
        if (source instanceof Locale) {
            sourceLocale = (Locale) source;
        } else {
            sourceLocale = null;
        }
        // A source that is not a Locale goes through the Country lookup; if no country matches,
        // locale stays null and withLocale returns the callable unchanged.
        if (sourceLocale == null) {
            Country country = Country.Lookup.find$default(Country.LOOKUP, source, null, 2, null);
            if (country != null) {
                locale = Country.resolveLocale$default(country, null, 1, null);
            }
        } else {
            locale = sourceLocale;
        }
        return withLocale($this$localize, locale, digits);
    }

    public static final <T> Callable<T> withLocale(Callable<T> $this$withLocale, Locale locale, Integer digits) {
        if (locale == null) {
            return $this$withLocale;
        }
        LocaleKey<T> localeKey = $this$withLocale instanceof LocaleKey ? (LocaleKey<T>) $this$withLocale : null;
        // An omitted digits value defaults to 1.
        int i = digits != null ? digits.intValue() : 1;
        Callable callable = null;
        if (localeKey != null) {
            callable = unwrap(localeKey);
        }
        // An existing key is returned only when unwrapping yields the same object and both locale
        // and index match. Otherwise a new key wraps the innermost callable, so a newly built key
        // never wraps another LocaleKey.
        if (localeKey != null && Intrinsics.areEqual(callable, $this$withLocale) && Intrinsics.areEqual(localeKey.getLocale(), locale) && localeKey.getIndex() == i) {
            return localeKey;
        }
        return new LocaleKey<>(callable != null ? callable : $this$withLocale, locale, i);
    }

    /**
     * Bit value 2 in i marks digits as omitted, which leaves it null, and withLocale then uses 1.
     */
    public static Callable withLocale$default(Callable callable, Locale locale, Integer num, int i, Object obj) {
        if ((i & 2) != 0) {
            num = null;
        }
        return withLocale(callable, locale, num);
    }

    /**
     * Returns null for a null receiver. Example: source Locale.GERMAN with startIndex null and
     * count 5 invokes with a key pairing jsonFormat, GERMAN and 1, together with count 5.
     */
    public static final String render(Invocable $this$render, Object source, Integer startIndex, Integer count) {
        String name;
        if ($this$render != null) {
            name = $this$render.invokeWithCount(localize(ResultFormats.jsonFormat, source, startIndex), count);
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Bit values 1, 2 and 4 in i mark source, startIndex and count as omitted, and each is then
     * null.
     */
    public static String render$default(Invocable invocable, Object source, Integer startIndex, Integer count, int i, Object obj) {
        if ((i & 1) != 0) {
            source = null;
        }
        if ((i & 2) != 0) {
            startIndex = null;
        }
        if ((i & 4) != 0) {
            count = null;
        }
        return render(invocable, source, startIndex, count);
    }

    public static final String renderShort(Invocable $this$renderShort) {
        String name;
        if ($this$renderShort != null) {
            name = $this$renderShort.invoke(ResultFormats.shortStringFormat);
        } else {
            name = null;
        }
        return name;
    }
}
