package app.format;

import B2.k_2;

import C2.E_2;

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
    public static final PatternFactory factory = new PatternFactory();
    public static final ConcurrentHashMap<LocaleDateConfig, LocaleFormatter> formatterCache = new ConcurrentHashMap<>();
    public static final B2.g_2<GregorianCalendar> sampleCalendar = B2.h_2.a(k_2.NONE, SampleCalendarHolder.INSTANCE);

    @SuppressWarnings("SameParameterValue")
    public interface CurrencyAmount {
        default Integer fractionDigitsFor(LocaleFormatter formatter) {
            return null;
        }

        long getValue();

        Currency getCurrency();
    }

    public interface AmountSource {
        long getAmount();

        default Object valueFor(LocaleFormatter formatter) {
            return null;
        }
    }

    public final B2.g_2<SkeletonPattern> shortDatePattern;
    public final B2.g_2<SkeletonPattern> mediumTimePattern;
    public final LocaleDateConfig settings;
    public final B2.g_2<NumberFormat> numberFormat;
    public final B2.g_2<NumberFormat> percentFormat;
    public final ConcurrentHashMap<Object, DateFormat> dateFormatCache;
    public final B2.g_2<String> datePatternString;
    public final B2.g_2<String> timePatternString;

    public final int resolveDigits(Integer digits) {
        if (digits != null) {
            return digits;
        } else {
            return settings.firstDay.fractionDigits();
        }
    }

    public LocaleFormatter(LocaleDateConfig settings) {
        this.settings = settings;
        this.shortDatePattern = B2.h_2.a(k_2.NONE, new N2.a_2<SkeletonPattern>() {
            @Override
            public SkeletonPattern a() {
                return PatternFactory.buildDatePattern$default(factory, getLocale(), 3, null, false, 12, null);
            }
        });
        this.mediumTimePattern = B2.h_2.a(k_2.NONE, new N2.a_2<SkeletonPattern>() {
            @Override
            public SkeletonPattern a() {
                return PatternFactory.buildTimePattern$default(factory, getLocale(), 2, null, false, 12, null);
            }
        });
        this.numberFormat = B2.h_2.a(k_2.NONE, new N2.a_2<NumberFormat>() {
            @Override
            public NumberFormat a() {
                return NumberFormat.getNumberInstance(getSettings().locale);
            }
        });
        this.percentFormat = B2.h_2.a(k_2.NONE, new N2.a_2<NumberFormat>() {
            @Override
            public NumberFormat a() {
                NumberFormat format = NumberFormat.getPercentInstance(getSettings().locale);
                format.setMinimumFractionDigits(2);
                format.setMaximumFractionDigits(2);
                return format;
            }
        });
        this.dateFormatCache = new ConcurrentHashMap<>();
        this.datePatternString = B2.h_2.a(k_2.NONE, new N2.a_2<String>() {
            @Override
            public String a() {
                return factory.patternOf(getDatePattern());
            }
        });
        this.timePatternString = B2.h_2.a(k_2.NONE, new N2.a_2<String>() {
            @Override
            public String a() {
                return factory.patternOf(getTimePattern());
            }
        });
    }

    public static final B2.g_2<GregorianCalendar> getSampleCalendar() {
        return sampleCalendar;
    }

    public static final ConcurrentHashMap<LocaleDateConfig, LocaleFormatter> getFormatterCache() {
        return formatterCache;
    }

    public final DateFormat getDatePattern() {
        return settings.dateFormat;
    }

    public final String formatDate(long when) {
        return formatDateWith(when, null);
    }

    public String formatDateWith(long when, final Object style) {
        final DateFormat dateFormat = getDatePattern();
        return formatWithCache(when, style, dateFormat);
    }

    public final String formatWithCache(long when, final Object style, DateFormat dateFormat) {
        DateFormat format;
        if (style != null) {
            try {
                format = dateFormatCache.get(style);
                if (format == null) {
                    if (O2.m_2.b(dateFormat, settings.getDateFormat())) {
                        format = factory.createDateFormat(settings.getLocale(), style, settings.getTimeZone());
                    } else {
                        format = factory.createTimeFormat(settings.getLocale(), style, settings.getTimeZone());
                    }
                    dateFormatCache.put(style, format);
                }
                dateFormat = format;
            } catch (Throwable ignored) {
                // keep the given format
            }
        }
        synchronized (dateFormat) {
            String formatted = dateFormat.format(when);
            return formatted;
        }
    }

    public final String formatTime(long when) {
        return formatTimeWith(when, null);
    }

    public String formatTimeWith(long when, final Object style) {
        final DateFormat dateFormat = getTimePattern();
        return formatWithCache(when, style, dateFormat);
    }

    public boolean equals(Object other) {
        if (!(other instanceof LocaleFormatter)) return false;
        if (other == this) return true;
        return O2.m_2.b(settings, ((LocaleFormatter) other).settings);
    }

    public String formatCurrency(long sum, Currency currency) {
        return formatCurrencyWithDigits(sum, currency, null);
    }

    public String formatCurrencyWithDigits(long sum, Currency currency, Integer digits) {
        Locale locale = localeWithCountry$default(this, null, 1, null);
        final int fractionDigits = currency.getDefaultFractionDigits();
        final NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        digits = resolveDigits(digits);
        String currencySymbolOrFormat = currencyDisplay(currency, digits);
        if (currencySymbolOrFormat == null) currencySymbolOrFormat = "";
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
        double value = ((double) ((int) sum)) / (Math.pow(10.0, (double) fractionDigits));
        String amount = numberFormat.format(value);
        amount = X2.m_2.y(amount, (char) 160, ' ', false, 4, null);
        if (digits == 1 || !O2.m_2.b(locCurrencyOrFormat, currencySymbolOrFormat)) {
            amount = X2.m_2
                    .z(amount, locCurrencyOrFormat,
                            currencySymbolOrFormat.length() > 1
                                    ? " " + currencySymbolOrFormat + " "
                                    : currencySymbolOrFormat, false, 4, null);
        }
        if (sum < 0 && X2.m_2.D(amount, "(", false, 2, null)) {
            amount = new X2.j_2("").f(amount, "(");
            amount = new X2.j_2("").f(amount, ")");
        }
        return X2.m_2.G0(new X2.j_2("").f(amount, " ")).toString();
    }

    public String objectToString(String label, Object object) {
        return object != null ? object.toString() : null;
    }

    public int hashCode() {
        return this.settings.locale.hashCode();
    }

    public String currencySymbolOrCode(Currency currency) {
        return currencyDisplay(currency, null);
    }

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

    public String formatAmountWithDigits(CurrencyAmount amount, Integer digits) {
        digits = digits != null ? digits : amount.fractionDigitsFor(this);
        return formatCurrencyWithDigits(
                amount.getValue(),
                amount.getCurrency(),
                digits
        );
    }

    public final LocaleFormatter withOverrides(ReceiptTemplate template) {
        if (template == null) return this;
        Locale newLocale = template.getLocale();
        final Object newDateStyle = template.getHeaderData();
        DateFormat newDateFormat = null;
        if (newDateStyle != null) {
            newDateFormat = factory.createDateFormat(settings.getLocale(), newDateStyle, settings.getTimeZone());
        }
        DateFormat newTimeFormat = null;
        final Object newTimeStyle = template.getFooterData();
        if (newTimeStyle != null) {
            newTimeFormat = factory.createTimeFormat(settings.getLocale(), newTimeStyle, settings.getTimeZone());
        }
        final FormatOverride formatO = template.getFormat();
        Integer newFormat = formatO != null ? formatO.fractionDigits() : null;
        if ((newLocale == null || O2.m_2.b(newLocale, settings.getLocale())) &&
                (newDateFormat == null || O2.m_2.b(newDateFormat, settings.getDateFormat())) &&
                (newTimeFormat == null || O2.m_2.b(newTimeFormat, settings.getTimeFormat()))
        ) {
            if (newFormat == null || newFormat == settings.getFirstDayValue()) {
                return this;
            }
        }
        if (newLocale == null) newLocale = settings.getLocale();
        if (newDateFormat == null) newDateFormat = settings.getDateFormat();
        if (newTimeFormat == null) newTimeFormat = settings.getTimeFormat();
        final FormatOverride currentFormat = template.getFormat();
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
                return D2.a_2.a((Integer) ((B2.n_2) a).d(), (Integer) ((B2.n_2) b).d());
            }
        }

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
            return previous == null ? new LocaleFormatter(config) : previous;
        }

        public final GregorianCalendar getCalendar() {
            return (GregorianCalendar) LocaleFormatter.getSampleCalendar().getValue();
        }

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
            return Integer.parseInt(val, X2.a_2.a(10));
        }

        // Styles starting with "custom" carry a style name up to ':' and options after it.
        public final String customDatePattern(Locale locale, String val, TimeZone timeZone) {
            String pattern = null;
            if (X2.m_2.D(val, "custom", false, 2, null)) {
                int colon = X2.m_2.T(val, ':', 0, false, 6, null);
                B2.n_2 result;
                if (colon == -1) {
                    result = B2.t_2.a(val.length(), E_2.e());
                } else {
                    Integer key = colon;
                    Iterable parts = X2.m_2.r0(val.substring(colon + 1), new char[]{}, false, 0, 6, null);
                    ArrayList entries = new ArrayList<>(C2.m_2.o(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        entries.add(X2.m_2.r0(part, new char[]{}, false, 2, 2, null));
                    }
                    int capacity = U2.j_2.a(E_2.b(C2.m_2.o(entries, 10)), 16);
                    Map options = new LinkedHashMap<>(capacity);
                    for (List entry : (ArrayList<List>) entries) {
                        B2.n_2 option = B2.t_2.a(entry.get(0), entry.get(1));
                        options.put(option.c(), option.d());
                    }
                    result = B2.t_2.a(key, options);
                }

                int styleEnd = ((Number) result.a()).intValue();
                Map options = (Map) result.b();
                pattern = buildDatePattern$default(this, locale, styleEnd < 7 ? 3 : styleFromName(val.substring(7, styleEnd)),
                        timeZone, false, 8, null)
                        .toDatePattern((String) options.get(""), (String) options.get(""), (String) options.get(""));
            }

            return pattern;
        }

        // Styles starting with "custom" carry a style name up to ':' and options after it.
        public final String customTimePattern(Locale locale, String val, TimeZone timeZone) {
            String pattern = null;
            if (X2.m_2.D(val, "custom", false, 2, null)) {
                int colon = X2.m_2.T(val, ':', 0, false, 6, null);
                B2.n_2 result;
                if (colon == -1) {
                    result = B2.t_2.a(val.length(), E_2.e());
                } else {
                    Integer key = colon;
                    Iterable parts = X2.m_2.r0(val.substring(colon + 1), new char[]{}, false, 0, 6, null);
                    ArrayList entries = new ArrayList<>(C2.m_2.o(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        entries.add(X2.m_2.r0(part, new char[]{}, false, 2, 2, null));
                    }
                    int capacity = U2.j_2.a(E_2.b(C2.m_2.o(entries, 10)), 16);
                    Map options = new LinkedHashMap<>(capacity);
                    for (List entry : (ArrayList<List>) entries) {
                        B2.n_2 option = B2.t_2.a(entry.get(0), entry.get(1));
                        options.put(option.c(), option.d());
                    }
                    result = B2.t_2.a(key, options);
                }

                int styleEnd = ((Number) result.a()).intValue();
                Map options = (Map) result.b();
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
                format = createDateFormat(locale, style, timeZone);
            } else {
                format = createTimeFormat(locale, style, timeZone);
            }
            final String text;
            synchronized (format) {
                text = format.format(this.getCalendar().getTimeInMillis());
            }

            Integer st = this.toCalendarStyle(style);
            String centStyle = null;
            if (st != null) {
                try {
                    centStyle = this.getCalendar().getDisplayName(2, st, locale);
                } catch (Exception ignored) {
                    centStyle = null;
                }
            }

            int yearIndex = X2.m_2.U(text, "3344", 0, false, 6, null);
            char yearSymbol = 'Y';
            if (yearIndex == -1) {
                yearIndex = X2.m_2.U(text, "44", 0, false, 6, null);
                if (yearIndex != -1) {
                    yearSymbol = 'y';
                }
            }
            B2.n_2 yearPair = B2.t_2.a(1, yearIndex);

            int monthIndex = X2.m_2.U(text, "11", 0, false, 6, null);
            char monthSymb = 'M';
            if (monthIndex == -1) {
                if (centStyle != null && (monthIndex = X2.m_2.U(text, centStyle, 0, false, 6, null)) != -1) {
                    monthSymb = 'm';
                } else {
                    monthIndex = -2;
                }
            }
            B2.n_2 monthPair = B2.t_2.a(2, monthIndex);

            int dayIndex = X2.m_2.U(text, "15", 0, false, 6, null);
            B2.n_2 dayPair = B2.t_2.a(5, dayIndex == -1 ? -3 : dayIndex);

            int hourIndex = X2.m_2.U(text, "22", 0, false, 6, null);
            char hourSymb = 'H';
            if (hourIndex == -1) {
                hourIndex = X2.m_2.U(text, "10", 0, false, 6, null);
                if (hourIndex == -1) {
                    hourIndex = -4;
                } else {
                    hourSymb = 'h';
                }
            }
            B2.n_2 hourPair = B2.t_2.a(11, hourIndex);

            int minIndex = X2.m_2.U(text, "55", 0, false, 6, null);
            B2.n_2 minPair = B2.t_2.a(12, minIndex == -1 ? -5 : minIndex);

            int secIndex = X2.m_2.U(text, "00", 0, false, 6, null);
            B2.n_2 secPair = B2.t_2.a(13, secIndex == -1 ? -6 : secIndex);

            Iterable allFields = C2.m_2.i(new B2.n_2[]{dayPair, monthPair, yearPair, hourPair, minPair, secPair});
            ArrayList foundFields = new ArrayList<>();
            for (Object element : allFields) {
                B2.n_2 it = (B2.n_2) element;
                if (!full && ((Number) it.d()).intValue() < 0) {
                    continue;
                }
                foundFields.add(element);
            }

            Iterable sortedFields = C2.m_2.f0(foundFields, new FieldOrderComparator<>());
            int capacity = U2.j_2.a(E_2.b(C2.m_2.o(sortedFields, 10)), 16);
            LinkedHashMap fieldsById = new LinkedHashMap<>(capacity);
            for (Object item : sortedFields) {
                fieldsById.put(((Number) ((B2.n_2) item).c()).intValue(), item);
            }

            String pattern = "";
            for (B2.n_2 ins : (Collection<B2.n_2>) fieldsById.values()) {
                int fieldId = ((Number) ins.a()).intValue();
                if (((Number) ins.b()).intValue() < 0) {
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

            B2.n_2 dayField = (B2.n_2) fieldsById.get(5);
            Integer dayEnd;
            if (dayField != null && ((Number) dayField.d()).intValue() >= 0) {
                dayEnd = (Integer) dayField.d();
            } else {
                dayEnd = null;
            }

            B2.n_2 monthField = (B2.n_2) fieldsById.get(2);
            Integer monthEnd;
            if (monthField != null && ((Number) monthField.d()).intValue() >= 0) {
                monthEnd = (Integer) monthField.d();
            } else {
                monthEnd = null;
            }

            B2.n_2 hourField = (B2.n_2) fieldsById.get(11);
            Integer hourEnd;
            if (hourField != null && ((Number) hourField.d()).intValue() >= 0) {
                hourEnd = (Integer) hourField.d();
            } else {
                hourEnd = null;
            }

            B2.n_2 minField = (B2.n_2) fieldsById.get(12);
            Integer minEnd;
            if (minField != null && ((Number) minField.d()).intValue() >= 0) {
                minEnd = (Integer) minField.d();
            } else {
                minEnd = null;
            }

            // The separators are the text between the day and month, and between the hour and minute.
            String dsep;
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

            return new SkeletonPattern(style, fieldsById, pattern, dsep, tsep);
        }

        public final LocaleFormatter cachedFor(LocaleDateConfig key, ResultTransformer builder) {
            LocaleFormatter fmt = builder.transform(key, getFormatterCache().get(key));
            formatterCache.put(key, fmt);
            return fmt;
        }

        public final LocaleFormatter forLocale(final Locale locale) {
            return forSettings(new LocaleDateConfig(locale, 0, 0, null, null, null, 62, null));
        }

        public final LocaleFormatter forSettings(LocaleDateConfig config) {
            LocaleFormatter fmt = cachedFor(config, new ResultTransformer() {
                public LocaleFormatter transform(LocaleDateConfig settings, LocaleFormatter last) {
                    return LocaleFormatter.PatternFactory.orNew(config, settings, last);
                }
            });
            return fmt;
        }

        public final DateFormat createDateFormat(Locale locale, Object style, TimeZone timeZone) {
            DateFormat fmt = null;
            try {
                if (style != null) {
                    if (style instanceof Integer) {
                        fmt = DateFormat.getDateInstance(((Number) style).intValue(), locale);
                    } else {
                        if (style instanceof DateFormat) {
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
            if (timeZone != null) {
                fmt.setTimeZone(timeZone);
            }
            return fmt;
        }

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

    public final String defaultCountry() {
        String country = Locale.getDefault().getCountry();
        if (country == null || X2.m_2.u(country)) {
            country = this.settings.getPattern();
        }

        return country;
    }

    public final Locale localeWithCountry(Locale locale) {
        String country = locale.getCountry();
        if (country == null || X2.m_2.u(country)) {
            locale = new Locale(locale.getLanguage(), this.defaultCountry());
        }

        return locale;
    }


    public final Formatter newFormatter() {
        return new Formatter(this.settings.locale);
    }

    public static Locale localeWithCountry$default(LocaleFormatter formatter, Locale locale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: localeWithCountry");
        }
        if ((mask & 1) != 0) {
            locale = formatter.settings.locale;
        }
        return formatter.localeWithCountry(locale);
    }

    public static final class SkeletonPattern implements Iterable<B2.n_2<Integer, Integer>> {
        public final Object key;
        public final Map<Integer, B2.n_2<Integer, Integer>> fieldMap;
        public final String skeleton;
        public final String dateSeparator;
        public final String timeSeparator;

        public SkeletonPattern(Object key, Map<Integer, B2.n_2<Integer, Integer>> fieldMap, String skeleton, String dateSeparator, String timeSeparator) {
            this.key = key;
            this.fieldMap = fieldMap;
            this.skeleton = skeleton;
            this.dateSeparator = dateSeparator;
            this.timeSeparator = timeSeparator;
        }

        public final String toDatePattern(String prefix, String separator, String monthName) {
            if (prefix == null) {
                prefix = "";
            }

            String dsep = separator == null ? (this.dateSeparator != null ? this.dateSeparator : ".") : separator;
            String result = "";
            for (B2.n_2<Integer, Integer> field : this) {
                int fieldId = ((Number) field.a()).intValue();
                if (((Number) field.b()).intValue() < 0) {
                    continue;
                }

                String elem = "";
                switch (fieldId) {
                    case 1:
                        if (monthName != null) {
                            dsep = monthName;
                        }

                        if (!X2.m_2.K(prefix, "", false, 2, null) && !X2.m_2.K(prefix, "", false, 2, null)) {
                            if (X2.m_2.K(prefix, "", false, 2, null) || !X2.m_2.K(prefix, "", false, 2, null) && X2.m_2.K(this.skeleton, "", false, 2, null)) {
                                elem = "yyyy";
                            } else {
                                elem = "yy";
                            }
                        }
                        break;
                    case 2:
                        if (!X2.m_2.K(prefix, "", false, 2, null) && !X2.m_2.K(prefix, "", false, 2, null)) {
                            if (X2.m_2.K(prefix, "", false, 2, null) || !X2.m_2.K(prefix, "", false, 2, null) && X2.m_2.K(this.skeleton, "", false, 2, null)) {
                                elem = "MM";
                            } else {
                                elem = "MMM";
                            }
                        }
                        break;
                    case 5:
                        if (!X2.m_2.K(prefix, "", false, 2, null) && !X2.m_2.K(prefix, "", false, 2, null)) {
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

        public final String toTimePattern(String prefix, String separator) {
            if (prefix == null) {
                prefix = "";
            }

            String tsep = separator != null ? separator : (this.timeSeparator != null ? this.timeSeparator : ":");
            String result = "";
            for (B2.n_2<Integer, Integer> field : this) {
                int fieldId = ((Number) field.a()).intValue();
                if (((Number) field.b()).intValue() < 0) {
                    continue;
                }

                String elem = "";
                switch (fieldId) {
                    case 11:
                        if (!X2.m_2.K(prefix, "", false, 2, null) && !X2.m_2.K(prefix, "", false, 2, null)) {
                            elem = "hh";
                            if (X2.m_2.K(prefix, "", false, 2, null) || !X2.m_2.K(prefix, "", false, 2, null) && X2.m_2.K(this.skeleton, "", false, 2, null)) {
                                elem = "HH";
                            }
                        }
                        break;
                    case 12:
                        if (!X2.m_2.K(prefix, "", false, 2, null) && !X2.m_2.K(prefix, "", false, 2, null)) {
                            elem = "mm";
                        }
                        break;
                    case 13:
                        if (!X2.m_2.K(prefix, "", false, 2, null) && !X2.m_2.K(prefix, "", false, 2, null)) {
                            elem = "ss";
                        }
                }

                if (elem.length() > 0 && result.length() > 0) {
                    result = result + tsep;
                }
                result = result + elem;
            }

            if (X2.m_2.K(result, "hh", false, 2, null)) {
                result = result + "";
            }

            return result;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SkeletonPattern)) {
                    return false;
                }

                SkeletonPattern pattern = (SkeletonPattern) other;
                if (!O2.m_2.b(this.key, pattern.key)) {
                    return false;
                }

                if (!O2.m_2.b(this.fieldMap, pattern.fieldMap)) {
                    return false;
                }

                if (!O2.m_2.b(this.skeleton, pattern.skeleton)) {
                    return false;
                }

                if (!O2.m_2.b(this.dateSeparator, pattern.dateSeparator)) {
                    return false;
                }

                if (!O2.m_2.b(this.timeSeparator, pattern.timeSeparator)) {
                    return false;
                }
            }

            return true;
        }

        public int hashCode() {
            int result = this.key.hashCode() * 31;
            result = (result + this.fieldMap.hashCode()) * 31;
            result = (result + this.skeleton.hashCode()) * 31;
            result = (result + (this.dateSeparator != null ? this.dateSeparator.hashCode() : 0)) * 31;
            return result + (this.timeSeparator != null ? this.timeSeparator.hashCode() : 0);
        }

        public Iterator<B2.n_2<Integer, Integer>> iterator() {
            return this.fieldMap.values().iterator();
        }

        public String toString() {
            return this.key + "=" + this.skeleton;
        }
    }

    // Sample date whose digits mark each field's position in a formatted string.
    private static final class SampleCalendarHolder extends O2.n_2<GregorianCalendar> implements N2.a_2<GregorianCalendar> {
        public static final SampleCalendarHolder INSTANCE = new SampleCalendarHolder();

        public SampleCalendarHolder() {
            super(0);
        }

        @Override
        public final GregorianCalendar a() {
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
