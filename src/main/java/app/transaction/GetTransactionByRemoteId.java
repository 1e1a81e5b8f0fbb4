/*
 * Holds the same thirty-three values as GetTransactionById, taken in the same constructor order,
 * as a separate immutable value type with the same null checks and the same equals and hashCode
 * logic. The constructor rejects null required arguments before storing anything, and getters
 * return the stored values. equals, hashCode and toString each cover every field, comparing and
 * hashing byte arrays by content. Because equals accepts only GetTransactionByRemoteId, an
 * instance never equals a GetTransactionById even when every value matches.
 */
package app.transaction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Arrays;

/**
 * All fields are final, but the byte arrays are the caller's objects, stored and returned without
 * copying. The value stays fixed only while those arrays are left alone.
 */
public final class GetTransactionByRemoteId {

    /**
     * Takes the same thirty-three arguments in the same order as GetTransactionById. Only argument
     * position decides which field receives which String, so the ordering at each call site
     * matters.
     */
    public GetTransactionByRemoteId(String transactionId,
                                      String referencedTransactionId,
                                      String remoteTransactionId,
                                      String referencedRemoteTransactionId,
                                      String operationType,
                                      String status,
                                      long timestamp,
                                      long cents,
                                      String paymentMethodId,
                                      String currencyCode,
                                      boolean reportedToRemote,
                                      byte[] copySlip,
                                      String additionalData,
                                      long counter,
                                      byte[] originalSlip,
                                      String langCode,
                                      String createdBy,
                                      String thirdPartyTransactionId,
                                      Long tip, String operator,
                                      String referencedThirdPartyTransactionId,
                                   String paymentMethodId_,
                                   String provider,
                                   String name,
                                      byte[] logotype,
                                      byte[] logotypeBig,
                                      boolean methodEnabled,
                                      String submethods,
                                      String applicationId,
                                   String code,
                                   String numericCode,
                                   String display,
                                      boolean supported) {
        // Each of these fifteen arguments goes to Intrinsics.checkNotNullParameter and is hashed later without a null
        // guard, so callers must not pass null for any of them.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(paymentMethodId_, "paymentMethodId_");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(name, "name");
        // Of the four byte arrays, only logotype is rejected when null.
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");

        // Assignments follow the checks, so a failing check aborts construction before any field
        // is set. Arrays are kept by reference, not copied.
        this.transactionId = transactionId;
        this.referencedTransactionId = referencedTransactionId;
        this.remoteTransactionId = remoteTransactionId;
        this.referencedRemoteTransactionId = referencedRemoteTransactionId;
        this.operationType = operationType;
        this.status = status;
        this.timestamp = timestamp;
        this.cents = cents;
        this.paymentMethodId = paymentMethodId;
        this.currencyCode = currencyCode;
        this.reportedToRemote = reportedToRemote;
        this.copySlip = copySlip;
        this.additionalData = additionalData;
        this.counter = counter;
        this.originalSlip = originalSlip;
        this.langCode = langCode;
        this.createdBy = createdBy;
        this.thirdPartyTransactionId = thirdPartyTransactionId;
        this.tip = tip;
        this.operator = operator;
        this.referencedThirdPartyTransactionId = referencedThirdPartyTransactionId;
        this.paymentMethodId_ = paymentMethodId_;
        this.provider = provider;
        this.name = name;
        this.logotype = logotype;
        this.logotypeBig = logotypeBig;
        // methodEnabled is stored as isMethodEnabled and, like isSupported, has no getter; only
        // equals, hashCode and toString read it.
        this.isMethodEnabled = methodEnabled;
        this.submethods = submethods;
        this.applicationId = applicationId;
        this.code = code;
        this.numericCode = numericCode;
        this.display = display;
        this.isSupported = supported;
    }

