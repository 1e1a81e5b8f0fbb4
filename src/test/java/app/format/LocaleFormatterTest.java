package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import org.junit.Test;
import receipt.template.ReceiptTemplate;

/** The slips' amounts, dates and times as LocaleFormatter writes them. */
public class LocaleFormatterTest {
    private final long time = 1718030100000L;

    @Test
    public void aSumBeyondTheIntRangeIsFormattedWhole() {
        String text = LocaleFormatter.factory.forLocale(Locale.UK).formatCurrency(3_000_000_000L, Currency.getInstance("EUR"));

        assertTrue(text, text.contains("30,000,000.00"));
    }

    @Test
    public void oneStyleForADateAndThenForATimeGivesEachItsOwnFormat() {
        LocaleFormatter formatter = LocaleFormatter.factory.forLocale(Locale.UK);

        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT, Locale.UK).format(time), formatter.formatDateWith(time, DateFormat.SHORT));
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.UK).format(time), formatter.formatTimeWith(time, DateFormat.SHORT));
    }

    @Test
    public void aTemplatesLocaleAlsoWritesItsHeaderDate() {
        ReceiptTemplate template = ReceiptTemplate.Companion.extended().copyWith(null, null, DateFormat.SHORT, null, null).withLocale(Locale.GERMANY);

        LocaleFormatter formatter = LocaleFormatter.factory.forLocale(Locale.UK).withOverrides(template);

        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMANY).format(time), formatter.formatDate(time));
    }

    @Test
    public void aPatternBuiltForAnotherTimeZoneStillFindsTheHour() {
        GregorianCalendar sample = LocaleFormatter.factory.getCalendar();
        SimpleTimeZone threeHoursAhead = new SimpleTimeZone(sample.getTimeZone().getOffset(sample.getTimeInMillis()) + 3 * 3_600_000, "ahead");

        LocaleFormatter.SkeletonPattern pattern = LocaleFormatter.factory.buildPattern(false, Locale.UK, DateFormat.MEDIUM, threeHoursAhead, false);

        assertTrue(pattern.skeleton, pattern.skeleton.contains("H"));
    }
}
