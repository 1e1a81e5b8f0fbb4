/*
 * Bundles a locale with its date and time formats, an optional time zone, a pattern string and a
 * first-day setting. The convenience constructors turn style numbers into formats and a nullable
 * first-day Integer into a FormatSettings. Each one ends in the last constructor, which stores the
 * fields and applies the time zone.
 */
package app.format;

import format.FormatSettings;

import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleDateConfig {

    public final Locale locale;
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;
    public final String pattern;
    public final FormatSettings firstDay;
    public final TimeZone timeZone;

    public LocaleDateConfig(Locale locale, int dateStyle, int timeStyle, TimeZone timeZone, String pattern, Integer firstDay) {
        // The nullable Integer is wrapped in a FormatSettings lambda that calls firstDayOrDefault
        // each time it runs, so null becomes 1.
        this(locale, dateStyle, timeStyle, timeZone, pattern, () -> firstDayOrDefault(firstDay));
    }

    public static final int firstDayOrDefault(Integer firstDay) {
        return (firstDay != null ? firstDay.intValue() : 1);
    }

    public Locale getLocale() {
        return locale;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public DateFormat getTimeFormat() {
        return timeFormat;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String getPattern() {
        return pattern;
    }

    public FormatSettings getFirstDay() {
        return firstDay;
    }

    /**
     * For configs built from an Integer, this yields that Integer, or 1 when it was null.
     */
    public final int getFirstDayValue() {
        return firstDay.fractionDigits();
    }

    @Override
    public String toString() {
        return String.valueOf(locale);
    }

    /**
     * Hashes only the locale, which stays consistent with equals because equal configs always
     * share a locale.
     */
    @Override
    public int hashCode() {
        return locale.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof LocaleDateConfig) {
            if(other != this) {
                // The formats are compared with their own equals, and the first day is compared by
                // its int value rather than by object, so two separately built lambdas holding the
                // same day still match.
                if(!Intrinsics.areEqual(locale, ((LocaleDateConfig)other).locale) || !Intrinsics.areEqual(dateFormat, ((LocaleDateConfig)other).dateFormat) || !Intrinsics.areEqual(timeFormat, ((LocaleDateConfig)other).timeFormat) || !Intrinsics.areEqual(timeZone, ((LocaleDateConfig)other).timeZone) || !Intrinsics.areEqual(pattern, ((LocaleDateConfig)other).pattern) || firstDay.fractionDigits() != ((LocaleDateConfig)other).firstDay.fractionDigits()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public LocaleDateConfig(Locale locale, int dateStyle, int timeStyle, TimeZone timeZone, String pattern, Integer firstDay, int mask, DefaultConstructorMarker marker) {
        // Each mask bit swaps one argument for its default: 2 gives dateStyle 2, 4 gives timeStyle
        // 3, 8 gives a null zone, 16 gives pattern "dk" and 32 gives a null first day. The locale
        // is always taken as given. With mask 6, the styles become 2 and 3, which are
        // DateFormat.MEDIUM and DateFormat.SHORT.
        this(locale, (mask & 2) != 0 ? 2 : dateStyle, (mask & 4) != 0 ? 3 : timeStyle, (mask & 8) != 0 ? null : timeZone, (mask & 16) != 0 ? "dk" : pattern, (mask & 32) != 0 ? null : firstDay);
    }

    public LocaleDateConfig(Locale locale, int dateStyle, int timeStyle, TimeZone timeZone, String pattern, FormatSettings firstDay) {
        // Builds the date and time formats for the locale from the two style numbers through
        // LocaleFormatter.factory.
        this(locale, LocaleFormatter.PatternFactory.createDateFormatWithDefaults$default(LocaleFormatter.factory, locale, Integer.valueOf(dateStyle), null, 4, null), LocaleFormatter.PatternFactory.createTimeFormatWithDefaults$default(LocaleFormatter.factory, locale, Integer.valueOf(timeStyle), null, 4, null), timeZone, pattern, firstDay);
    }

    public LocaleDateConfig(Locale locale, DateFormat dateFormat, DateFormat timeFormat, TimeZone timeZone, String pattern, FormatSettings firstDay) {
        this.locale = locale;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.timeZone = timeZone;
        this.pattern = pattern;
        this.firstDay = firstDay;
        // setTimeZone changes the passed DateFormat objects themselves, so any other holder of the
        // same instances sees the new zone; with a null zone, each format keeps its own.
        if(this.timeZone != null) {
            dateFormat.setTimeZone(this.timeZone);
            timeFormat.setTimeZone(this.timeZone);
        }
    }

}
