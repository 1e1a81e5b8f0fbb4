package app.event;

import java.util.Currency;
import java.util.Locale;

/**
 * Currencies by ISO 4217 code or by the country of a locale.
 */
public final class CurrencyUtils {
    private CurrencyUtils() {
    }

    /** The currency of the code; an unknown code throws. */
    public static Currency currencyFor(String code) {
        return Currency.getInstance(code);
    }

    public static Currency currencyOf(String code) {
        return currencyFor(code);
    }

    /** The currency of the code, or null when the code is unknown. */
    public static Currency findCurrency(String code) {
        try {
            return code != null ? Currency.getInstance(code) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The currency of the locale's country, or the fallback when it has none. */
    public static Currency currencyFor(Locale locale, Currency fallback) {
        try {
            Currency currency = Currency.getInstance(locale);
            return currency != null ? currency : fallback;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Default-argument form: mask bit 2 gives no fallback. */
    public static Currency currencyFor$default(Locale locale, Currency fallback, int mask, Object marker) {
        return currencyFor(locale, (mask & 2) != 0 ? null : fallback);
    }
}
