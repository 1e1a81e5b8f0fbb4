/*
 * Holds one transaction together with the details of its payment method, as 33 final fields that
 * only the constructor sets. The constructor rejects null for each non-null reference parameter
 * before it assigns any field. Getters return the stored values as they are. equals, hashCode and
 * toString each walk the same fields in declaration order, so objects that are equal also hash
 * alike. Byte arrays are compared and hashed by content, but toString prints only one of them by
 * content.
 */
package app.transaction;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindVoidTransaction {
    /**
     * Required. Its hash seeds hashCode and is multiplied by 31 before the next field is added.
     */
    @NotNull
    private final String transactionId;
    /**
     * Optional, like the other remote and referenced ids. A null is stored as is; equals compares
     * it null-safely and hashCode counts it as 0.
     */
    @Nullable
    private final String referencedTransactionId;
    @Nullable
    private final String remoteTransactionId;
    @Nullable
    private final String referencedRemoteTransactionId;
    @NotNull
    private final String operationType;
    @NotNull
    private final String status;
    /**
     * Primitive longs such as this one, cents and counter are compared with != in equals and
     * hashed through Long.hashCode.
     */
    private final long timestamp;
    private final long cents;
    @NotNull
    private final String paymentMethodId;
    @NotNull
    private final String currencyCode;
    /**
     * Booleans add 1 for true and 0 for false in hashCode.
     */
    private final boolean reportedToRemote;
    /**
     * Nullable array stored by reference as passed. Writing into it from outside therefore changes
     * this object's equals and hashCode.
     */
    @Nullable
    private final byte[] copySlip;
    @NotNull
    private final String additionalData;
    /**
     * Has no getter, like currencyCode, secondaryPaymentMethodId, isMethodEnabled and isSupported.
     * These five are visible only through equals, hashCode and toString.
     */
    private final long counter;
    @Nullable
    private final byte[] originalSlip;
    @NotNull
    private final String langCode;
    @NotNull
    private final String createdBy;
    @Nullable
    private final String thirdPartyTransactionId;
    /**
     * Boxed and nullable. equals compares it by value through areEqual, and a null tip hashes as
     * 0.
     */
    @Nullable
    private final Long tip;
    @Nullable
    private final String operator;
    @Nullable
    private final String referencedThirdPartyTransactionId;
    /**
     * Required and separate from paymentMethodId; it is compared and hashed on its own.
     */
    @NotNull
    private final String secondaryPaymentMethodId;
    @NotNull
    private final String provider;
    @NotNull
    private final String name;
    /**
     * The only array that must be non-null. It is also the only array that toString prints by
     * content.
     */
    @NotNull
    private final byte[] logotype;
    @Nullable
    private final byte[] logotypeBig;
    private final boolean isMethodEnabled;
    @Nullable
    private final String submethods;
    @Nullable
    private final String applicationId;
    @NotNull
    private final String code;
    @NotNull
    private final String numericCode;
    @NotNull
    private final String display;
    private final boolean isSupported;

    /**
     * Checks each required reference argument first, in the order shown, so a null fails with an
     * exception that names the parameter before any field is assigned. Nullable and primitive
     * arguments are stored without checks.
     */
    public FindVoidTransaction(@NotNull String transactionId, @Nullable String referencedTransactionId,
                               @Nullable String remoteTransactionId, @Nullable String referencedRemoteTransactionId,
                               @NotNull String operationType, @NotNull String status, long timestamp, long cents,
                               @NotNull String paymentMethodId, @NotNull String currencyCode, boolean reportedToRemote,
                               @Nullable byte[] copySlip, @NotNull String additionalData, long counter,
                               @Nullable byte[] originalSlip, @NotNull String langCode, @NotNull String createdBy,
                               @Nullable String thirdPartyTransactionId, @Nullable Long tip, @Nullable String operator,
                               @Nullable String referencedThirdPartyTransactionId, @NotNull String secondaryPaymentMethodId,
                               @NotNull String provider, @NotNull String name, @NotNull byte[] logotype,
                               @Nullable byte[] logotypeBig, boolean isMethodEnabled, @Nullable String submethods,
                               @Nullable String applicationId, @NotNull String code, @NotNull String numericCode,
                               @NotNull String display, boolean isSupported) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        // The label passed here is paymentMethodId_, so a null secondaryPaymentMethodId is
        // reported under that name, the same label toString uses.
        Intrinsics.checkNotNullParameter(secondaryPaymentMethodId, "paymentMethodId_");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");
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
        // Arrays are assigned, not copied, so the caller keeps sharing copySlip, originalSlip,
        // logotype and logotypeBig with this object.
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
        this.secondaryPaymentMethodId = secondaryPaymentMethodId;
        this.provider = provider;
        this.name = name;
        this.logotype = logotype;
        this.logotypeBig = logotypeBig;
        this.isMethodEnabled = isMethodEnabled;
        this.submethods = submethods;
        this.applicationId = applicationId;
        this.code = code;
        this.numericCode = numericCode;
        this.display = display;
        this.isSupported = isSupported;
    }

    @Nullable
    public final Long getTip() {
        return this.tip;
    }

    @NotNull
    public final String getTransactionId() {
        return this.transactionId;
    }

    @Nullable
    public final String getReferencedTransactionId() {
        return this.referencedTransactionId;
    }

    @Nullable
    public final String getRemoteTransactionId() {
        return this.remoteTransactionId;
    }

    @Nullable
    public final String getReferencedRemoteTransactionId() {
        return this.referencedRemoteTransactionId;
    }

    @Nullable
    public final String getApplicationId() {
        return this.applicationId;
    }

    public final boolean getReportedToRemote() {
        return this.reportedToRemote;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    public final String getOperationType() {
        return this.operationType;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getCents() {
        return this.cents;
    }

    @NotNull
    public final String getPaymentMethodId() {
        return this.paymentMethodId;
    }

    @NotNull
    public final String getAdditionalData() {
        return this.additionalData;
    }

    /**
     * Returns the stored array itself. Writes into it change this object's equality and hash.
     */
    @Nullable
    public final byte[] getCopySlip() {
        return this.copySlip;
    }

    @Nullable
    public final byte[] getOriginalSlip() {
        return this.originalSlip;
    }

    @NotNull
    public final String getLangCode() {
        return this.langCode;
    }

    @NotNull
    public final String getCreatedBy() {
        return this.createdBy;
    }

    @Nullable
    public final String getThirdPartyTransactionId() {
        return this.thirdPartyTransactionId;
    }

    @Nullable
    public final String getOperator() {
        return this.operator;
    }

    @Nullable
    public final String getReferencedThirdPartyTransactionId() {
        return this.referencedThirdPartyTransactionId;
    }

    @NotNull
    public final String getProvider() {
        return this.provider;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    /**
     * Returns the stored non-null array itself, with the same sharing as the other array getters.
     */
    @NotNull
    public final byte[] getLogotype() {
        return this.logotype;
    }

    @Nullable
    public final byte[] getLogotypeBig() {
        return this.logotypeBig;
    }

    @Nullable
    public final String getSubmethods() {
        return this.submethods;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getNumericCode() {
        return this.numericCode;
    }

    @NotNull
    public final String getDisplay() {
        return this.display;
    }

    /**
     * Compares every field in declaration order. Byte arrays are compared by content through
     * Arrays.equals, as hashCode hashes them.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof FindVoidTransaction)) {
            return false;
        }
        FindVoidTransaction findVoidTransaction = (FindVoidTransaction) other;
        // areEqual is null-safe: two nulls match, and a null never matches a non-null value.
        if (!Intrinsics.areEqual(this.transactionId, findVoidTransaction.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedTransactionId, findVoidTransaction.referencedTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteTransactionId, findVoidTransaction.remoteTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedRemoteTransactionId, findVoidTransaction.referencedRemoteTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operationType, findVoidTransaction.operationType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, findVoidTransaction.status)) {
            return false;
        }
        // Primitive fields are compared directly, with no boxing.
        if (this.timestamp != findVoidTransaction.timestamp) {
            return false;
        }
        if (this.cents != findVoidTransaction.cents) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodId, findVoidTransaction.paymentMethodId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, findVoidTransaction.currencyCode)) {
            return false;
        }
        if (this.reportedToRemote != findVoidTransaction.reportedToRemote) {
            return false;
        }
        // Arrays.equals treats two null arrays as equal and compares non-null arrays element by
        // element, so two slips with the same bytes match.
        if (!Arrays.equals(this.copySlip, findVoidTransaction.copySlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalData, findVoidTransaction.additionalData)) {
            return false;
        }
        if (this.counter != findVoidTransaction.counter) {
            return false;
        }
        if (!Arrays.equals(this.originalSlip, findVoidTransaction.originalSlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.langCode, findVoidTransaction.langCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdBy, findVoidTransaction.createdBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thirdPartyTransactionId, findVoidTransaction.thirdPartyTransactionId)) {
            return false;
        }
        // The tip is compared by value, so two distinct Long instances that both hold 500 match.
        if (!Intrinsics.areEqual(this.tip, findVoidTransaction.tip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operator, findVoidTransaction.operator)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referencedThirdPartyTransactionId, findVoidTransaction.referencedThirdPartyTransactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryPaymentMethodId, findVoidTransaction.secondaryPaymentMethodId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, findVoidTransaction.provider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, findVoidTransaction.name)) {
            return false;
        }
        if (!Arrays.equals(this.logotype, findVoidTransaction.logotype)) {
            return false;
        }
        if (!Arrays.equals(this.logotypeBig, findVoidTransaction.logotypeBig)) {
            return false;
        }
        if (this.isMethodEnabled != findVoidTransaction.isMethodEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submethods, findVoidTransaction.submethods)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applicationId, findVoidTransaction.applicationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, findVoidTransaction.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numericCode, findVoidTransaction.numericCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, findVoidTransaction.display)) {
            return false;
        }
        // This is the last field, so reaching this line means all 32 earlier fields matched.
        return this.isSupported == findVoidTransaction.isSupported;
    }

    /**
     * Folds the fields in equals order. Each step adds a field's hash to the running result and
     * multiplies by 31; a null counts as 0 and a boolean as 1 or 0, and int overflow wraps
     * silently. For example, if transactionId hashes to 2, this line gives 62, and a null
     * referencedTransactionId makes the next result 62*31 = 1922.
     */
    public int hashCode() {
        int result = this.transactionId.hashCode() * 31;
        result = (result + (this.referencedTransactionId == null ? 0 : this.referencedTransactionId.hashCode())) * 31;
        result = (result + (this.remoteTransactionId == null ? 0 : this.remoteTransactionId.hashCode())) * 31;
        result = (result + (this.referencedRemoteTransactionId == null ? 0 : this.referencedRemoteTransactionId.hashCode())) * 31;
        result = (result + this.operationType.hashCode()) * 31;
        result = (result + this.status.hashCode()) * 31;
        // Long.hashCode XORs the high and low 32 bits, so a timestamp of 5 hashes to 5.
        result = (result + Long.hashCode(this.timestamp)) * 31;
        result = (result + Long.hashCode(this.cents)) * 31;
        result = (result + this.paymentMethodId.hashCode()) * 31;
        result = (result + this.currencyCode.hashCode()) * 31;
        result = (result + (this.reportedToRemote ? 1 : 0)) * 31;
        // Byte arrays are hashed by content, as equals compares them.
        result = (result + (this.copySlip == null ? 0 : Arrays.hashCode(this.copySlip))) * 31;
        result = (result + this.additionalData.hashCode()) * 31;
        result = (result + Long.hashCode(this.counter)) * 31;
        result = (result + (this.originalSlip == null ? 0 : Arrays.hashCode(this.originalSlip))) * 31;
        result = (result + this.langCode.hashCode()) * 31;
        result = (result + this.createdBy.hashCode()) * 31;
        result = (result + (this.thirdPartyTransactionId == null ? 0 : this.thirdPartyTransactionId.hashCode())) * 31;
        // A null tip and a tip of 0 both add 0, because Long.hashCode(0) is 0; equals still tells
        // them apart.
        result = (result + (this.tip == null ? 0 : this.tip.hashCode())) * 31;
        result = (result + (this.operator == null ? 0 : this.operator.hashCode())) * 31;
        result = (result + (this.referencedThirdPartyTransactionId == null ? 0 : this.referencedThirdPartyTransactionId.hashCode())) * 31;
        result = (result + this.secondaryPaymentMethodId.hashCode()) * 31;
        result = (result + this.provider.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        // logotype is required, so it is hashed without a null check.
        result = (result + Arrays.hashCode(this.logotype)) * 31;
        result = (result + (this.logotypeBig == null ? 0 : Arrays.hashCode(this.logotypeBig))) * 31;
        result = (result + (this.isMethodEnabled ? 1 : 0)) * 31;
        result = (result + (this.submethods == null ? 0 : this.submethods.hashCode())) * 31;
        result = (result + (this.applicationId == null ? 0 : this.applicationId.hashCode())) * 31;
        result = (result + this.code.hashCode()) * 31;
        result = (result + this.numericCode.hashCode()) * 31;
        result = (result + this.display.hashCode()) * 31;
        // The final field is added with no further multiply by 31.
        return result + (this.isSupported ? 1 : 0);
    }

    /**
     * Copies every field into a local, then builds one multi-line string with a line per field.
     * Each line is indented by two spaces and a '|' margin.
     */
    @NotNull
    public String toString() {
        String transactionId = this.transactionId;
        String referencedTransactionId = this.referencedTransactionId;
        String remoteTransactionId = this.remoteTransactionId;
        String referencedRemoteTransactionId = this.referencedRemoteTransactionId;
        String operationType = this.operationType;
        String status = this.status;
        long timestamp = this.timestamp;
        long cents = this.cents;
        String paymentMethodId = this.paymentMethodId;
        String currencyCode = this.currencyCode;
        boolean reportedToRemote = this.reportedToRemote;
        byte[] copySlip = this.copySlip;
        String additionalData = this.additionalData;
        long counter = this.counter;
        byte[] originalSlip = this.originalSlip;
        String langCode = this.langCode;
        String createdBy = this.createdBy;
        String thirdPartyTransactionId = this.thirdPartyTransactionId;
        Long tip = this.tip;
        String operator = this.operator;
        String referencedThirdPartyTransactionId = this.referencedThirdPartyTransactionId;
        String secondaryPaymentMethodId = this.secondaryPaymentMethodId;
        String provider = this.provider;
        String name = this.name;
        // Only logotype is printed by content, for example [1, 2, 3]. copySlip, originalSlip and
        // logotypeBig are concatenated directly, so each prints as null or as the array's default
        // type-and-hash text.
        String logotypeText = Arrays.toString(this.logotype);
        // Kotlin null assertion on the Arrays.toString result, labelled toString(...). It throws
        // only if that call returned null.
        Intrinsics.checkNotNullExpressionValue(logotypeText, "toString(...)");
        byte[] logotypeBig = this.logotypeBig;
        boolean isMethodEnabled = this.isMethodEnabled;
        String submethods = this.submethods;
        String applicationId = this.applicationId;
        String code = this.code;
        String numericCode = this.numericCode;
        String display = this.display;
        boolean isSupported = this.isSupported;
        // trimMargin strips each line's leading blanks and the '|' margin, and drops the blank
        // first and last lines. The result is 'FindVoidTransaction [', then one '  label: value'
        // line per field, then ']'. Two labels differ from the field names: operator_ for
        // operator, and paymentMethodId_ for secondaryPaymentMethodId. A string value that
        // contains a newline followed by blanks and '|' is trimmed the same way.
        return StringsKt.trimMargin("\n  |FindVoidTransaction [\n  |  transactionId: " + transactionId + "\n  |  referencedTransactionId: " + referencedTransactionId + "\n  |  remoteTransactionId: " + remoteTransactionId + "\n  |  referencedRemoteTransactionId: " + referencedRemoteTransactionId + "\n  |  operationType: " + operationType + "\n  |  status: " + status + "\n  |  timestamp: " + timestamp + "\n  |  cents: " + cents + "\n  |  paymentMethodId: " + paymentMethodId + "\n  |  currencyCode: " + currencyCode + "\n  |  reportedToRemote: " + reportedToRemote + "\n  |  copySlip: " + copySlip + "\n  |  additionalData: " + additionalData + "\n  |  counter: " + counter + "\n  |  originalSlip: " + originalSlip + "\n  |  langCode: " + langCode + "\n  |  createdBy: " + createdBy + "\n  |  thirdPartyTransactionId: " + thirdPartyTransactionId + "\n  |  tip: " + tip + "\n  |  operator_: " + operator + "\n  |  referencedThirdPartyTransactionId: " + referencedThirdPartyTransactionId + "\n  |  paymentMethodId_: " + secondaryPaymentMethodId + "\n  |  provider: " + provider + "\n  |  name: " + name + "\n  |  logotype: " + logotypeText + "\n  |  logotypeBig: " + logotypeBig + "\n  |  isMethodEnabled: " + isMethodEnabled + "\n  |  submethods: " + submethods + "\n  |  applicationId: " + applicationId + "\n  |  code: " + code + "\n  |  numericCode: " + numericCode + "\n  |  display: " + display + "\n  |  isSupported: " + isSupported + "\n  |]\n  ", "|");
    }
}
