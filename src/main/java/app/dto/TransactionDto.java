/*
 * Carries one transaction in twenty final fields: its own identifier plus optional referenced,
 * remote and third-party identifiers, operation type and status strings, a timestamp, the payment
 * method, a currency, a long cents value, an optional tip, two optional slip byte arrays and a map
 * of extra strings. The constructor rejects null for nine references and stores the rest
 * unchecked, and hashCode guards exactly the fields that may be null. equals and hashCode cover
 * all twenty fields: they use the payment method's own equality, compare slips by content and
 * compare the map by its entries.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import java.util.Arrays;
import java.util.Map;

public final class TransactionDto {
    private final Map<String, String> additionalData;
    /**
     * A primitive long, so it cannot be null and equals compares it with ==; tip below is a boxed
     * Long that may be null.
     */
    private final long cents;
    private final byte[] copySlip;
    private final String createdBy;
    private final Currency2 currency;
    private final String langCode;
    private final PaymentMethodDto method;
    private final String operationType;
    private final String operator;
    private final byte[] originalSlip;
    private final String referencedRemoteTransactionId;
    private final String referencedThirdPartyTransactionId;
    private final String referencedTransactionId;
    private final String remoteTransactionId;
    private final boolean reportedToRemote;
    private final String status;
    private final String thirdPartyTransactionId;
    /**
     * Equality and hashing use Instant's own equals, so two timestamps must match to the
     * nanosecond for the instances to be equal.
     */
    private final Instant timestamp;
    /**
     * May be null; null and 0 differ in equals, yet both add 0 to hashCode.
     */
    private final Long tip;
    private final String transactionId;

    /**
     * Several of the twenty positional parameters share the String type, so the six identifier
     * arguments must be passed in this exact order; the compiler cannot catch a swap.
     */
    public TransactionDto(final String transactionId, final String referencedTransactionId, final String remoteTransactionId, final String referencedRemoteTransactionId, final String thirdPartyTransactionId, final String referencedThirdPartyTransactionId, final String operationType, final String status, final Instant timestamp, final PaymentMethodDto method, final Currency2 currency, final long cents, final boolean reportedToRemote, final byte[] originalSlip, final byte[] copySlip, final String langCode, final String createdBy, final Long tip, final String operator, final Map<String, String> additionalData) {
        // All nine checks run before any assignment; the five optional identifiers, tip, operator
        // and both slips are accepted as null.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        this.transactionId = transactionId;
        this.referencedTransactionId = referencedTransactionId;
        this.remoteTransactionId = remoteTransactionId;
        this.referencedRemoteTransactionId = referencedRemoteTransactionId;
        this.thirdPartyTransactionId = thirdPartyTransactionId;
        this.referencedThirdPartyTransactionId = referencedThirdPartyTransactionId;
        this.operationType = operationType;
        this.status = status;
        this.timestamp = timestamp;
        this.method = method;
        this.currency = currency;
        this.cents = cents;
        this.reportedToRemote = reportedToRemote;
        this.originalSlip = originalSlip;
        this.copySlip = copySlip;
        this.langCode = langCode;
        this.createdBy = createdBy;
        this.tip = tip;
        this.operator = operator;
        // The map is stored as passed, not copied, so entries the caller adds later show up in
        // equals, hashCode and toString.
        this.additionalData = additionalData;
    }

    public final Map<String, String> getAdditionalData() {
        return this.additionalData;
    }

    public final long getCents() {
        return this.cents;
    }

    public final byte[] getCopySlip() {
        return this.copySlip;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final Currency2 getCurrency() {
        return this.currency;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionDto)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe for the optional identifiers, tip and operator;
        // comparing method runs PaymentMethodDto.equals, which checks its logos byte by byte.
        final TransactionDto other = (TransactionDto) o;
        // the slip arrays are compared by content
        return Intrinsics.areEqual(this.transactionId, other.transactionId)
                && Intrinsics.areEqual(this.referencedTransactionId, other.referencedTransactionId)
                && Intrinsics.areEqual(this.remoteTransactionId, other.remoteTransactionId)
                && Intrinsics.areEqual(this.referencedRemoteTransactionId, other.referencedRemoteTransactionId)
                && Intrinsics.areEqual(this.thirdPartyTransactionId, other.thirdPartyTransactionId)
                && Intrinsics.areEqual(this.referencedThirdPartyTransactionId, other.referencedThirdPartyTransactionId)
                && Intrinsics.areEqual(this.operationType, other.operationType)
                && Intrinsics.areEqual(this.status, other.status)
                && Intrinsics.areEqual(this.timestamp, other.timestamp)
                && Intrinsics.areEqual(this.method, other.method)
                && Intrinsics.areEqual(this.currency, other.currency)
                && this.cents == other.cents
                && this.reportedToRemote == other.reportedToRemote
                && Arrays.equals(this.originalSlip, other.originalSlip)
                && Arrays.equals(this.copySlip, other.copySlip)
                && Intrinsics.areEqual(this.langCode, other.langCode)
                && Intrinsics.areEqual(this.createdBy, other.createdBy)
                && Intrinsics.areEqual(this.tip, other.tip)
                && Intrinsics.areEqual(this.operator, other.operator)
                && Intrinsics.areEqual(this.additionalData, other.additionalData);
    }

    public final String getLangCode() {
        return this.langCode;
    }

    public final PaymentMethodDto getMethod() {
        return this.method;
    }

    public final String getOperationType() {
        return this.operationType;
    }

    @Override
    public int hashCode() {
        // Starts from transactionId alone and folds in each later field as result * 31 + hash: for
        // a transactionId of "t" (116) and a null referencedTransactionId, the second step gives
        // 116 * 31 + 0 = 3596.
        int result = this.transactionId.hashCode();
        result = result * 31 + (this.referencedTransactionId == null ? 0 : this.referencedTransactionId.hashCode());
        result = result * 31 + (this.remoteTransactionId == null ? 0 : this.remoteTransactionId.hashCode());
        result = result * 31 + (this.referencedRemoteTransactionId == null ? 0 : this.referencedRemoteTransactionId.hashCode());
        result = result * 31 + (this.thirdPartyTransactionId == null ? 0 : this.thirdPartyTransactionId.hashCode());
        result = result * 31 + (this.referencedThirdPartyTransactionId == null ? 0 : this.referencedThirdPartyTransactionId.hashCode());
        result = result * 31 + this.operationType.hashCode();
        result = result * 31 + this.status.hashCode();
        result = result * 31 + this.timestamp.hashCode();
        // Recomputes the nested PaymentMethodDto hash, logo arrays included, on every call;
        // nothing is cached.
        result = result * 31 + this.method.hashCode();
        result = result * 31 + this.currency.hashCode();
        // Long.hashCode combines the two 32-bit halves with XOR, so a cents value of 1250 adds
        // 1250, and values beyond the int range still spread.
        result = result * 31 + Long.hashCode(this.cents);
        // Booleans add 1 or 0, matching the == comparison in equals.
        result = result * 31 + (this.reportedToRemote ? 1 : 0);
        result = result * 31 + (this.originalSlip == null ? 0 : Arrays.hashCode(this.originalSlip));
        result = result * 31 + (this.copySlip == null ? 0 : Arrays.hashCode(this.copySlip));
        result = result * 31 + this.langCode.hashCode();
        result = result * 31 + this.createdBy.hashCode();
        // A null tip and a tip of 0 both add 0 here, so they collide in the hash while staying
        // unequal.
        result = result * 31 + (this.tip == null ? 0 : this.tip.hashCode());
        result = result * 31 + (this.operator == null ? 0 : this.operator.hashCode());
        // Map.hashCode sums the hashes of its entries, so entry order does not matter, consistent
        // with Map.equals.
        result = result * 31 + this.additionalData.hashCode();
        return result;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final byte[] getOriginalSlip() {
        return this.originalSlip;
    }

    public final String getReferencedRemoteTransactionId() {
        return this.referencedRemoteTransactionId;
    }

    public final String getReferencedThirdPartyTransactionId() {
        return this.referencedThirdPartyTransactionId;
    }

    public final String getReferencedTransactionId() {
        return this.referencedTransactionId;
    }

    public final String getRemoteTransactionId() {
        return this.remoteTransactionId;
    }

    public final boolean getReportedToRemote() {
        return this.reportedToRemote;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getThirdPartyTransactionId() {
        return this.thirdPartyTransactionId;
    }

    public final Instant getTimestamp() {
        return this.timestamp;
    }

    public final Long getTip() {
        return this.tip;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    @Override
    public String toString() {
        // Includes the full toString of the nested method and both slips byte by byte, so the
        // output grows with slip and logo sizes.
        return "TransactionDto(transactionId=" + this.transactionId + ", referencedTransactionId=" + this.referencedTransactionId
                + ", remoteTransactionId=" + this.remoteTransactionId
                + ", referencedRemoteTransactionId=" + this.referencedRemoteTransactionId
                + ", thirdPartyTransactionId=" + this.thirdPartyTransactionId
                + ", referencedThirdPartyTransactionId=" + this.referencedThirdPartyTransactionId
                + ", operationType=" + this.operationType + ", status=" + this.status + ", timestamp=" + this.timestamp
                + ", method=" + this.method + ", currency=" + this.currency + ", cents=" + this.cents
                + ", reportedToRemote=" + this.reportedToRemote + ", originalSlip=" + Arrays.toString(this.originalSlip)
                + ", copySlip=" + Arrays.toString(this.copySlip) + ", langCode=" + this.langCode
                + ", createdBy=" + this.createdBy + ", tip=" + this.tip + ", operator=" + this.operator
                + ", additionalData=" + this.additionalData + ")";
    }
}
