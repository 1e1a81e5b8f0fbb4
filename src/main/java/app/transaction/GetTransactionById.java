/*
 * Holds thirty-three values as one immutable record with value-based equality. The constructor
 * rejects null for the required arguments before storing anything, and getters return the stored
 * values. equals, hashCode and toString each walk every field in the same fixed order, and they
 * compare and hash byte arrays by content rather than identity. Because equals and hashCode agree
 * field for field, instances built from the same data can stand in for each other as map keys or
 * set members, as long as no one writes into the shared arrays afterward. toString produces a
 * labelled multi-line dump and trims it with the Kotlin standard library's trimMargin.
 */
package app.transaction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Arrays;

/**
 * Every field is final and no method changes one. The four byte arrays are still the caller's own
 * objects, so an instance stays fixed only while nobody writes into those arrays.
 */
public final class GetTransactionById {
    /**
     * Required identifier: it is checked for null in the constructor and compared first in equals.
     * Its hash starts the hashCode chain and is then multiplied by 31 once for each later field.
     */
    private final String transactionId;
    private final String applicationId;
    /**
     * Amount held as a whole-number long. It is compared with != in equals and folded to an int by
     * Long.hashCode, so values such as 0 and -1 both contribute 0 to the hash.
     */
    private final long cents;
    private final String code;
    /**
     * May be null; when present it is compared and hashed by content. A null array and an empty
     * one count as different.
     */
    private final byte[] copySlip;
    /**
     * Required text and the last String folded into hashCode. Changing only this field moves the
     * hash by 31 times the change in its own hash, modulo int wrap-around.
     */
    private final String display;

    /**
     * Many neighbouring parameters are plain Strings, for example paymentMethodId and
     * paymentMethodId_, or the four transaction IDs. Swapping two of them still compiles and
     * silently stores values in the wrong fields. The fifteen arguments passed to Intrinsics.checkNotNullParameter
     * below are also hashed later without a null guard, so null must not be passed for any of
     * them. The others may be null: the referenced, remote and third-party IDs, both slips, tip,
     * operator, logotypeBig, submethods and applicationId.
     */
    public GetTransactionById(
            String transactionId,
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
            Long tip,
            String operator,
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
        // The checks come before any assignment, so a null required argument throws at once with
        // that parameter's name and no instance is produced.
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
        // logotype is the only byte array whose null is rejected here. Its content later takes
        // part in equals, hashCode and toString.
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");


        // Each argument is stored as given and arrays are not copied, so later writes into a
        // passed array show through every getter, equals and hashCode.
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
        // The boolean parameters methodEnabled and supported land in fields named isMethodEnabled
        // and isSupported. No getter exposes either, so only equals, hashCode and toString read
        // them.
        this.isMethodEnabled = methodEnabled;
        this.submethods = submethods;
        this.applicationId = applicationId;
        this.code = code;
        this.numericCode = numericCode;
        this.display = display;
        this.isSupported = supported;

    }

