package app.request;

/**
 * Writes error codes for logs and reports. The SDK knows no names for the payment-server app's
 * codes, so a code is written as its number and a detailed code as its own number.
 */
public final class IntegerFormatter {
    public static final IntegerFormatter INSTANCE = new IntegerFormatter();
    public static final KnownCodes knownCodes = new KnownCodes();

    private IntegerFormatter() {
    }

    /** The detailed code within its code; null for no detailed code. */
    public final String format(Integer code, Integer detailedCode, boolean permanent) {
        return detailedCode != null ? knownCodes.format(detailedCode, permanent) : null;
    }

    /** Default-argument form: mask bit 4 gives permanent false. */
    public static String formatDefault$default(IntegerFormatter formatter, Integer code, Integer detailedCode, boolean permanent, int mask,
            Object marker) {
        return formatter.format(code, detailedCode, (mask & 4) != 0 ? false : permanent);
    }

    public static final class KnownCodes {
        public final String format(Integer code, boolean permanent) {
            return code != null ? code.toString() : null;
        }
    }
}
