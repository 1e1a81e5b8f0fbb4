package receipt.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.format.LocaleFormatter;
import app.format.ValueBundle;
import java.util.Locale;
import org.junit.Test;

public class Matcher2Test {

    @Test
    public void aNegatedFieldFilterReadsTheFieldWithoutItsBang() {
        ValueBundle values = new ValueBundle(Locale.UK, null, null, null, null, LocaleFormatter.factory.forLocale(Locale.UK));
        values.withValue("METHOD", "CASH");

        Matcher2 filter = Matcher2.FACTORY.parse(":METHOD!=CASH");

        assertEquals("METHOD!=CASH", filter.toString());
        assertTrue(filter.isLiteral());
        assertTrue(filter.matches(values, "tip"));
    }
}
