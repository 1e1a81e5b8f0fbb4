/*
 * Base class for card payment responses. It holds the seven fields that every subclass shown here
 * passes up, and answers the Response status queries. A card response always reports itself
 * finished and reports none of the intermediate or amount-related states. Only isSuccess and
 * isCancelled are left to subclasses.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public abstract class CardPaymentResponse implements Response {
    private final String aid;
    private final String authCode;
    private final String cardBrand;
    private final String hostTransId;
    private final String maskedPan;
    private final Instant timestamp;
    private final String terminalId;

    /**
     * No argument is checked for null, so subclasses and parsers may pass null for any field their
     * response lacks.
     */
    public CardPaymentResponse(String hostTransId, Instant timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode) {
        this.hostTransId = hostTransId;
        this.timestamp = timestamp;
        this.cardBrand = cardBrand;
        this.terminalId = terminalId;
        this.maskedPan = maskedPan;
        this.aid = aid;
        this.authCode = authCode;
    }

    public boolean isCancelRequested() {
        return false;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isFailure() {
        // Plain negation. Example: a cancelled response has isSuccess false, so isFailure is true
        // for it too.
        return !isSuccess();
    }

    public boolean isFinished() {
        // Always true, while every other state query in this class except isFailure returns false.
        return true;
    }

    public boolean isInsufficientFunds() {
        return false;
    }

    public boolean isInvalid() {
        return false;
    }

    public boolean isKycProcessing() {
        return false;
    }

    public boolean isMaxAmountExceeded() {
        return false;
    }

    public boolean isMinAmountExceeded() {
        return false;
    }

    public boolean isOverpayment() {
        return false;
    }

    public boolean isProcessing() {
        return false;
    }

    public boolean isStarting() {
        return false;
    }

    public boolean isTimeout() {
        return false;
    }

    public boolean isUnderpayment() {
        return false;
    }

    public final String getAid() {
        return this.aid;
    }

    public final String getAuthCode() {
        return this.authCode;
    }

    public final String getCardBrand() {
        return this.cardBrand;
    }

    public final String getHostTransId() {
        return this.hostTransId;
    }

    public final String getMaskedPan() {
        return this.maskedPan;
    }

    public final Instant getTimestamp() {
        return this.timestamp;
    }

    public final String getTerminalId() {
        return this.terminalId;
    }

    public String toString() {
        // Reflection picks up the fields of the concrete subclass as well as these, for example
        // resultCode, so toString shows the full response.
        String result = ReflectionToStringBuilder.toString(this);
        Intrinsics.checkNotNullExpressionValue(result, "toString(this)");
        return result;
    }
}
