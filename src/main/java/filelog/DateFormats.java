/*
 * Shared US-locale formatters fixed to UTC: a day pattern that names log files, and a timestamp
 * with milliseconds used for record times in the JSON lines.
 */
package filelog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormats {
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat timestampFormat;

    public static final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public static final SimpleDateFormat getTimestampFormat() {
        return timestampFormat;
    }

    static {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The trailing Z is literal text, which matches the output only because the zone is set to
        // UTC just below.
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