    /**
     * Returns the boxed tip, which may be null. A caller that unboxes it to a long gets a
     * NullPointerException when no tip was given.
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
     * Hands out the stored array itself, not a copy. Changing its bytes changes what equals and
     * hashCode see for this instance.
     */
    public final byte[] getCopySlip() {
        return this.copySlip;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut: an instance always equals itself without walking the fields.
        if (this == obj) {
            return true;
        }
        // Also rejects null and any other class, including a GetTransactionByRemoteId holding
        // identical values.
        if (!(obj instanceof GetTransactionById)) {
            return false;
        }
        GetTransactionById getTransactionById = (GetTransactionById) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
        // nullable String fields compare without a guard. Fields are checked in declaration order,
        // and the first difference ends the method.
        if (!Intrinsics.areEqual(this.transactionId, getTransactionById.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedTransactionId, getTransactionById.referencedTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteTransactionId, getTransactionById.remoteTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedRemoteTransactionId, getTransactionById.referencedRemoteTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operationType, getTransactionById.operationType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, getTransactionById.status)) {
            return false;
        }
        // Primitive long and boolean fields are compared directly with !=.
        if (this.timestamp != getTransactionById.timestamp) {
            return false;
        }
        if (this.cents != getTransactionById.cents) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodId, getTransactionById.paymentMethodId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, getTransactionById.currencyCode)) {
            return false;
        }
        if (this.reportedToRemote != getTransactionById.reportedToRemote) {
            return false;
        }
        // Arrays.equals compares byte by byte. Two null arrays match, while a null and an empty
        // array do not.
        if (!Arrays.equals(this.copySlip, getTransactionById.copySlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalData, getTransactionById.additionalData)) {
            return false;
        }
        if (this.counter != getTransactionById.counter) {
            return false;
        }
        if (!Arrays.equals(this.originalSlip, getTransactionById.originalSlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.langCode, getTransactionById.langCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdBy, getTransactionById.createdBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thirdPartyTransactionId, getTransactionById.thirdPartyTransactionId)) {
            return false;
        }
        // tip is a Long, so areEqual compares numeric values rather than object identity, and null
        // matches only null.
        if (!Intrinsics.areEqual(this.tip, getTransactionById.tip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operator, getTransactionById.operator)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedThirdPartyTransactionId, getTransactionById.referencedThirdPartyTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodId_, getTransactionById.paymentMethodId_)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, getTransactionById.provider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, getTransactionById.name)) {
            return false;
        }
        if (!Arrays.equals(this.logotype, getTransactionById.logotype)) {
            return false;
        }
        if (!Arrays.equals(this.logotypeBig, getTransactionById.logotypeBig)) {
            return false;
        }
        if (this.isMethodEnabled != getTransactionById.isMethodEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submethods, getTransactionById.submethods)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applicationId, getTransactionById.applicationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, getTransactionById.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numericCode, getTransactionById.numericCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, getTransactionById.display)) {
            return false;
        }
        // All thirty-three fields are checked, the same set hashCode combines, so equal instances
        // always get equal hash codes.
        if (this.isSupported != getTransactionById.isSupported) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash Horner-style: each step adds one field's hash and multiplies by 31, in
        // the same field order as equals. The first field ends up weighted by 31 to the 32nd power
        // and the last by 1, and overflow wraps silently as int arithmetic does.
        int result = this.transactionId.hashCode() * 31;
        result = (result + (this.referencedTransactionId == null ? 0 : this.referencedTransactionId.hashCode())) * 31;
        result = (result + (this.remoteTransactionId == null ? 0 : this.remoteTransactionId.hashCode())) * 31;
        result = (result + (this.referencedRemoteTransactionId == null ? 0 : this.referencedRemoteTransactionId.hashCode())) * 31;
        result = (result + this.operationType.hashCode()) * 31;
        result = (result + this.status.hashCode()) * 31;
        // Long.hashCode XORs the upper 32 bits into the lower ones, so a timestamp of 5 gives 5
        // and -1 gives 0.
        result = (result + Long.hashCode(this.timestamp)) * 31;
        result = (result + Long.hashCode(this.cents)) * 31;
        result = (result + this.paymentMethodId.hashCode()) * 31;
        result = (result + this.currencyCode.hashCode()) * 31;
        // Booleans add 1 for true and 0 for false, not the 1231 and 1237 that Boolean.hashCode
        // would give.
        result = (result + (this.reportedToRemote ? 1 : 0)) * 31;
        // A null array adds 0, while an empty one adds 1, which Arrays.hashCode returns for a
        // zero-length array. The two therefore hash differently, just as equals tells them apart.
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
        result = (result + (this.isMethodEnabled ? 1 : 0)) * 31;
        result = (result + (this.submethods == null ? 0 : this.submethods.hashCode())) * 31;
        result = (result + (this.applicationId == null ? 0 : this.applicationId.hashCode())) * 31;
        result = (result + this.code.hashCode()) * 31;
        result = (result + this.numericCode.hashCode()) * 31;
        result = (result + this.display.hashCode()) * 31;
        // The last field is added without a final multiply, so two instances that differ only in
        // isSupported have hash codes exactly 1 apart.
        return result + (this.isSupported ? 1 : 0);
    }

    /**
     * Remaining state, declared after the methods that use it; Java lets a method body read a
     * field whose declaration comes later in the class.
     */
    private final String referencedTransactionId;
    private final String remoteTransactionId;
    private final String referencedRemoteTransactionId;
    private final String operationType;
    private final String status;
    private final long timestamp;
    private final String paymentMethodId;
    private final String currencyCode;
    private final boolean reportedToRemote;
    private final String additionalData;
    private final long counter;
    private final byte[] originalSlip;
    private final String langCode;
    private final String createdBy;
    private final String thirdPartyTransactionId;
    /**
     * Boxed so a missing tip can be held as null, distinct from a tip of 0.
     */
    private final Long tip;
    private final String operator;
    private final String referencedThirdPartyTransactionId;
    private final String paymentMethodId_;
    private final String provider;
    private final String name;
    /**
     * Never null once constructed, so toString passes it to Arrays.toString and hashCode passes it
     * to Arrays.hashCode without a guard.
     */
    private final byte[] logotype;
    private final byte[] logotypeBig;
    private final boolean isMethodEnabled;
    private final String submethods;
    private final String numericCode;
    private final boolean isSupported;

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
     * Boolean getter with the is prefix; it reads the reportedToRemote field.
     */
    public final boolean isReportedToRemote() {
        return reportedToRemote;
    }

    public final String getAdditionalData() {
        return additionalData;
    }

    /**
     * Returns the stored array or null, sharing it rather than copying it, just as getCopySlip
     * does.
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

    /**
     * Returns the shared logotype array, which the constructor guarantees is not null.
     */
    public final byte[] getLogotype() {
        return logotype;
    }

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
        // Every line, including the closing bracket line, starts with the same "  |" prefix. New
        // field lines must keep that prefix so the text stays uniform before StringsKt.trimMargin
        // processes it.
        StringBuilder sb = new StringBuilder();
        // The leading newline makes the first line blank, and trimMargin drops a blank first line,
        // so the output starts at the GetTransactionById header.
        sb.append("\n");
        sb.append("  |GetTransactionById [\n");
        sb.append("  |  transactionId: ");
        sb.append(getTransactionId());
        sb.append("\n");
        sb.append("  |  referencedTransactionId: ");
        sb.append(getReferencedTransactionId());
        sb.append("\n");
        sb.append("  |  remoteTransactionId: ");
        sb.append(getRemoteTransactionId());
        sb.append("\n");
        sb.append("  |  referencedRemoteTransactionId: ");
        sb.append(getReferencedRemoteTransactionId());
        sb.append("\n");
        sb.append("  |  operationType: ");
        sb.append(getOperationType());
        sb.append("\n");
        sb.append("  |  status: ");
        sb.append(getStatus());
        sb.append("\n");
        sb.append("  |  timestamp: ");
        sb.append(getTimestamp());
        sb.append("\n");
        sb.append("  |  cents: ");
        sb.append(getCents());
        sb.append("\n");
        sb.append("  |  paymentMethodId: ");
        sb.append(getPaymentMethodId());
        sb.append("\n");
        sb.append("  |  currencyCode: ");
        // This class has no getter for currencyCode, so the field is read directly. counter,
        // paymentMethodId_, isMethodEnabled and isSupported are likewise read from their fields.
        sb.append(currencyCode);
        sb.append("\n");
        sb.append("  |  reportedToRemote: ");
        sb.append(isReportedToRemote());
        sb.append("\n");
        sb.append("  |  copySlip: ");
        sb.append(getCopySlip());
        sb.append("\n");
        sb.append("  |  additionalData: ");
        sb.append(getAdditionalData());
        sb.append("\n");
        sb.append("  |  counter: ");
        sb.append(counter);
        sb.append("\n");
        sb.append("  |  originalSlip: ");
        sb.append(getOriginalSlip());
        sb.append("\n");
        sb.append("  |  langCode: ");
        sb.append(getLangCode());
        sb.append("\n");
        sb.append("  |  createdBy: ");
        sb.append(getCreatedBy());
        sb.append("\n");
        sb.append("  |  thirdPartyTransactionId: ");
        sb.append(getThirdPartyTransactionId());
        sb.append("\n");
        sb.append("  |  tip: ");
        // A null tip prints as the text null.
        sb.append(getTip());
        sb.append("\n");
        // The printed label is operator_ while the field and getter are named operator, so text
        // searches of this output need the underscore.
        sb.append("  |  operator_: ");
        sb.append(getOperator());
        sb.append("\n");
        sb.append("  |  referencedThirdPartyTransactionId: ");
        sb.append(getReferencedThirdPartyTransactionId());
        sb.append("\n");
        sb.append("  |  paymentMethodId_: ");
        sb.append(paymentMethodId_);
        sb.append("\n");
        sb.append("  |  provider: ");
        sb.append(getProvider());
        sb.append("\n");
        sb.append("  |  name: ");
        sb.append(getName());
        sb.append("\n");
        sb.append("  |  logotype: ");
        // Arrays.toString prints logotype element by element, for example bytes 1 and -2 as [1,
        // -2].
        String logotypeText = Arrays.toString(getLogotype());
        Intrinsics.checkNotNullExpressionValue(logotypeText, "toString(...)");
        sb.append(logotypeText);
        sb.append("\n");
        sb.append("  |  logotypeBig: ");
        sb.append(getLogotypeBig());
        sb.append("\n");
        sb.append("  |  isMethodEnabled: ");
        sb.append(isMethodEnabled);
        sb.append("\n");
        sb.append("  |  submethods: ");
        sb.append(getSubmethods());
        sb.append("\n");
        sb.append("  |  applicationId: ");
        sb.append(getApplicationId());
        sb.append("\n");
        sb.append("  |  code: ");
        sb.append(getCode());
        sb.append("\n");
        sb.append("  |  numericCode: ");
        sb.append(getNumericCode());
        sb.append("\n");
        sb.append("  |  display: ");
        sb.append(getDisplay());
        sb.append("\n");
        sb.append("  |  isSupported: ");
        sb.append(isSupported);
        sb.append("\n");
        // After the closing bracket line, the trailing two spaces form a blank last line, which
        // trimMargin also drops, so the result ends with ].
        sb.append("  |]\n  ");
        // trimMargin strips leading whitespace up to and including the | on each line, so "  |
        // cents: 500" becomes "  cents: 500" and the header becomes "GetTransactionById [".
        return StringsKt.trimMargin(sb.toString(), "|");
    }


}
