/*
 * Card payment response with numeric result codes: "0" is success, "9" is cancellation, and any
 * other code is a system error. Beyond the base fields it keeps the BIN, a response message, a
 * customer receipt and a separate transaction id. Its result code can be changed with
 * setResultCode, so isSuccess and isCancelled follow the latest value. The companion parses
 * compact timestamps in the device's time zone.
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

public final class MpasCardPaymentResponse extends CardPaymentResponse {
    private static final Map<String, Status> codeToStatusMapper = MapsKt.mapOf(new Pair<>("0", Status.SUCCESS), new Pair<>("9", Status.CANCELLED));
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Expects a four-digit year followed by two digits each for month, day, hour, minute and
     * second, with no separators. The zone lets Instant::from resolve this local time.
     */
    private static final DateTimeFormatter timestampFormatter = new DateTimeFormatterBuilder().appendPattern("yyyyMMddHHmmss").toFormatter().withZone(ZoneId.systemDefault());
    private final String bin;
    private final String customerReceipt;
    private final String respMsg;
    /**
     * The only non-final field. It must stay non-null, which both the constructor and
     * setResultCode enforce.
     */
    private String resultCode;
    private final String transactionId;

    public MpasCardPaymentResponse(String hostTransId, Instant timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode, String resultCode, String bin, String respMsg, String customerReceipt, String transactionId) {
        super(hostTransId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode);
        Intrinsics.checkNotNullParameter(resultCode, "resultCode");
        this.resultCode = resultCode;
        this.bin = bin;
        this.respMsg = respMsg;
        this.customerReceipt = customerReceipt;
        this.transactionId = transactionId;
    }

    public final String getBin() {
        return this.bin;
    }

    public final String getCustomerReceipt() {
        return this.customerReceipt;
    }

    public final String getRespMsg() {
        return this.respMsg;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final String getTransactionId() {
        return this.transactionId;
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

    /**
     * Changes the outcome in place: setting "0" makes isSuccess true and "9" makes isCancelled
     * true on the same object.
     */
    public final void setResultCode(String resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "<set-?>");
        this.resultCode = resultCode;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Instant toInstant(String timestamp) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            // Throws a DateTimeParseException when the text does not fit the compact pattern.
            Object parsed = MpasCardPaymentResponse.timestampFormatter.parse(timestamp, Instant::from);
            Intrinsics.checkNotNullExpressionValue(parsed, "timestampFormatter.parse(timestamp, Instant::from)");
            return (Instant) parsed;
        }

        private final Status getStatus(String code) {
            Status status = (Status) MpasCardPaymentResponse.codeToStatusMapper.get(code);
            // Unknown or empty codes map to SYSTEM_ERROR, so both status queries return false for
            // them.
            return status == null ? Status.SYSTEM_ERROR : status;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