    /**
     * May return null when no tip was supplied, and unboxing that result to a long would throw.
     */
    public final Long getTip() {
        return this.tip;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final long getCents() {
        return this.cents;
    }

    /**
     * Returns the stored copySlip array itself, which may be null.
     */
    public final byte[] getCopySlip() {
        return this.copySlip;
    }

    /**
     * applicationId may be null, unlike code, numericCode and display.
     */
    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object obj) {
        // An instance equals itself at once, without comparing fields.
        if (this == obj) {
            return true;
        }
        // Any other type, null included, is unequal, even a GetTransactionById with the same
        // values.
        if (!(obj instanceof GetTransactionByRemoteId)) {
            return false;
        }
        GetTransactionByRemoteId getTransactionByRemoteId = (GetTransactionByRemoteId) obj;
        // Intrinsics.areEqual is null-safe: two nulls match, and otherwise the first value's
        // equals decides. The first mismatching field returns false immediately.
        if (!Intrinsics.areEqual(this.transactionId, getTransactionByRemoteId.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedTransactionId, getTransactionByRemoteId.referencedTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteTransactionId, getTransactionByRemoteId.remoteTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedRemoteTransactionId, getTransactionByRemoteId.referencedRemoteTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operationType, getTransactionByRemoteId.operationType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, getTransactionByRemoteId.status)) {
            return false;
        }
        // timestamp, cents, counter and the booleans are primitives compared with !=.
        if (this.timestamp != getTransactionByRemoteId.timestamp) {
            return false;
        }
        if (this.cents != getTransactionByRemoteId.cents) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodId, getTransactionByRemoteId.paymentMethodId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, getTransactionByRemoteId.currencyCode)) {
            return false;
        }
        if (this.reportedToRemote != getTransactionByRemoteId.reportedToRemote) {
            return false;
        }
        // Arrays.equals compares contents, so two separately built arrays with the same bytes
        // match, and null equals only null.
        if (!Arrays.equals(this.copySlip, getTransactionByRemoteId.copySlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalData, getTransactionByRemoteId.additionalData)) {
            return false;
        }
        if (this.counter != getTransactionByRemoteId.counter) {
            return false;
        }
        if (!Arrays.equals(this.originalSlip, getTransactionByRemoteId.originalSlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.langCode, getTransactionByRemoteId.langCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdBy, getTransactionByRemoteId.createdBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thirdPartyTransactionId, getTransactionByRemoteId.thirdPartyTransactionId)) {
            return false;
        }
        // The boxed tip compares by numeric value, so a Long of 500 equals another Long of 500
        // even when they are distinct objects.
        if (!Intrinsics.areEqual(this.tip, getTransactionByRemoteId.tip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operator, getTransactionByRemoteId.operator)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedThirdPartyTransactionId, getTransactionByRemoteId.referencedThirdPartyTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodId_, getTransactionByRemoteId.paymentMethodId_)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, getTransactionByRemoteId.provider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, getTransactionByRemoteId.name)) {
            return false;
        }
        if (!Arrays.equals(this.logotype, getTransactionByRemoteId.logotype)) {
            return false;
        }
        if (!Arrays.equals(this.logotypeBig, getTransactionByRemoteId.logotypeBig)) {
            return false;
        }
        if (this.isMethodEnabled != getTransactionByRemoteId.isMethodEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submethods, getTransactionByRemoteId.submethods)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applicationId, getTransactionByRemoteId.applicationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, getTransactionByRemoteId.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numericCode, getTransactionByRemoteId.numericCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, getTransactionByRemoteId.display)) {
            return false;
        }
        if (this.isSupported != getTransactionByRemoteId.isSupported) {
            return false;
        }
        // Reached only when all thirty-three fields agree, which are the same fields hashCode
        // combines.
        return true;
    }

    @Override
    public int hashCode() {
        // Combines fields in equals order by adding each hash and multiplying by 31. Two instances
        // differing only in display get hash codes 31 times the difference of their display hashes
        // apart, wrapping on int overflow.
        int result = this.transactionId.hashCode() * 31;
        result = (result + (this.referencedTransactionId == null ? 0 : this.referencedTransactionId.hashCode())) * 31;
        result = (result + (this.remoteTransactionId == null ? 0 : this.remoteTransactionId.hashCode())) * 31;
        result = (result + (this.referencedRemoteTransactionId == null ? 0 : this.referencedRemoteTransactionId.hashCode())) * 31;
        result = (result + this.operationType.hashCode()) * 31;
        result = (result + this.status.hashCode()) * 31;
        // Long.hashCode XORs the high 32 bits into the low 32. A cents value of 500 contributes
        // 500, and 4294967296 contributes 1.
        result = (result + Long.hashCode(this.timestamp)) * 31;
        result = (result + Long.hashCode(this.cents)) * 31;
        result = (result + this.paymentMethodId.hashCode()) * 31;
        result = (result + this.currencyCode.hashCode()) * 31;
        result = (result + (this.reportedToRemote ? 1 : 0)) * 31;
        // A null array adds 0, but Arrays.hashCode of an empty array is 1, so a null slip and an
        // empty slip hash apart.
        result = (result + (this.copySlip == null ? 0 : Arrays.hashCode(this.copySlip))) * 31;
        result = (result + this.additionalData.hashCode()) * 31;
        result = (result + Long.hashCode(this.counter)) * 31;
        result = (result + (this.originalSlip == null ? 0 : Arrays.hashCode(this.originalSlip))) * 31;
        result = (result + this.langCode.hashCode()) * 31;
        result = (result + this.createdBy.hashCode()) * 31;
        result = (result + (this.thirdPartyTransactionId == null ? 0 : this.thirdPartyTransactionId.hashCode())) * 31;
        result = (result + (this.tip == null ? 0 : this.tip.hashCode())) * 31;
        result = (result + (this.operator == null ? 0 : this.operator.hashCode())) * 31;
        result = (result + (this.referencedThirdPartyTransactionId == null ? 0 : this.referencedThirdPartyTransactionId.hashCode())) * 31;
        result = (result + this.paymentMethodId_.hashCode()) * 31;
        result = (result + this.provider.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + Arrays.hashCode(this.logotype)) * 31;
        result = (result + (this.logotypeBig == null ? 0 : Arrays.hashCode(this.logotypeBig))) * 31;
        // true adds 1 and false adds 0.
        result = (result + (this.isMethodEnabled ? 1 : 0)) * 31;
        result = (result + (this.submethods == null ? 0 : this.submethods.hashCode())) * 31;
        result = (result + (this.applicationId == null ? 0 : this.applicationId.hashCode())) * 31;
        result = (result + this.code.hashCode()) * 31;
        result = (result + this.numericCode.hashCode()) * 31;
        result = (result + this.display.hashCode()) * 31;
        // isSupported is added last with no trailing multiply, so flipping only it changes the
        // hash by exactly 1.
        return result + (this.isSupported ? 1 : 0);
    }

    /**
     * Fields whose constructor arguments go through Intrinsics.checkNotNullParameter must not be null, because
     * hashCode dereferences them. The ones hashCode guards may be null.
     */
    private final String transactionId;
    /**
     * Nullable: stored as given, it contributes 0 to hashCode when null and prints as null in
     * toString.
     */
    private final String referencedTransactionId;
    private final String remoteTransactionId;
    private final String referencedRemoteTransactionId;
    private final String operationType;
    private final String status;
    private final long timestamp;
    /**
     * Amount as a long; no scaling or currency conversion is applied anywhere in this class.
     */
    private final long cents;
    private final String paymentMethodId;
    private final String currencyCode;
    private final boolean reportedToRemote;
    private final byte[] copySlip;
    private final String additionalData;
    private final long counter;
    private final byte[] originalSlip;
    private final String langCode;
    private final String createdBy;
    private final String thirdPartyTransactionId;
    /**
     * Boxed Long, so absence is null and stays distinct from 0.
     */
    private final Long tip;
    private final String operator;
    private final String referencedThirdPartyTransactionId;
    private final String paymentMethodId_;
    private final String provider;
    private final String name;
    /**
     * Checked non-null in the constructor, which lets toString call Arrays.toString and hashCode
     * call Arrays.hashCode on it without a guard.
     */
    private final byte[] logotype;
    private final byte[] logotypeBig;
    private final String submethods;
    private final String applicationId;
    private final String code;
    private final String numericCode;
    private final String display;

    public final String getReferencedTransactionId() {
        return referencedTransactionId;
    }

    public final String getRemoteTransactionId() {
        return remoteTransactionId;
    }

    public final String getReferencedRemoteTransactionId() {
        return referencedRemoteTransactionId;
    }

    public final String getOperationType() {
        return operationType;
    }

    public final String getStatus() {
        return status;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getPaymentMethodId() {
        return paymentMethodId;
    }

    /**
     * Reads reportedToRemote; the getter uses the is prefix.
     */
    public final boolean isReportedToRemote() {
        return reportedToRemote;
    }

    public final String getAdditionalData() {
        return additionalData;
    }

    /**
     * Shares the stored originalSlip array, which may be null.
     */
    public final byte[] getOriginalSlip() {
        return originalSlip;
    }

    public final String getLangCode() {
        return langCode;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    public final String getThirdPartyTransactionId() {
        return thirdPartyTransactionId;
    }

    public final String getOperator() {
        return operator;
    }

    public final String getReferencedThirdPartyTransactionId() {
        return referencedThirdPartyTransactionId;
    }

    public final String getProvider() {
        return provider;
    }

    public final String getName() {
        return name;
    }

    public final byte[] getLogotype() {
        return logotype;
    }

    /**
     * Shares the stored logotypeBig array, which may be null.
     */
    public final byte[] getLogotypeBig() {
        return logotypeBig;
    }

    public final String getSubmethods() {
        return submethods;
    }

    public final String getNumericCode() {
        return numericCode;
    }

    public final String getDisplay() {
        return display;
    }

    // Builds a '|'-margined multi-line description and post-processes it with StringsKt.trimMargin.
    @Override
    public String toString() {
        // A single concatenation feeds trimMargin. The leading newline and the trailing two spaces
        // form blank first and last lines, which trimMargin removes, and each "  |" prefix is
        // stripped, so "  |  status: X" becomes "  status: X". currencyCode, counter,
        // paymentMethodId_ and the two booleans are read from fields because no getters exist for
        // them. The label operator_ differs from the field name operator.
        return StringsKt.trimMargin("\n" +
                "  |GetTransactionByRemoteId [\n" +
                "  |  transactionId: " + getTransactionId() + "\n" +
                "  |  referencedTransactionId: " + getReferencedTransactionId() + "\n" +
                "  |  remoteTransactionId: " + getRemoteTransactionId() + "\n" +
                "  |  referencedRemoteTransactionId: " + getReferencedRemoteTransactionId() + "\n" +
                "  |  operationType: " + getOperationType() + "\n" +
                "  |  status: " + getStatus() + "\n" +
                "  |  timestamp: " + getTimestamp() + "\n" +
                "  |  cents: " + getCents() + "\n" +
                "  |  paymentMethodId: " + getPaymentMethodId() + "\n" +
                "  |  currencyCode: " + currencyCode + "\n" +
                "  |  reportedToRemote: " + isReportedToRemote() + "\n" +
                "  |  copySlip: " + getCopySlip() + "\n" +
                "  |  additionalData: " + getAdditionalData() + "\n" +
                "  |  counter: " + counter + "\n" +
                "  |  originalSlip: " + getOriginalSlip() + "\n" +
                "  |  langCode: " + getLangCode() + "\n" +
                "  |  createdBy: " + getCreatedBy() + "\n" +
                "  |  thirdPartyTransactionId: " + getThirdPartyTransactionId() + "\n" +
                "  |  tip: " + getTip() + "\n" +
                "  |  operator_: " + getOperator() + "\n" +
                "  |  referencedThirdPartyTransactionId: " + getReferencedThirdPartyTransactionId() + "\n" +
                "  |  paymentMethodId_: " + paymentMethodId_ + "\n" +
                "  |  provider: " + getProvider() + "\n" +
                "  |  name: " + getName() + "\n" +
                "  |  logotype: " + Arrays.toString(getLogotype()) + "\n" +
                "  |  logotypeBig: " + getLogotypeBig() + "\n" +
                "  |  isMethodEnabled: " + isMethodEnabled + "\n" +
                "  |  submethods: " + getSubmethods() + "\n" +
                "  |  applicationId: " + getApplicationId() + "\n" +
                "  |  code: " + getCode() + "\n" +
                "  |  numericCode: " + getNumericCode() + "\n" +
                "  |  display: " + getDisplay() + "\n" +
                "  |  isSupported: " + isSupported + "\n" +
                "  |]\n  ", "|");
    }

    /**
     * These two boolean fields are declared at the end of the class body, yet they are assigned in
     * the constructor and read by earlier methods, since Java field access does not depend on
     * textual order.
     */
    private final boolean isMethodEnabled;
    private final boolean isSupported;
}
