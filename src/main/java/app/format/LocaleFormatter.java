/*
 * Formats dates, times, currency amounts and percentages for one LocaleDateConfig, and provides a
 * shared PatternFactory that turns loose style values into java.text formats and caches one
 * LocaleFormatter per config. A style reaches createDateFormat or createTimeFormat as one of
 * these: a DateFormat style integer, a style name, a literal pattern, an existing DateFormat, or a
 * "custom" string. Custom strings are resolved by formatting a fixed sample calendar and finding
 * where each field's digits land, which yields a SkeletonPattern holding field order and
 * separators. Each formatter builds its number formats and sample patterns lazily, caches
 * per-style DateFormat variants, and locks each DateFormat while it formats.
 */
package app.format;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import format.FormatSettings;
import receipt.template.ReceiptTemplate;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Currency;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public class LocaleFormatter {
    // Shared by all formatters; PatternFactory has no fields and works only through the static
    // formatterCache and sampleCalendar.
    public static final PatternFactory factory = new PatternFactory();
    // Maps each config to its formatter and is filled by PatternFactory.cachedFor, so forSettings
    // with an equal config returns the formatter stored earlier; lookups depend on
    // LocaleDateConfig's equals and hashCode.
    public static final ConcurrentHashMap<LocaleDateConfig, LocaleFormatter> formatterCache = new ConcurrentHashMap<>();
    // Built from SampleCalendarHolder on first access and reused after that, so every buildPattern
    // call formats the same instant.
    public static final Lazy<GregorianCalendar> sampleCalendar = LazyKt.lazy(LazyThreadSafetyMode.NONE, SampleCalendarHolder.INSTANCE);

    // Supplies an amount in minor units with its currency to formatAmount; the default
    // fractionDigitsFor returns null, which makes the formatter fall back to its settings through
    // resolveDigits.
    @SuppressWarnings("SameParameterValue")
    public interface CurrencyAmount {
        default Integer fractionDigitsFor(LocaleFormatter formatter) {
            return null;
        }

        long getValue();

        Currency getCurrency();
    }

    // An amount with an optional per-formatter value; the default valueFor returns null.
    public interface AmountSource {
        long getAmount();

        default Object valueFor(LocaleFormatter formatter) {
            return null;
        }
    }

    // Sample-based layout of the locale's SHORT date style (3), built with full set, so fields the
    // style lacks stay in the map with negative positions.
    public final Lazy<SkeletonPattern> shortDatePattern;
    // Same as shortDatePattern, but for the MEDIUM time style (2).
    public final Lazy<SkeletonPattern> mediumTimePattern;
    public final LocaleDateConfig settings;
    public final Lazy<NumberFormat> numberFormat;
    // Always shows exactly two decimals, so 0.1234 becomes 12.34% in an English locale.
    public final Lazy<NumberFormat> percentFormat;
    // Holds the style variants built in formatWithCache, keyed by the pair of base format and
    // style; each instance is used only while its lock is held.
    public final ConcurrentHashMap<Object, DateFormat> dateFormatCache;
    // Pattern text of the config's own date format. It is null when that format is not a
    // SimpleDateFormat, because patternOf reads patterns only from SimpleDateFormat.
    public final Lazy<String> datePatternString;
    public final Lazy<String> timePatternString;

    // An explicit value wins, and null falls back to the fractionDigits of the settings' firstDay.
    // The result chooses the currency display in currencyDisplay rather than a digit count.
    public final int resolveDigits(Integer digits) {
        if (digits != null) {
            return digits;
        } else {
            return settings.firstDay.fractionDigits();
        }
    }

    // Only stores the settings and sets up lazy initializers, so construction is cheap; each
    // number format, sample pattern and pattern string is built on its first use. Every Lazy uses
    // the NONE mode, which does no synchronization.
    public LocaleFormatter(LocaleDateConfig settings) {
        this.settings = settings;
        this.shortDatePattern = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<SkeletonPattern>() {
            @Override
            public SkeletonPattern invoke() {
                // Mask 12 keeps style 3, sets timeZone to null and sets full to true.
                return PatternFactory.buildDatePattern$default(factory, getLocale(), 3, null, false, 12, null);
            }
        });
        this.mediumTimePattern = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<SkeletonPattern>() {
            @Override
            public SkeletonPattern invoke() {
                return PatternFactory.buildTimePattern$default(factory, getLocale(), 2, null, false, 12, null);
            }
        });
        this.numberFormat = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<NumberFormat>() {
            @Override
            public NumberFormat invoke() {
                return NumberFormat.getNumberInstance(getSettings().locale);
            }
        });
        this.percentFormat = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<NumberFormat>() {
            @Override
            public NumberFormat invoke() {
                NumberFormat format = NumberFormat.getPercentInstance(getSettings().locale);
                format.setMinimumFractionDigits(2);
                format.setMaximumFractionDigits(2);
                return format;
            }
        });
        this.dateFormatCache = new ConcurrentHashMap<>();
        this.datePatternString = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<String>() {
            @Override
            public String invoke() {
                // Reads the config's own date format through getDatePattern, not shortDatePattern.
                return factory.patternOf(getDatePattern());
            }
        });
        this.timePatternString = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<String>() {
            @Override
            public String invoke() {
                return factory.patternOf(getTimePattern());
            }
        });
    }

    public static final Lazy<GregorianCalendar> getSampleCalendar() {
        return sampleCalendar;
    }

    public static final ConcurrentHashMap<LocaleDateConfig, LocaleFormatter> getFormatterCache() {
        return formatterCache;
    }

    public final DateFormat getDatePattern() {
        return settings.dateFormat;
    }

    // A null style makes formatWithCache use the config's date format directly.
    public final String formatDate(long when) {
        return formatDateWith(when, null);
    }

    public String formatDateWith(long when, final Object style) {
        final DateFormat dateFormat = getDatePattern();
        return formatWithCache(when, style, dateFormat);
    }

    // With a style, looks up or builds a variant of the base format. A base equal to the config's
    // date format yields a date variant, and any other base yields a time variant; both use the
    // config's locale and time zone. For example, the first formatDateWith(t, 3) caches
    // Pair(dateFormat, 3) mapped to a SHORT date instance, and later calls reuse it. Any failure
    // while building keeps the base format. A null style skips the cache entirely.
    public final String formatWithCache(long when, final Object style, DateFormat dateFormat) {
        DateFormat format;
        if (style != null) {
            try {
                Object key = TuplesKt.to(dateFormat, style);
                format = dateFormatCache.get(key);
                if (format == null) {
                    if (Intrinsics.areEqual(dateFormat, settings.getDateFormat())) {
                        format = factory.createDateFormat(settings.getLocale(), style, settings.getTimeZone());
                    } else {
                        format = factory.createTimeFormat(settings.getLocale(), style, settings.getTimeZone());
                    }
                    dateFormatCache.put(key, format);
                }
                dateFormat = format;
            } catch (Throwable ignored) {
                // keep the given format
            }
        }
        // DateFormat holds mutable state while formatting, and both the config's formats and the
        // cached variants are shared, so each use is serialized on the instance.
        synchronized (dateFormat) {
            String formatted = dateFormat.format(when);
            return formatted;
        }
    }

    public final String formatTime(long when) {
        return formatTimeWith(when, null);
    }

    // Passes the time format as the base, so formatWithCache builds time variants for any style
    // given.
    public String formatTimeWith(long when, final Object style) {
        final DateFormat dateFormat = getTimePattern();
        return formatWithCache(when, style, dateFormat);
    }

    // Two formatters are equal when their configs are equal; the caches and lazy values play no
    // part.
    public boolean equals(Object other) {
        if (!(other instanceof LocaleFormatter)) return false;
        if (other == this) return true;
        return Intrinsics.areEqual(settings, ((LocaleFormatter) other).settings);
    }

    public String formatCurrency(long sum, Currency currency) {
        return formatCurrencyWithDigits(sum, currency, null);
    }

    // Converts minor units to a decimal, formats it with the locale's currency format, then swaps
    // the locale's own currency symbol for the display chosen by currencyDisplay. Trace for a
    // de_DE locale, USD, sum 12345 and digits 1: two fraction digits give 123.45, the format
    // yields "123,45 €", the euro sign becomes " USD ", and collapsing whitespace gives "123,45
    // USD".
    public String formatCurrencyWithDigits(long sum, Currency currency, Integer digits) {
        // Adds a country when the locale has none, so Currency.getInstance and the currency format
        // have a region to work with.
        Locale locale = localeWithCountry$default(this, null, 1, null);
        // Fraction digits come from the amount's currency, not the locale: yen with 0 digits
        // divides by 1, and dollars with 2 digits divide by 100.
        final int fractionDigits = currency.getDefaultFractionDigits();
        // This format carries the locale's currency, not the requested one, which is why the
        // symbol is replaced below.
        final NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        // From here digits is the display mode: 1 shows the code, 2 shows the symbol, and any
        // other value shows neither.
        digits = resolveDigits(digits);
        String currencySymbolOrFormat = currencyDisplay(currency, digits);
        if (currencySymbolOrFormat == null) currencySymbolOrFormat = "";
        // The locale's own currency gives the symbol to search for in the text.
        // Currency.getInstance throws IllegalArgumentException for an unsupported country, and
        // that exception is not caught here. When there is no currency or no symbol, the requested
        // display is used, which makes the two equal and skips the swap unless digits is 1.
        final Currency currency1 = Currency.getInstance(locale);
        String locCurrencyOrFormat;
        if (currency1 != null) {
            String symbol = currency1.getSymbol(locale);
            if (symbol != null)
                locCurrencyOrFormat = symbol;
            else
                locCurrencyOrFormat = currencySymbolOrFormat;
        } else {
            locCurrencyOrFormat = currencySymbolOrFormat;
        }
        double value = ((double) sum) / (Math.pow(10.0, (double) fractionDigits));
        String amount = numberFormat.format(value);
        // Char 160 is the no-break space many locales place between number and symbol. The \s
        // regex below does not match it by default, so it is first turned into a plain space that
        // can be collapsed.
        amount = StringsKt.replace(amount, (char) 160, ' ', false);
        // Displays longer than one character are padded with spaces so they don't touch the
        // digits; the extra spaces are collapsed at the end.
        if (digits == 1 || !Intrinsics.areEqual(locCurrencyOrFormat, currencySymbolOrFormat)) {
            amount = StringsKt
                    .replace(amount, locCurrencyOrFormat,
                            currencySymbolOrFormat.length() > 1
                                    ? " " + currencySymbolOrFormat + " "
                                    : currencySymbolOrFormat, false);
        }
        // Locales that write negatives in parentheses can gain spaces inside them from the
        // padding; these two regexes pull the text back against each parenthesis.
        if (sum < 0 && StringsKt.startsWith(amount, "(", false)) {
            amount = new Regex("\\(\\s+").replace(amount, "(");
            amount = new Regex("\\s+\\)").replace(amount, ")");
        }
        // Collapses every run of whitespace to a single space and trims both ends.
        return StringsKt.trim(new Regex("\\s+").replace(amount, " ")).toString();
    }

    public String objectToString(String label, Object object) {
        // Returns null for a null object rather than the text "null".
        return object != null ? object.toString() : null;
    }

    public int hashCode() {
        // Hashes only the locale, so configs that differ only in other fields land in the same
        // bucket.
        return this.settings.locale.hashCode();
    }

    public String currencySymbolOrCode(Currency currency) {
        // Uses the settings' display mode, because null digits go through resolveDigits.
        return currencyDisplay(currency, null);
    }

    // Mode 1 gives the ISO code, such as "EUR". Mode 2 gives the symbol in the locale after a
    // country is filled in, for example "€" for EUR in de_DE. Any other mode gives null, which
    // formatCurrencyWithDigits turns into an empty display.
    public String currencyDisplay(Currency currency, Integer digits) {
        digits = resolveDigits(digits);
        if (digits == 1) {
            return currency.getCurrencyCode();
        } else if (digits == 2) {
            final Locale locCurrency = localeWithCountry$default(this, null, 1, null);
            return currency.getSymbol(locCurrency);
        } else {
            return null;
        }
    }


    public String formatAmount(CurrencyAmount amount) {
        return formatAmountWithDigits(amount, null);
    }

    // Digits are taken in this order: the explicit argument, then the amount's own
    // fractionDigitsFor, then the settings via resolveDigits.
    public String formatAmountWithDigits(CurrencyAmount amount, Integer digits) {
        digits = digits != null ? digits : amount.fractionDigitsFor(this);
        return formatCurrencyWithDigits(
                amount.getValue(),
                amount.getCurrency(),
                digits
        );
    }

    // Returns this when the template is null or changes nothing. Nothing changes when there is no
    // new locale, the date and time formats equal the current ones, and there is either no format
    // setting or one whose fractionDigits equals getFirstDayValue. Otherwise it builds a config
    // that keeps the time zone and pattern and fills every missing override from the current
    // settings. Template styles are built in the template's locale when it has one. The result
    // comes from copyWith and is not stored in formatterCache.
    public final LocaleFormatter withOverrides(ReceiptTemplate template) {
        if (template == null) return this;
        Locale newLocale = template.getLocale();
        final Object newDateStyle = template.getHeaderData();
        final Locale formatLocale = newLocale != null ? newLocale : settings.getLocale();
        DateFormat newDateFormat = null;
        if (newDateStyle != null) {
            // getHeaderData supplies the date style. createDateFormat falls back to a default for
            // any style it can't build, so once a style is given this value is non-null.
            newDateFormat = factory.createDateFormat(formatLocale, newDateStyle, settings.getTimeZone());
        }
        DateFormat newTimeFormat = null;
        final Object newTimeStyle = template.getFooterData();
        if (newTimeStyle != null) {
            // getFooterData supplies the time style, which is handled the same way through
            // createTimeFormat.
            newTimeFormat = factory.createTimeFormat(formatLocale, newTimeStyle, settings.getTimeZone());
        }
        final FormatSettings formatO = template.getFormat();
        Integer newFormat = formatO != null ? formatO.fractionDigits() : null;
        // The formats are compared with equals, not identity, because the template styles always
        // produce fresh DateFormat objects.
        if ((newLocale == null || Intrinsics.areEqual(newLocale, settings.getLocale())) &&
                (newDateFormat == null || Intrinsics.areEqual(newDateFormat, settings.getDateFormat())) &&
                (newTimeFormat == null || Intrinsics.areEqual(newTimeFormat, settings.getTimeFormat()))
        ) {
            if (newFormat == null || newFormat == settings.getFirstDayValue()) {
                return this;
            }
        }
        if (newLocale == null) newLocale = settings.getLocale();
        if (newDateFormat == null) newDateFormat = settings.getDateFormat();
        if (newTimeFormat == null) newTimeFormat = settings.getTimeFormat();
        // getFormat is read again here; a null value keeps the current firstDay.
        final FormatSettings currentFormat = template.getFormat();
        LocaleDateConfig conf = new LocaleDateConfig(
                newLocale,
                newDateFormat,
                newTimeFormat,
                settings.getTimeZone(),
                settings.getPattern(),
                currentFormat != null ? currentFormat : settings.getFirstDay()
        );
        return copyWith(conf);
    }

    // Builds a fresh formatter with empty caches and lazies.
    public LocaleFormatter copyWith(LocaleDateConfig conf) {
        return new LocaleFormatter(conf);
    }

    public String toString() {
        return String.valueOf(this.settings.locale);
    }

    public static final class PatternFactory {
        // Orders field pairs by their position in the formatted sample text.
        private static final class FieldOrderComparator<T> implements Comparator<Object> {
            @Override
            public final int compare(Object a, Object b) {
                // Positions are the second element of each (fieldId, index) pair. Missing fields
                // carry negative placeholders, so they sort before every field that was found.
                return ComparisonsKt.compareValues((Integer) ((Pair) a).getSecond(), (Integer) ((Pair) b).getSecond());
            }
        }

        /**
         * When bit 4 of mask is set, the time zone becomes null and the format keeps the JVM
         * default zone.
         */
        public static DateFormat createDateFormatWithDefaults$default(
                LocaleFormatter.PatternFactory factory,
                Locale locale,
                Object style,
                TimeZone timeZone,
                int mask,
                Object marker
        ) {
            if ((mask & 4) != 0) {
                timeZone = null;
            }

            return factory.createDateFormat(locale, style, timeZone);
        }

        /**
         * Uses the same bit-4 rule as createDateFormatWithDefaults$default, building a time format
         * instead.
         */
        public static DateFormat createTimeFormatWithDefaults$default(
                LocaleFormatter.PatternFactory factory,
                Locale locale,
                Object style,
                TimeZone timeZone,
                int mask,
                Object marker
        ) {
            if ((mask & 4) != 0) {
                timeZone = null;
            }

            return factory.createTimeFormat(locale, style, timeZone);
        }

        /**
         * Bits of mask choose defaults: 2 sets style 3, 4 clears the time zone, and 8 sets full.
         * For example, mask 12 keeps the caller's style, nulls the zone and sets full.
         */
        public static SkeletonPattern buildDatePattern$default(
                LocaleFormatter.PatternFactory factory,
                Locale locale,
                Object style,
                TimeZone timeZone,
                boolean full,
                int mask,
                Object marker
        ) {
            if ((mask & 2) != 0) {
                style = 3;
            }

            if ((mask & 4) != 0) {
                timeZone = null;
            }

            if ((mask & 8) != 0) {
                full = true;
            }

            return factory.buildPattern(true, locale, style, timeZone, full);
        }

        /**
         * Uses the same bit scheme as buildDatePattern$default, with style 2 as the default and a
         * time pattern as the result.
         */
        public static SkeletonPattern buildTimePattern$default(
                LocaleFormatter.PatternFactory factory,
                Locale locale,
                Object style,
                TimeZone timeZone,
                boolean full,
                int mask,
                Object marker
        ) {
            if ((mask & 2) != 0) {
                style = 2;
            }

            if ((mask & 4) != 0) {
                timeZone = null;
            }

            if ((mask & 8) != 0) {
                full = true;
            }

            return factory.buildPattern(false, locale, style, timeZone, full);
        }

        public static final LocaleFormatter orNew(LocaleDateConfig config, LocaleDateConfig settings, LocaleFormatter previous) {
            // Keeps the cached formatter when one exists; otherwise builds a new one from config.
            return previous == null ? new LocaleFormatter(config) : previous;
        }

        public final GregorianCalendar getCalendar() {
            return (GregorianCalendar) LocaleFormatter.getSampleCalendar().getValue();
        }

        /**
         * A SimpleDateFormat gives its pattern, a String is returned as is, and an Integer gives
         * its decimal text (3 becomes "3"). Any other value gives null, including a DateFormat
         * that is not a SimpleDateFormat.
         */
        public final String patternOf(Object style) {
            SimpleDateFormat dateFormat = style instanceof SimpleDateFormat ? (SimpleDateFormat) style : null;
            if (dateFormat != null) {
                String pattern = dateFormat.toPattern();
                if (pattern != null) {
                    return pattern;
                }
            }

            String text = style instanceof String ? (String) style : null;
            if (text == null) {
                Integer number = style instanceof Integer ? (Integer) style : null;
                return number != null ? number.toString() : null;
            } else {
                return text;
            }
        }

        /**
         * Maps a DateFormat style to the Calendar display style used for month names. SHORT (3)
         * and MEDIUM (2) give Calendar.SHORT (1), while LONG (1) and FULL (0) give Calendar.LONG
         * (2). Other integers and non-integers give null, and buildPattern then skips the
         * month-name search.
         */
        public final Integer toCalendarStyle(Object format) {
            Number number = null;
            Integer style = format instanceof Integer ? (Integer) format : null;
            if (style == null || style != 3) {
                if (style == null || style != 2) {
                    if (style != null && style == 1) {
                        number = 2;
                    } else if (style != null && style == 0) {
                        number = 2;
                    }
                } else {
                    number = 1;
                }
            } else {
                number = 1;
            }

            return (Integer) number;
        }

        /**
         * Names match case-insensitively, lowercased with Locale.US so the result doesn't depend
         * on the default locale, such as Turkish dotless i. Any other text must be a decimal
         * integer; otherwise NumberFormatException is thrown, and the create methods catch it and
         * treat the string as a literal pattern.
         */
        public final int styleFromName(String val) {
            switch (val.toLowerCase(Locale.US)) {
                case "medium":
                    return 2;
                case "full":
                    return 0;
                case "long":
                    return 1;
                case "short":
                    return 3;
                case "default":
                    return 2;
                default:
                    break;
            }
            return Integer.parseInt(val, CharsKt.checkRadix(10));
        }

        // Styles starting with "custom" carry a style name up to ':' and options after it.
        public final String customDatePattern(Locale locale, String val, TimeZone timeZone) {
            // Only strings starting with "custom" are handled; others return null, so the caller
            // tries a style name next. The style name is read from index 7 up to the colon, so one
            // character after "custom" is skipped. For example, "custom-long:..." yields "long",
            // which is DateFormat LONG, while "custom" alone has end 6 and uses SHORT (3). Text
            // after the colon becomes an ordered key/value option map.
            String pattern = null;
            if (StringsKt.startsWith(val, "custom", false)) {
                int colon = StringsKt.indexOf(val, ':', 0, false);
                Pair result;
                if (colon == -1) {
                    result = TuplesKt.to(val.length(), MapsKt.emptyMap());
                } else {
                    Integer key = colon;
                    Iterable parts = StringsKt.split(val.substring(colon + 1), new char[]{}, false, 0);
                    ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        entries.add(StringsKt.split(part, new char[]{}, false, 2));
                    }
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16);
                    Map options = new LinkedHashMap<>(capacity);
                    // Each option entry needs two parts. An entry with only one part throws
                    // IndexOutOfBoundsException, and createDateFormat's catch then uses the whole
                    // string as a literal pattern.
                    for (List entry : (ArrayList<List>) entries) {
                        Pair option = TuplesKt.to(entry.get(0), entry.get(1));
                        options.put(option.getFirst(), option.getSecond());
                    }
                    result = TuplesKt.to(key, options);
                }

                int styleEnd = ((Number) result.component1()).intValue();
                Map options = (Map) result.component2();
                // Mask 8 forces full, so fields missing from the style stay in the skeleton with
                // negative positions, which toDatePattern skips.
                pattern = buildDatePattern$default(this, locale, styleEnd < 7 ? 3 : styleFromName(val.substring(7, styleEnd)),
                        timeZone, false, 8, null)
                        .toDatePattern((String) options.get(""), (String) options.get(""), (String) options.get(""));
            }

            return pattern;
        }

        // Styles starting with "custom" carry a style name up to ':' and options after it.
        public final String customTimePattern(Locale locale, String val, TimeZone timeZone) {
            String pattern = null;
            // Parses the string the same way as customDatePattern, but defaults to MEDIUM (2) when
            // no name is given and renders through toTimePattern.
            if (StringsKt.startsWith(val, "custom", false)) {
                int colon = StringsKt.indexOf(val, ':', 0, false);
                Pair result;
                if (colon == -1) {
                    result = TuplesKt.to(val.length(), MapsKt.emptyMap());
                } else {
                    Integer key = colon;
                    Iterable parts = StringsKt.split(val.substring(colon + 1), new char[]{}, false, 0);
                    ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        entries.add(StringsKt.split(part, new char[]{}, false, 2));
                    }
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16);
                    Map options = new LinkedHashMap<>(capacity);
                    for (List entry : (ArrayList<List>) entries) {
                        Pair option = TuplesKt.to(entry.get(0), entry.get(1));
                        options.put(option.getFirst(), option.getSecond());
                    }
                    result = TuplesKt.to(key, options);
                }

                int styleEnd = ((Number) result.component1()).intValue();
                Map options = (Map) result.component2();
                pattern = buildTimePattern$default(this, locale, styleEnd < 7 ? 2 : styleFromName(val.substring(7, styleEnd)),
                        timeZone, false, 8, null)
                        .toTimePattern((String) options.get(""), (String) options.get(""));
            }

            return pattern;
        }

        // Formats the sample date and finds where each of its fields lands in the text.
        public final SkeletonPattern buildPattern(final boolean isDate, Locale locale, Object style, TimeZone timeZone, boolean full) {
            final DateFormat format;
            if (isDate) {
                // Formats in the sample calendar's own zone, so the text shows the digits that
                // were set rather than a shifted hour or day.
                format = createDateFormat(locale, style, this.getCalendar().getTimeZone());
            } else {
                format = createTimeFormat(locale, style, this.getCalendar().getTimeZone());
            }
            final String text;
            synchronized (format) {
                text = format.format(this.getCalendar().getTimeInMillis());
            }

            // Looks up the month name at the style's length, for example "Nov" for MEDIUM in
            // English, to find months that are written as text.
            Integer st = this.toCalendarStyle(style);
            String centStyle = null;
            if (st != null) {
                try {
                    centStyle = this.getCalendar().getDisplayName(2, st, locale);
                } catch (Exception ignored) {
                    centStyle = null;
                }
            }

            // The sample year is 3344. "3344" marks a four-digit year ('Y'), and "44" alone marks
            // a two-digit year ('y'); if neither is present, the index stays -1.
            int yearIndex = StringsKt.indexOf(text, "3344", 0, false);
            char yearSymbol = 'Y';
            if (yearIndex == -1) {
                yearIndex = StringsKt.indexOf(text, "44", 0, false);
                if (yearIndex != -1) {
                    yearSymbol = 'y';
                }
            }
            Pair yearPair = TuplesKt.to(1, yearIndex);

            // The sample month is November, printed as "11". When that is absent, the month name
            // is searched and marked 'm'; otherwise the month gets placeholder -2.
            int monthIndex = StringsKt.indexOf(text, "11", 0, false);
            char monthSymb = 'M';
            if (monthIndex == -1) {
                if (centStyle != null && (monthIndex = StringsKt.indexOf(text, centStyle, 0, false)) != -1) {
                    monthSymb = 'm';
                } else {
                    monthIndex = -2;
                }
            }
            Pair monthPair = TuplesKt.to(2, monthIndex);

            int dayIndex = StringsKt.indexOf(text, "15", 0, false);
            // Each missing field gets its own negative placeholder (-3 to -6), so missing fields
            // keep a fixed order among themselves when full retains them.
            Pair dayPair = TuplesKt.to(5, dayIndex == -1 ? -3 : dayIndex);

            // The sample hour 22 prints as "22" in 24-hour styles ('H') and as "10" in 12-hour
            // styles ('h').
            int hourIndex = StringsKt.indexOf(text, "22", 0, false);
            char hourSymb = 'H';
            if (hourIndex == -1) {
                hourIndex = StringsKt.indexOf(text, "10", 0, false);
                if (hourIndex == -1) {
                    hourIndex = -4;
                } else {
                    hourSymb = 'h';
                }
            }
            Pair hourPair = TuplesKt.to(11, hourIndex);

            int minIndex = StringsKt.indexOf(text, "55", 0, false);
            Pair minPair = TuplesKt.to(12, minIndex == -1 ? -5 : minIndex);

            int secIndex = StringsKt.indexOf(text, "00", 0, false);
            Pair secPair = TuplesKt.to(13, secIndex == -1 ? -6 : secIndex);

            // Pairs hold (Calendar field number, index): 1 is year, 2 month, 5 day of month, 11
            // hour of day, 12 minute and 13 second.
            Iterable allFields = CollectionsKt.listOf(new Pair[]{dayPair, monthPair, yearPair, hourPair, minPair, secPair});
            ArrayList foundFields = new ArrayList<>();
            for (Object element : allFields) {
                Pair it = (Pair) element;
                // Without full, missing fields are dropped here; with full, they stay and are
                // skipped later when text is emitted.
                if (!full && ((Number) it.getSecond()).intValue() < 0) {
                    continue;
                }
                foundFields.add(element);
            }

            // Sorting by index and inserting into a LinkedHashMap keyed by field id gives a map
            // whose iteration follows the fields' order in the text, which SkeletonPattern relies
            // on.
            Iterable sortedFields = CollectionsKt.sortedWith(foundFields, new FieldOrderComparator<>());
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sortedFields, 10)), 16);
            LinkedHashMap fieldsById = new LinkedHashMap<>(capacity);
            for (Object item : sortedFields) {
                fieldsById.put(((Number) ((Pair) item).getFirst()).intValue(), item);
            }

            String pattern = "";
            // Only fields found in the text contribute to the skeleton; negative positions are
            // skipped.
            for (Pair ins : (Collection<Pair>) fieldsById.values()) {
                int fieldId = ((Number) ins.component1()).intValue();
                if (((Number) ins.component2()).intValue() < 0) {
                    continue;
                }

                Object ch;
                switch (fieldId) {
                    case 1:
                        ch = yearSymbol;
                        break;
                    case 2:
                        ch = monthSymb;
                        break;
                    case 5:
                        ch = "";
                        break;
                    case 11:
                        ch = hourSymb;
                        break;
                    case 12:
                        ch = "";
                        break;
                    case 13:
                        ch = "";
                        break;
                    default:
                        ch = "";
                        break;
                }

                pattern = pattern + ch;
            }

            // dayEnd, monthEnd, hourEnd and minEnd hold each field's start index, or null when the
            // field is absent.
            Pair dayField = (Pair) fieldsById.get(5);
            Integer dayEnd;
            if (dayField != null && ((Number) dayField.getSecond()).intValue() >= 0) {
                dayEnd = (Integer) dayField.getSecond();
            } else {
                dayEnd = null;
            }

            Pair monthField = (Pair) fieldsById.get(2);
            Integer monthEnd;
            if (monthField != null && ((Number) monthField.getSecond()).intValue() >= 0) {
                monthEnd = (Integer) monthField.getSecond();
            } else {
                monthEnd = null;
            }

            Pair hourField = (Pair) fieldsById.get(11);
            Integer hourEnd;
            if (hourField != null && ((Number) hourField.getSecond()).intValue() >= 0) {
                hourEnd = (Integer) hourField.getSecond();
            } else {
                hourEnd = null;
            }

            Pair minField = (Pair) fieldsById.get(12);
            Integer minEnd;
            if (minField != null && ((Number) minField.getSecond()).intValue() >= 0) {
                minEnd = (Integer) minField.getSecond();
            } else {
                minEnd = null;
            }

            // The separators are the text between the day and month, and between the hour and minute.
            String dsep;
            // Trace for en_US SHORT "11/15/44": the month is at 0 and the day at 3, so the last
            // branch takes the text from 0+2 to 3, giving "/". For MEDIUM "Nov 15, 3344", the name
            // "Nov" starts at 0 and the day at 4, so the 'm' branch skips the name's length and
            // gives " ".
            if (dayEnd != null && monthEnd != null) {
                if (dayEnd < monthEnd) {
                    dsep = text.substring(dayEnd + 2, monthEnd);
                } else if (monthSymb == 109 && centStyle != null) {
                    dsep = text.substring(centStyle.length() + monthEnd, dayEnd);
                } else {
                    dsep = text.substring(monthEnd + 2, dayEnd);
                }
            } else {
                dsep = null;
            }

            String tsep;
            // The earlier of hour and minute opens the gap, after its two digits. For example,
            // en_US SHORT "10:55 PM" has the hour at 0 and the minute at 3, giving ":".
            if (hourEnd != null && minEnd != null) {
                int start;
                int end;
                if (hourEnd < minEnd) {
                    start = hourEnd;
                    end = minEnd;
                } else {
                    start = minEnd;
                    end = hourEnd;
                }
                tsep = text.substring(start + 2, end);
            } else {
                tsep = null;
            }

            // The style becomes the key, so equal styles with equal layouts compare equal.
            return new SkeletonPattern(style, fieldsById, pattern, dsep, tsep);
        }

        public final LocaleFormatter cachedFor(LocaleDateConfig key, ResultTransformer builder) {
            // Passes the cached formatter, or null, to builder and stores whatever it returns
            // under key, so a builder may replace an existing entry.
            LocaleFormatter fmt = builder.transform(key, getFormatterCache().get(key));
            formatterCache.put(key, fmt);
            return fmt;
        }

        public final LocaleFormatter forLocale(final Locale locale) {
            // Goes through forSettings, so repeated calls with an equal config share one
            // formatter.
            return forSettings(new LocaleDateConfig(locale, 0, 0, null, null, null, 62, null));
        }

        public final LocaleFormatter forSettings(LocaleDateConfig config) {
            // orNew keeps an existing entry, so the first formatter stored for a config is
            // returned from then on.
            LocaleFormatter fmt = cachedFor(config, new ResultTransformer() {
                public LocaleFormatter transform(LocaleDateConfig settings, LocaleFormatter last) {
                    return LocaleFormatter.PatternFactory.orNew(config, settings, last);
                }
            });
            return fmt;
        }

        /**
         * Tries the style in this order. An Integer is used as a DateFormat style constant, a
         * DateFormat is copied by its pattern, and any other object uses its toString as a
         * pattern. A String is tried as a custom spec, then as a style name, then as a literal
         * pattern. Any failure falls back to the MEDIUM (2) date instance. For example,
         * "dd/MM/yyyy" is not custom and fails styleFromName, so it becomes a SimpleDateFormat
         * with that pattern, while "short" becomes the SHORT instance.
         */
        public final DateFormat createDateFormat(Locale locale, Object style, TimeZone timeZone) {
            DateFormat fmt = null;
            try {
                if (style != null) {
                    if (style instanceof Integer) {
                        fmt = DateFormat.getDateInstance(((Number) style).intValue(), locale);
                    } else {
                        if (style instanceof DateFormat) {
                            // patternOf returns null for a DateFormat that is not a
                            // SimpleDateFormat. The SimpleDateFormat constructor then throws
                            // NullPointerException, which is caught below and leads to the
                            // default.
                            fmt = new SimpleDateFormat(patternOf(style), locale);
                        } else {
                            if (style instanceof String) {
                                try {
                                    String pat =
                                            this.customDatePattern(locale, (String) style, timeZone);
                                    if (pat != null) {
                                        fmt = new SimpleDateFormat(pat, locale);
                                    } else {
                                        fmt = DateFormat.getDateInstance(styleFromName((String) style), locale);
                                    }
                                } catch (Exception ignored) {
                                    fmt = new SimpleDateFormat((String) style, locale);
                                }
                            } else {
                                fmt = new SimpleDateFormat(style.toString(), locale);
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                fmt = null;
            }

            if (fmt == null) {
                fmt = DateFormat.getDateInstance(2, locale);
            }
            // A null zone leaves the format on the JVM default zone.
            if (timeZone != null) {
                fmt.setTimeZone(timeZone);
            }
            return fmt;
        }

        /**
         * Follows the same order as createDateFormat, but falls back to the SHORT (3) time
         * instance.
         */
        public final DateFormat createTimeFormat(Locale locale, Object style, TimeZone timeZone) {
            DateFormat fmt = null;
            try {
                if (style != null) {
                    if (style instanceof Integer) {
                        fmt = DateFormat.getTimeInstance(((Number) style).intValue(), locale);
                    } else {
                        if (style instanceof DateFormat) {
                            fmt = new SimpleDateFormat(patternOf(style), locale);
                        } else {
                            if (style instanceof String) {
                                try {
                                    String pat =
                                            this.customTimePattern(locale, (String) style, timeZone);
                                    if (pat != null) {
                                        fmt = new SimpleDateFormat(pat, locale);
                                    } else {
                                        fmt = DateFormat.getTimeInstance(styleFromName((String) style), locale);
                                    }
                                } catch (Exception ignored) {
                                    fmt = new SimpleDateFormat((String) style, locale);
                                }
                            } else {
                                fmt = new SimpleDateFormat(style.toString(), locale);
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                fmt = null;
            }

            if (fmt == null) {
                fmt = DateFormat.getTimeInstance(3, locale);
            }
            if (timeZone != null) {
                fmt.setTimeZone(timeZone);
            }
            return fmt;
        }
    }


    public final Locale getLocale() {
        return this.settings.locale;
    }

    public final LocaleDateConfig getSettings() {
        return this.settings;
    }

    public final DateFormat getTimePattern() {
        return this.settings.timeFormat;
    }

    // Prefers the JVM default locale's country; when that is blank, it uses the config's
    // getPattern value.
    public final String defaultCountry() {
        String country = Locale.getDefault().getCountry();
        if (country == null || StringsKt.isBlank(country)) {
            country = this.settings.getPattern();
        }

        return country;
    }

    // For example, "fr" with a JVM default of en_US becomes fr_US; a locale that already has a
    // country is returned unchanged.
    public final Locale localeWithCountry(Locale locale) {
        String country = locale.getCountry();
        if (country == null || StringsKt.isBlank(country)) {
            locale = new Locale(locale.getLanguage(), this.defaultCountry());
        }

        return locale;
    }


    public final Formatter newFormatter() {
        // Returns a new java.util.Formatter on each call, writing to its own StringBuilder in the
        // config's locale.
        return new Formatter(this.settings.locale);
    }

    // Bit 1 of mask substitutes the config's locale; a non-null marker is rejected with
    // UnsupportedOperationException.
    public static Locale localeWithCountry$default(LocaleFormatter formatter, Locale locale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: localeWithCountry");
        }
        if ((mask & 1) != 0) {
            locale = formatter.settings.locale;
        }
        return formatter.localeWithCountry(locale);
    }

    // Holds the result of buildPattern. It keeps the style it came from, the (field, index) pairs
    // keyed by field id in text order, and a letter skeleton. It also keeps the separators found
    // between day and month and between hour and minute, either of which may be null. Iteration
    // yields the pairs in text order, which toDatePattern and toTimePattern depend on.
    public static final class SkeletonPattern implements Iterable<Pair<Integer, Integer>> {
        public final Object key;
        public final Map<Integer, Pair<Integer, Integer>> fieldMap;
        public final String skeleton;
        public final String dateSeparator;
        public final String timeSeparator;

        public SkeletonPattern(Object key, Map<Integer, Pair<Integer, Integer>> fieldMap, String skeleton, String dateSeparator, String timeSeparator) {
            this.key = key;
            this.fieldMap = fieldMap;
            this.skeleton = skeleton;
            this.dateSeparator = dateSeparator;
            this.timeSeparator = timeSeparator;
        }

        /**
         * Walks the fields in text order, skips negative positions and joins the produced elements
         * with a separator. The separator is the argument, else the stored date separator, else
         * ".", and it goes in only between two non-empty elements. A given monthName replaces the
         * separator placed before the year element. The separator resets after each use, so that
         * replacement applies only once.
         */
        public final String toDatePattern(String prefix, String separator, String monthName) {
            if (prefix == null) {
                prefix = "";
            }

            String dsep = separator == null ? (this.dateSeparator != null ? this.dateSeparator : ".") : separator;
            String result = "";
            for (Pair<Integer, Integer> field : this) {
                int fieldId = ((Number) field.component1()).intValue();
                if (((Number) field.component2()).intValue() < 0) {
                    continue;
                }

                String elem = "";
                switch (fieldId) {
                    case 1:
                        if (monthName != null) {
                            dsep = monthName;
                        }

                        if (!StringsKt.contains(prefix, "", false) && !StringsKt.contains(prefix, "", false)) {
                            if (StringsKt.contains(prefix, "", false) || !StringsKt.contains(prefix, "", false) && StringsKt.contains(this.skeleton, "", false)) {
                                elem = "yyyy";
                            } else {
                                elem = "yy";
                            }
                        }
                        break;
                    case 2:
                        if (!StringsKt.contains(prefix, "", false) && !StringsKt.contains(prefix, "", false)) {
                            if (StringsKt.contains(prefix, "", false) || !StringsKt.contains(prefix, "", false) && StringsKt.contains(this.skeleton, "", false)) {
                                elem = "MM";
                            } else {
                                elem = "MMM";
                            }
                        }
                        break;
                    case 5:
                        if (!StringsKt.contains(prefix, "", false) && !StringsKt.contains(prefix, "", false)) {
                            elem = "dd";
                        }
                }

                if (elem.length() > 0 && result.length() > 0) {
                    result = result + dsep;
                    dsep = separator == null ? (this.dateSeparator != null ? this.dateSeparator : ".") : separator;
                }

                result = result + elem;
            }

            return result;
        }

        /**
         * Walks the hour, minute and second fields the same way as toDatePattern. They are joined
         * by the argument, else the stored time separator, else ":"; unlike toDatePattern, the
         * separator is never reset.
         */
        public final String toTimePattern(String prefix, String separator) {
            if (prefix == null) {
                prefix = "";
            }

            String tsep = separator != null ? separator : (this.timeSeparator != null ? this.timeSeparator : ":");
            String result = "";
            for (Pair<Integer, Integer> field : this) {
                int fieldId = ((Number) field.component1()).intValue();
                if (((Number) field.component2()).intValue() < 0) {
                    continue;
                }

                String elem = "";
                switch (fieldId) {
                    case 11:
                        if (!StringsKt.contains(prefix, "", false) && !StringsKt.contains(prefix, "", false)) {
                            elem = "hh";
                            if (StringsKt.contains(prefix, "", false) || !StringsKt.contains(prefix, "", false) && StringsKt.contains(this.skeleton, "", false)) {
                                elem = "HH";
                            }
                        }
                        break;
                    case 12:
                        if (!StringsKt.contains(prefix, "", false) && !StringsKt.contains(prefix, "", false)) {
                            elem = "mm";
                        }
                        break;
                    case 13:
                        if (!StringsKt.contains(prefix, "", false) && !StringsKt.contains(prefix, "", false)) {
                            elem = "ss";
                        }
                }

                if (elem.length() > 0 && result.length() > 0) {
                    result = result + tsep;
                }
                result = result + elem;
            }

            if (StringsKt.contains(result, "hh", false)) {
                result = result + "";
            }

            return result;
        }

        /**
         * Compares all five fields.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SkeletonPattern)) {
                    return false;
                }

                SkeletonPattern pattern = (SkeletonPattern) other;
                if (!Intrinsics.areEqual(this.key, pattern.key)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.fieldMap, pattern.fieldMap)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.skeleton, pattern.skeleton)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.dateSeparator, pattern.dateSeparator)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.timeSeparator, pattern.timeSeparator)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Combines the same fields as equals, multiplying by 31 at each step. key and skeleton are
         * dereferenced directly, so a null key or skeleton throws NullPointerException here.
         */
        public int hashCode() {
            int result = this.key.hashCode() * 31;
            result = (result + this.fieldMap.hashCode()) * 31;
            result = (result + this.skeleton.hashCode()) * 31;
            result = (result + (this.dateSeparator != null ? this.dateSeparator.hashCode() : 0)) * 31;
            return result + (this.timeSeparator != null ? this.timeSeparator.hashCode() : 0);
        }

        public Iterator<Pair<Integer, Integer>> iterator() {
            // The values come out in insertion order when fieldMap is the LinkedHashMap built by
            // buildPattern.
            return this.fieldMap.values().iterator();
        }

        public String toString() {
            return this.key + "=" + this.skeleton;
        }
    }

    // Sample date whose digits mark each field's position in a formatted string.
    private static final class SampleCalendarHolder extends Lambda<GregorianCalendar> implements Function0<GregorianCalendar> {
        public static final SampleCalendarHolder INSTANCE = new SampleCalendarHolder();

        public SampleCalendarHolder() {
            super(0);
        }

        @Override
        public final GregorianCalendar invoke() {
            // Fields are set by Calendar field number: day of month 15, and month 10, which is
            // zero-based November printed as "11". Then year 3344, hour of day 22 (printed "22",
            // or "10" on a 12-hour clock), minute 55, and second 0 (printed "00"). No two fields
            // print the same digits, so buildPattern can find each one by plain substring search.
            // Unset fields such as milliseconds and the zone come from the creation time and the
            // default zone.
            GregorianCalendar cal = new GregorianCalendar();
            //noinspection MagicConstant
            cal.set(5, 15);
            //noinspection MagicConstant
            cal.set(2, 10);
            //noinspection MagicConstant
            cal.set(1, 3344);
            //noinspection MagicConstant
            cal.set(11, 22);
            //noinspection MagicConstant
            cal.set(12, 55);
            //noinspection MagicConstant
            cal.set(13, 0);
            return cal;
        }
    }
}
