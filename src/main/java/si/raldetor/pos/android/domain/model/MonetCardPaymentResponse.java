/*
 * Card payment response whose result code is a word: "OK" means success, "NoCardTimeout" means
 * cancellation, and any other code is a system error for which neither isSuccess nor isCancelled
 * holds. resultCode is checked non-null on construction. The companion parses the response's
 * timestamp text into an Instant for the parser.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import java.util.Map;

public final class MonetCardPaymentResponse extends CardPaymentResponse {
    private static final Map<String, Status> codeToStatusMapper = MapsKt.mapOf(new Pair<>("OK", Status.SUCCESS), new Pair<>("NoCardTimeout", Status.CANCELLED));
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The pattern wraps the date in literal double quotes, so the parsed text must itself start
     * and end with a double quote.
     */
    public static final String dateTimePattern = "\"MMM d, yyyy H:m:s\"";
    /**
     * The formatter uses the default locale for MMM month names and the device's default time
     * zone, which lets Instant::from resolve a date-time that carries no offset.
     */
    private static final DateTimeFormatter timestampFormatter = new DateTimeFormatterBuilder().appendPattern(dateTimePattern).toFormatter().withZone(ZoneId.systemDefault());
    private final String resultCode;

    public MonetCardPaymentResponse(String hostTransId, Instant timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode, String resultCode) {
        super(hostTransId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode);
        Intrinsics.checkNotNullParameter(resultCode, "resultCode");
        this.resultCode = resultCode;
    }

    public boolean isCancelled() {
        if (Companion.getStatus(this.resultCode) == Status.CANCELLED) {
            return true;
        }
        return false;
    }

    public boolean isSuccess() {
        if (Companion.getStatus(this.resultCode) == Status.SUCCESS) {
            return true;
        }
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Instant toInstant(String timestamp) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            // Throws a DateTimeParseException when the text does not match the quoted pattern.
            Object parsed = MonetCardPaymentResponse.timestampFormatter.parse(timestamp, Instant::from);
            Intrinsics.checkNotNullExpressionValue(parsed, "timestampFormatter.parse(timestamp, Instant::from)");
            return (Instant) parsed;
        }

        private final Status getStatus(String code) {
            Status status = (Status) MonetCardPaymentResponse.codeToStatusMapper.get(code);
            // Unknown codes map to SYSTEM_ERROR, so both status queries return false for them.
            return status == null ? Status.SYSTEM_ERROR : status;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
