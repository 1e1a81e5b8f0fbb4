/*
 * Carries one immutable record that joins transaction columns (ids, status, amounts, slips, tip,
 * operator) with payment-method columns (provider, name, logotypes, codes and flags). The
 * constructor rejects null for the required columns, then stores every argument as given, byte
 * arrays included, without copying them. equals and hashCode visit all fields in the same order
 * and treat byte arrays by content. Two instances built from equal values therefore compare equal
 * and hash alike, and they work as hash keys as long as nobody writes into their arrays. toString
 * lays every field out on its own labelled line, and the getters hand back the stored values
 * directly.
 */
package app.transaction;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionByThirdPartyId {
  /**
   * Required column: the constructor throws if it is null, and hashCode relies on that by calling
   * its hashCode with no null guard.
   */
  private final String transactionId;

  /**
   * Nullable, as are the two remote id columns that follow. equals and hashCode both accept null
   * here.
   */
  private final String referencedTransactionId;

  private final String remoteTransactionId;

  private final String referencedRemoteTransactionId;

  private final String operationType;

  private final String status;

  private final long timestamp;

  private final long cents;

  private final String paymentMethodId;

  private final String currencyCode;

  private final boolean reportedToRemote;

  /**
   * Nullable byte array kept by reference. getCopySlip returns this same array, so writing into it
   * changes what equals and hashCode see for this object.
   */
  private final byte[] copySlip;

  private final String additionalData;

  private final long counter;

  private final byte[] originalSlip;

  private final String langCode;

  private final String createdBy;

  private final String thirdPartyTransactionId;

  /**
   * Boxed and nullable, unlike cents. null and 0L are unequal in equals, yet both add 0 in
   * hashCode, because Long.hashCode(0) is 0.
   */
  private final Long tip;

  private final String operator;

  private final String referencedThirdPartyTransactionId;

  private final String paymentMethodIdAlt;

  private final String provider;

  private final String name;

  /**
   * This is the only byte array the constructor requires to be non-null, which is why hashCode
   * reads it without a null check.
   */
  private final byte[] logotype;

  /**
   * Nullable, unlike logotype, so hashCode guards it with a null check before hashing.
   */
  private final byte[] logotypeBig;

  private final boolean methodEnabled;

  private final String submethods;

  private final String applicationId;

  private final String code;

  private final String numericCode;

  private final String display;

  private final boolean supported;

  /**
   * All null checks run before any field is assigned, so a bad argument fails the call before any
   * field is set. The arrays passed in are stored as they are, not cloned.
   */
  public TransactionByThirdPartyId(String transactionId, String referencedTransactionId, String remoteTransactionId, String referencedRemoteTransactionId, String operationType, String status, long timestamp, long cents, String paymentMethodId, String currencyCode, boolean reportedToRemote, byte[] copySlip, String additionalData, long counter, byte[] originalSlip, String langCode, String createdBy, String thirdPartyTransactionId, Long tip, String operator, String referencedThirdPartyTransactionId, String paymentMethodIdAlt, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean methodEnabled, String submethods, String applicationId, String code, String numericCode, String display, boolean supported) {
    Intrinsics.checkNotNullParameter(transactionId, "transactionId");
    Intrinsics.checkNotNullParameter(operationType, "operationType");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
    Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
    Intrinsics.checkNotNullParameter(additionalData, "additionalData");
    Intrinsics.checkNotNullParameter(langCode, "langCode");
    Intrinsics.checkNotNullParameter(createdBy, "createdBy");
    // The label reported on failure is paymentMethodId_, not the Java parameter name, so error
    // messages show that spelling.
    Intrinsics.checkNotNullParameter(paymentMethodIdAlt, "paymentMethodId_");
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
    // The caller's array is kept, so later writes into it by the caller change equals and
    // hashCode. toString is not affected, because it prints this array as an object reference.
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
    this.paymentMethodIdAlt = paymentMethodIdAlt;
    this.provider = provider;
    this.name = name;
    this.logotype = logotype;
    this.logotypeBig = logotypeBig;
    this.methodEnabled = methodEnabled;
    this.submethods = submethods;
    this.applicationId = applicationId;
    this.code = code;
    this.numericCode = numericCode;
    this.display = display;
    this.supported = supported;
  }

  /**
   * May return null; unboxing the result straight to long would throw a NullPointerException, so
   * check it first.
   */
  public final Long getTip() {
    return this.tip;
  }

  public final String getTransactionId() {
    return this.transactionId;
  }

  public final String getAdditionalData() {
    return this.additionalData;
  }

  public final String getApplicationId() {
    return this.applicationId;
  }

  public final long getCents() {
    return this.cents;
  }

  public final String getCode() {
    return this.code;
  }

  /**
   * Returns the stored array itself. Callers should treat it as read-only so that equals and
   * hashCode stay stable.
   */
  public final byte[] getCopySlip() {
    return this.copySlip;
  }

  // Byte arrays are compared by content, not by reference.
  @Override
  public boolean equals(Object other) {
    // The same reference is equal without any field being compared.
    if (this == other)
      return true;
    // instanceof is false for null, so equals(null) returns false. Because the class is final,
    // passing this check means the other object has exactly this type.
    if (!(other instanceof TransactionByThirdPartyId))
      return false;
    TransactionByThirdPartyId that = (TransactionByThirdPartyId)other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nullable
    // columns need no separate guard. The checks stop at the first difference.
    if (!Intrinsics.areEqual(this.transactionId, that.transactionId))
      return false;
    if (!Intrinsics.areEqual(this.referencedTransactionId, that.referencedTransactionId))
      return false;
    if (!Intrinsics.areEqual(this.remoteTransactionId, that.remoteTransactionId))
      return false;
    if (!Intrinsics.areEqual(this.referencedRemoteTransactionId, that.referencedRemoteTransactionId))
      return false;
    if (!Intrinsics.areEqual(this.operationType, that.operationType))
      return false;
    if (!Intrinsics.areEqual(this.status, that.status))
      return false;
    if (this.timestamp != that.timestamp)
      return false;
    if (this.cents != that.cents)
      return false;
    if (!Intrinsics.areEqual(this.paymentMethodId, that.paymentMethodId))
      return false;
    if (!Intrinsics.areEqual(this.currencyCode, that.currencyCode))
      return false;
    if (this.reportedToRemote != that.reportedToRemote)
      return false;
    // Arrays.equals is true for two nulls and false for null against an empty array. Otherwise it
    // compares the lengths and then each byte.
    if (!Arrays.equals(this.copySlip, that.copySlip))
      return false;
    if (!Intrinsics.areEqual(this.additionalData, that.additionalData))
      return false;
    if (this.counter != that.counter)
      return false;
    if (!Arrays.equals(this.originalSlip, that.originalSlip))
      return false;
    if (!Intrinsics.areEqual(this.langCode, that.langCode))
      return false;
    if (!Intrinsics.areEqual(this.createdBy, that.createdBy))
      return false;
    if (!Intrinsics.areEqual(this.thirdPartyTransactionId, that.thirdPartyTransactionId))
      return false;
    // The boxed Long values are compared by value, so two distinct Long objects holding 5 match.
    if (!Intrinsics.areEqual(this.tip, that.tip))
      return false;
    if (!Intrinsics.areEqual(this.operator, that.operator))
      return false;
    if (!Intrinsics.areEqual(this.referencedThirdPartyTransactionId, that.referencedThirdPartyTransactionId))
      return false;
    if (!Intrinsics.areEqual(this.paymentMethodIdAlt, that.paymentMethodIdAlt))
      return false;
    if (!Intrinsics.areEqual(this.provider, that.provider))
      return false;
    if (!Intrinsics.areEqual(this.name, that.name))
      return false;
    if (!Arrays.equals(this.logotype, that.logotype))
      return false;
    if (!Arrays.equals(this.logotypeBig, that.logotypeBig))
      return false;
    if (this.methodEnabled != that.methodEnabled)
      return false;
    if (!Intrinsics.areEqual(this.submethods, that.submethods))
      return false;
    if (!Intrinsics.areEqual(this.applicationId, that.applicationId))
      return false;
    if (!Intrinsics.areEqual(this.code, that.code))
      return false;
    if (!Intrinsics.areEqual(this.numericCode, that.numericCode))
      return false;
    if (!Intrinsics.areEqual(this.display, that.display))
      return false;
    if (this.supported != that.supported)
      return false;
    return true;
  }

  public final String getDisplay() {
    return this.display;
  }

  public final String getLangCode() {
    return this.langCode;
  }

  public final String getCreatedBy() {
    return this.createdBy;
  }

  /**
   * Folds every field, in the same order equals uses, with the multiply-by-31 step, so objects
   * that are equal get the same hash. int overflow simply wraps around. Nulls add 0 and booleans
   * add 1 or 0. For example, from a running value r, a true reportedToRemote gives r*31+1.
   */
  @Override
  public int hashCode() {
    int result = this.transactionId.hashCode();
    result = result * 31 + ((this.referencedTransactionId == null) ? 0 : this.referencedTransactionId.hashCode());
    result = result * 31 + ((this.remoteTransactionId == null) ? 0 : this.remoteTransactionId.hashCode());
    result = result * 31 + ((this.referencedRemoteTransactionId == null) ? 0 : this.referencedRemoteTransactionId.hashCode());
    result = result * 31 + this.operationType.hashCode();
    result = result * 31 + this.status.hashCode();
    // Long.hashCode XORs the upper and lower 32 bits. A timestamp of 150 hashes to 150, while
    // 4294967297 (2^32+1) hashes to 0.
    result = result * 31 + Long.hashCode(this.timestamp);
    result = result * 31 + Long.hashCode(this.cents);
    result = result * 31 + this.paymentMethodId.hashCode();
    result = result * 31 + this.currencyCode.hashCode();
    result = result * 31 + (this.reportedToRemote ? 1 : 0);
    // The null branch yields 0, which is also what Arrays.hashCode(null) returns. An empty array
    // hashes to 1, so null and empty differ here just as they do in equals.
    result = result * 31 + ((this.copySlip == null) ? 0 : Arrays.hashCode(this.copySlip));
    result = result * 31 + this.additionalData.hashCode();
    result = result * 31 + Long.hashCode(this.counter);
    result = result * 31 + ((this.originalSlip == null) ? 0 : Arrays.hashCode(this.originalSlip));
    result = result * 31 + this.langCode.hashCode();
    result = result * 31 + this.createdBy.hashCode();
    result = result * 31 + ((this.thirdPartyTransactionId == null) ? 0 : this.thirdPartyTransactionId.hashCode());
    result = result * 31 + ((this.tip == null) ? 0 : this.tip.hashCode());
    result = result * 31 + ((this.operator == null) ? 0 : this.operator.hashCode());
    result = result * 31 + ((this.referencedThirdPartyTransactionId == null) ? 0 : this.referencedThirdPartyTransactionId.hashCode());
    result = result * 31 + this.paymentMethodIdAlt.hashCode();
    result = result * 31 + this.provider.hashCode();
    result = result * 31 + this.name.hashCode();
    result = result * 31 + Arrays.hashCode(this.logotype);
    result = result * 31 + ((this.logotypeBig == null) ? 0 : Arrays.hashCode(this.logotypeBig));
    result = result * 31 + (this.methodEnabled ? 1 : 0);
    result = result * 31 + ((this.submethods == null) ? 0 : this.submethods.hashCode());
    result = result * 31 + ((this.applicationId == null) ? 0 : this.applicationId.hashCode());
    result = result * 31 + this.code.hashCode();
    result = result * 31 + this.numericCode.hashCode();
    result = result * 31 + this.display.hashCode();
    result = result * 31 + (this.supported ? 1 : 0);
    return result;
  }

  public final byte[] getLogotype() {
    return this.logotype;
  }

  public final byte[] getLogotypeBig() {
    return this.logotypeBig;
  }

  public final String getName() {
    return this.name;
  }

  public final String getNumericCode() {
    return this.numericCode;
  }

  public final String getOperationType() {
    return this.operationType;
  }

  public final String getOperator() {
    return this.operator;
  }

  public final byte[] getOriginalSlip() {
    return this.originalSlip;
  }

  public final String getPaymentMethodId() {
    return this.paymentMethodId;
  }

  public final String getProvider() {
    return this.provider;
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

  /**
   * Builds one block: a heading, one "label: value" line per field, and a closing bracket.
   * trimMargin then strips each line up to and including its leading '|' and drops the blank first
   * and last lines, so the text starts with "GetTransactionByThirdPartyId [" and ends with "]".
   * Some labels differ from the field names: operator_, paymentMethodId_, isMethodEnabled and
   * isSupported.
   */
  @Override
  public String toString() {
    String transactionId = this.transactionId;
    String referencedTransactionId = this.referencedTransactionId;
    String remoteTransactionId = this.remoteTransactionId;
    String referencedRemoteTransactionId = this.referencedRemoteTransactionId;
    String operationType = this.operationType;
    String status = this.status;
    long timestamp = this.timestamp;
    long cents = this.cents;
    String paymentMethodIdText = this.paymentMethodId;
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
    String paymentMethodIdAlt = this.paymentMethodIdAlt;
    String provider = this.provider;
    String name = this.name;
    // Only logotype is printed by content, so bytes 1 and 2 appear as [1, 2]. copySlip,
    // originalSlip and logotypeBig are concatenated as array objects, which prints their type and
    // identity hash, or null.
    String logotypeText = Arrays.toString(this.logotype);
    Intrinsics.checkNotNullExpressionValue(logotypeText, "toString(...)");
    byte[] logotypeBig = this.logotypeBig;
    boolean methodEnabled = this.methodEnabled;
    String submethods = this.submethods;
    String applicationId = this.applicationId;
    String code = this.code;
    String numericCode = this.numericCode;
    String display = this.display;
    boolean supported = this.supported;
    // Null values print as the word null. A value that contains a line break starts a new line,
    // and trimMargin also strips that line's margin if it begins, after blanks, with '|'.
    return StringsKt.trimMargin("\n  |GetTransactionByThirdPartyId [\n  |  transactionId: " + transactionId + "\n  |  referencedTransactionId: " + referencedTransactionId + "\n  |  remoteTransactionId: " + remoteTransactionId + "\n  |  referencedRemoteTransactionId: " + referencedRemoteTransactionId + "\n  |  operationType: " + operationType + "\n  |  status: " + status + "\n  |  timestamp: " + timestamp + "\n  |  cents: " + cents + "\n  |  paymentMethodId: " + paymentMethodIdText + "\n  |  currencyCode: " + currencyCode + "\n  |  reportedToRemote: " + reportedToRemote + "\n  |  copySlip: " + copySlip + "\n  |  additionalData: " + additionalData + "\n  |  counter: " + counter + "\n  |  originalSlip: " + originalSlip + "\n  |  langCode: " + langCode + "\n  |  createdBy: " + createdBy + "\n  |  thirdPartyTransactionId: " + thirdPartyTransactionId + "\n  |  tip: " + tip + "\n  |  operator_: " + operator + "\n  |  referencedThirdPartyTransactionId: " + referencedThirdPartyTransactionId + "\n  |  paymentMethodId_: " + paymentMethodIdAlt + "\n  |  provider: " + provider + "\n  |  name: " + name + "\n  |  logotype: " + logotypeText + "\n  |  logotypeBig: " + logotypeBig + "\n  |  isMethodEnabled: " + methodEnabled + "\n  |  submethods: " + submethods + "\n  |  applicationId: " + applicationId + "\n  |  code: " + code + "\n  |  numericCode: " + numericCode + "\n  |  display: " + display + "\n  |  isSupported: " + supported + "\n  |]\n  ", "|");
  }

  public final String getRemoteTransactionId() {
    return this.remoteTransactionId;
  }

  public final boolean isReportedToRemote() {
    return this.reportedToRemote;
  }

  public final String getStatus() {
    return this.status;
  }

  public final String getSubmethods() {
    return this.submethods;
  }

  public final String getThirdPartyTransactionId() {
    return this.thirdPartyTransactionId;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }
}
