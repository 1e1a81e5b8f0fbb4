/*
 * Card payment response that adds a result code, a BIN and a capture type to the shared base
 * fields. Status comes from a fixed code table in the companion: "000" is success, "30005" and
 * "30008" are cancellation, and any other code, including null, is a system error. For a system
 * error both isSuccess and isCancelled are false. getCardType translates the capture type through
 * a second table.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

import java.util.Map;

public final class BankartCardPaymentResponse extends CardPaymentResponse {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Result code to Status table. Codes missing here resolve to SYSTEM_ERROR in
     * Companion.getStatus.
     */
    private static final Map<String, Status> codeToStatusMapper = MapsKt.mapOf(new Pair<>("000", Status.SUCCESS), new Pair<>("30005", Status.CANCELLED), new Pair<>("30008", Status.CANCELLED));
    /**
     * Capture type to card type text: "CONTACTLESS" becomes "CTLS", "CONTACT" becomes empty text,
     * and any other value or null makes getCardType return null.
     */
    private static final Map<String, String> cardTypeMapper = MapsKt.mapOf(new Pair<>("CONTACTLESS", "CTLS"), new Pair<>("CONTACT", ""));
    private final String bin;
    private final String captureType;
    private final String resultCode;

    /**
     * Kotlin default-argument bridge: each set mask bit nulls the matching parameter. resultCode,
     * at bit 128, has no default and is always passed through.
     */
    public /* synthetic */ BankartCardPaymentResponse(String hostTransId, Instant timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode, String resultCode, String bin, String captureType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : hostTransId, (mask & 2) != 0 ? null : timestamp, (mask & 4) != 0 ? null : cardBrand, (mask & 8) != 0 ? null : terminalId, (mask & 16) != 0 ? null : maskedPan, (mask & 32) != 0 ? null : aid, (mask & 64) != 0 ? null : authCode, resultCode, (mask & 256) != 0 ? null : bin, (mask & 512) != 0 ? null : captureType);
    }

    public BankartCardPaymentResponse(String hostTransId, Instant timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode, String resultCode, String bin, String captureType) {
        super(hostTransId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode);
        this.resultCode = resultCode;
        this.bin = bin;
        this.captureType = captureType;
    }

    public final String getBin() {
        return this.bin;
    }

    public final String getCardType() {
        return cardTypeMapper.get(this.captureType);
    }

    public final String getResultCode() {
        return this.resultCode;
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

        private final Status getStatus(String code) {
            Status status = (Status) BankartCardPaymentResponse.codeToStatusMapper.get(code);
            // A null or unknown code maps to SYSTEM_ERROR and never to null, so the status
            // comparisons in isSuccess and isCancelled always have a value.
            return status == null ? Status.SYSTEM_ERROR : status;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
