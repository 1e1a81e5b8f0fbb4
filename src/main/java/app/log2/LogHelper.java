/*
 * Small logging helpers: a shared UTC timestamp format, a guarded call into a ValueFormatter, and
 * fallback logging through Logger's no-op printer. MessageFormatter uses them to report its own
 * formatting failures.
 */
package app.log2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.log.ValueFormatter;

public final class LogHelper {
	public static final SimpleDateFormat TIMESTAMP_FORMAT;

	static {
		// A fixed Locale.US and UTC zone make timestamps independent of the device's locale and
		// time zone.
		SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
		simpleDateFormat0.setTimeZone(TimeZone.getTimeZone("UTC"));
		TIMESTAMP_FORMAT = simpleDateFormat0;
	}

	/**
	 * Returns null for a null value, and also when the formatter throws. The failure is reported
	 * at level 1 under tag s, with the value as argument, and is not rethrown.
	 */
	public static final String formatConverted(ValueFormatter valueFormatter0, Locale locale0, Leveler resolver0, Object object0, int v1, String s, boolean z, Integer integer0) {
		String s1 = null;
		if(object0 != null) {
			try {
				s1 = valueFormatter0.format(locale0, resolver0, v1, s, object0, z, integer0);
			}
			catch(Throwable throwable0) {
				LogHelper.logWithDefaults(s, "Conversion error: " + valueFormatter0, throwable0, 1, new Object[]{object0});
			}
		}
		return s1;
	}

	public static final String formatValue(ValueFormatter valueFormatter0, Locale locale0, Leveler resolver0, Object object0, int v, String s, boolean z, Integer integer0) {
		return LogHelper.formatConverted(valueFormatter0, locale0, resolver0, object0, v, s, z, integer0);
	}

	public static final SimpleDateFormat getTimestampFormat() {
		return LogHelper.TIMESTAMP_FORMAT;
	}

	public static final void logWithDefaults(String s, String s1, Throwable throwable0, int v, Object[] arr_object) {
		Logger.getNoopPrinter().logPlain(v, s, s1, throwable0, arr_object);
	}

	/**
	 * Mask bits choose defaults: bit 8 forces level 2 and bit 16 drops the arguments. For example,
	 * mask 8 keeps the arguments and logs at level 2.
	 */
	public static void logWithDefaults$default(String s, String s1, Throwable throwable0, int v, Object[] arr_object, int v1, Object object0) {
		if((v1 & 8) != 0) {
			v = 2;
		}
		if((v1 & 16) != 0) {
			arr_object = null;
		}
		LogHelper.logWithDefaults(s, s1, throwable0, v, arr_object);
	}
}
