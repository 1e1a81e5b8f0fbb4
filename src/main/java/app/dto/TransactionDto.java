package app.dto;

import O2.m_2;

import timestamps.Timestamp;

import java.util.Arrays;
import java.util.Map;

/**
 * Every field is final and set once in the constructor; the slip arrays, the method and the
 * additionalData map are kept as passed.
 */
public final class TransactionDto {
    private final Map<String, String> additionalData;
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
    private final Timestamp timestamp;
    /**
     * tip is a boxed Long and may be null, unlike cents; hashCode counts a null tip as 0.
     */
    private final Long tip;
    private final String transactionId;

    public TransactionDto(final String transactionId, final String referencedTransactionId, final String remoteTransactionId, final String referencedRemoteTransactionId, final String thirdPartyTransactionId, final String referencedThirdPartyTransactionId, final String operationType, final String status, final Timestamp timestamp, final PaymentMethodDto method, final Currency2 currency, final long cents, final boolean reportedToRemote, final byte[] originalSlip, final byte[] copySlip, final String langCode, final String createdBy, final Long tip, final String operator, final Map<String, String> additionalData) {
        m_2.g(transactionId, "transactionId");
        m_2.g(operationType, "operationType");
        m_2.g(status, "status");
        m_2.g(timestamp, "timestamp");
        m_2.g(method, "method");
        m_2.g(currency, "currency");
        m_2.g(langCode, "langCode");
        m_2.g(createdBy, "createdBy");
        m_2.g(additionalData, "additionalData");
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
        // The slips are stored as passed, not copied, so changing their bytes later changes
        // hashCode and toString.
        this.originalSlip = originalSlip;
        this.copySlip = copySlip;
        this.langCode = langCode;
        this.createdBy = createdBy;
        this.tip = tip;
        this.operator = operator;
        // The map is stored as passed; adding entries later changes equals, hashCode and toString.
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

    /**
     * equals and hashCode cover the same twenty fields; a field added to one must be added to the
     * other, or equal transactions could land in different hash buckets.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionDto)) {
            return false;
        }
        final TransactionDto other = (TransactionDto) o;
        // the slip arrays are compared by reference
        return m_2.b(this.transactionId, other.transactionId)
                && m_2.b(this.referencedTransactionId, other.referencedTransactionId)
                && m_2.b(this.remoteTransactionId, other.remoteTransactionId)
                && m_2.b(this.referencedRemoteTransactionId, other.referencedRemoteTransactionId)
                && m_2.b(this.thirdPartyTransactionId, other.thirdPartyTransactionId)
                && m_2.b(this.referencedThirdPartyTransactionId, other.referencedThirdPartyTransactionId)
                && m_2.b(this.operationType, other.operationType)
                && m_2.b(this.status, other.status)
                && m_2.b(this.timestamp, other.timestamp)
                && m_2.b(this.method, other.method)
                && m_2.b(this.currency, other.currency)
                && this.cents == other.cents
                && this.reportedToRemote == other.reportedToRemote
                && m_2.b(this.originalSlip, other.originalSlip)
                && m_2.b(this.copySlip, other.copySlip)
                && m_2.b(this.langCode, other.langCode)
                && m_2.b(this.createdBy, other.createdBy)
                && m_2.b(this.tip, other.tip)
                && m_2.b(this.operator, other.operator)
                && m_2.b(this.additionalData, other.additionalData);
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
        // transactionId, operationType, status, timestamp, method, currency, langCode, createdBy
        // and additionalData are dereferenced without a null guard, so they must never be null.
        // The other fields may be null and add 0.
        int result = this.transactionId.hashCode();
        result = result * 31 + (this.referencedTransactionId == null ? 0 : this.referencedTransactionId.hashCode());
        result = result * 31 + (this.remoteTransactionId == null ? 0 : this.remoteTransactionId.hashCode());
        result = result * 31 + (this.referencedRemoteTransactionId == null ? 0 : this.referencedRemoteTransactionId.hashCode());
        result = result * 31 + (this.thirdPartyTransactionId == null ? 0 : this.thirdPartyTransactionId.hashCode());
        result = result * 31 + (this.referencedThirdPartyTransactionId == null ? 0 : this.referencedThirdPartyTransactionId.hashCode());
        result = result * 31 + this.operationType.hashCode();
        result = result * 31 + this.status.hashCode();
        result = result * 31 + this.timestamp.hashCode();
        // Folds in the PaymentMethodDto hash, which reads that method's logotype bytes, so hashing
        // a transaction walks the whole logotype.
        result = result * 31 + this.method.hashCode();
        result = result * 31 + this.currency.hashCode();
        // Long.hashCode XORs the high and low 32 bits. For example, cents = 4294967297 (2^32 + 1)
        // gives 1 ^ 1 = 0, the same value as cents = 0.
        result = result * 31 + Long.hashCode(this.cents);
        // true adds 1 and false adds 0, not the 1231 and 1237 that Boolean.hashCode would give.
        result = result * 31 + (this.reportedToRemote ? 1 : 0);
        result = result * 31 + (this.originalSlip == null ? 0 : Arrays.hashCode(this.originalSlip));
        result = result * 31 + (this.copySlip == null ? 0 : Arrays.hashCode(this.copySlip));
        result = result * 31 + this.langCode.hashCode();
        result = result * 31 + this.createdBy.hashCode();
        result = result * 31 + (this.tip == null ? 0 : this.tip.hashCode());
        result = result * 31 + (this.operator == null ? 0 : this.operator.hashCode());
        // A Map hash is the sum of its entry hashes, so the order of entries does not affect the
        // result.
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

    public final Timestamp getTimestamp() {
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
        // Prints both slips byte by byte and the nested method with its logotype, so the string
        // can be very long.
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
