/*
 * Holds one immutable transaction record together with its payment-method details. It has the same
 * columns, null rules, equality and hashing as TransactionByThirdPartyId; only its toString
 * heading differs. The required string columns and logotype are checked for null on construction,
 * while the referenced and remote ids, slips, tip, operator, logotypeBig, submethods and
 * applicationId may be null. Byte arrays are stored and returned by reference but compared and
 * hashed by content, so an instance stays usable as a hash key only while nobody writes into them.
 * toString prints each field on a labelled line beneath a fixed heading.
 */
package app.transaction;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnreportedTransaction {
  /**
   * Guaranteed non-null by the constructor check, which is what lets hashCode start from its hash
   * directly.
   */
  private final String transactionId;

  /**
   * May be null. equals compares it null-safely and hashCode counts a null as 0.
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
   * A nullable array held by reference and exposed unchanged through getCopySlip. Its bytes take
   * part in equals and hashCode.
   */
  private final byte[] copySlip;

  private final String additionalData;

  private final long counter;

  private final byte[] originalSlip;

  private final String langCode;

  private final String createdBy;

  private final String thirdPartyTransactionId;

  /**
   * A nullable boxed Long. An absent tip and a tip of 0 hash the same (both add 0) but are not
   * equal.
   */
  private final Long tip;

  private final String operator;

  private final String referencedThirdPartyTransactionId;

  private final String paymentMethodIdAlt;

  private final String provider;

  private final String name;

  /**
   * Non-null by constructor contract, so its Arrays.hashCode call needs no null branch.
   */
  private final byte[] logotype;

  /**
   * Optional array; a null value adds 0 to the hash.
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
   * The fifteen null checks come first and throw on the first missing required value, before any
   * assignment. Everything is then stored as passed, so arrays stay shared with the caller.
   */
  public UnreportedTransaction(String transactionId, String referencedTransactionId, String remoteTransactionId, String referencedRemoteTransactionId, String operationType, String status, long timestamp, long cents, String paymentMethodId, String currencyCode, boolean reportedToRemote, byte[] copySlip, String additionalData, long counter, byte[] originalSlip, String langCode, String createdBy, String thirdPartyTransactionId, Long tip, String operator, String referencedThirdPartyTransactionId, String paymentMethodIdAlt, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean methodEnabled, String submethods, String applicationId, String code, String numericCode, String display, boolean supported) {
    Intrinsics.checkNotNullParameter(transactionId, "transactionId");
    Intrinsics.checkNotNullParameter(operationType, "operationType");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
    Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
    Intrinsics.checkNotNullParameter(additionalData, "additionalData");
    Intrinsics.checkNotNullParameter(langCode, "langCode");
    Intrinsics.checkNotNullParameter(createdBy, "createdBy");
    // A failure for paymentMethodIdAlt is reported under the name paymentMethodId_.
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
    // The array is not cloned, so writes made by the caller later alter this record's equality and
    // hash.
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
   * Nullable return value; test for null before unboxing it.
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
   * Hands out the internal array rather than a copy, so modifying it also modifies this record.
   */
  public final byte[] getCopySlip() {
    return this.copySlip;
  }

  // Byte arrays are compared by content, not by reference.
  @Override
  public boolean equals(Object other) {
    // The reference check short-circuits the comparison of every field.
    if (this == other)
      return true;
    // A null argument fails this test, giving false. Since the class is final, passing it
    // guarantees the other object has the same concrete class.
    if (!(other instanceof UnreportedTransaction))
      return false;
    UnreportedTransaction that = (UnreportedTransaction)other;
    // Each comparison is null-tolerant: two nulls match, and one null against a value does not.
    // The first mismatch returns false immediately.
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
    // Primitives are compared with plain !=.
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
    // Two null arrays count as equal. An empty array does not match null, and non-null arrays must
    // agree in length and in every byte.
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
    // Compares the numeric values, not the Long object identities.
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
   * Uses the multiply-by-31 accumulation over all fields, in the same order as equals, which keeps
   * it consistent with equals. Overflow wraps silently. null contributes 0, and true and false
   * contribute 1 and 0; for example, r becomes r*31+0 when methodEnabled is false.
   */
  @Override
  public int hashCode() {
    int result = this.transactionId.hashCode();
    result = result * 31 + ((this.referencedTransactionId == null) ? 0 : this.referencedTransactionId.hashCode());
    result = result * 31 + ((this.remoteTransactionId == null) ? 0 : this.remoteTransactionId.hashCode());
    result = result * 31 + ((this.referencedRemoteTransactionId == null) ? 0 : this.referencedRemoteTransactionId.hashCode());
    result = result * 31 + this.operationType.hashCode();
    result = result * 31 + this.status.hashCode();
    // Long.hashCode combines the two 32-bit halves with XOR. A value of 7 gives 7, and 2^32+1
    // gives 0.
    result = result * 31 + Long.hashCode(this.timestamp);
    result = result * 31 + Long.hashCode(this.cents);
    result = result * 31 + this.paymentMethodId.hashCode();
    result = result * 31 + this.currencyCode.hashCode();
    result = result * 31 + (this.reportedToRemote ? 1 : 0);
    // A null array adds 0, the same as Arrays.hashCode would give for null. An empty array adds 1.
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
    // Called without a guard because logotype cannot be null after construction.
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
   * Produces a labelled multi-line dump with a heading of "GetUnreportedTransaction [". trimMargin
   * removes everything up to each line's '|' and discards the blank lines at both ends. The labels
   * operator_, paymentMethodId_, isMethodEnabled and isSupported do not match the field names.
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
    // Arrays.toString prints the bytes of logotype as a list, such as [1, 2]. The other three
    // arrays are concatenated directly, so they show only their type and identity hash, or null.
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
    // Nullable fields print as null. Any value containing a newline adds a line, and if that line
    // begins, after blanks, with '|', trimMargin cuts its margin as well.
    return StringsKt.trimMargin("\n  |GetUnreportedTransaction [\n  |  transactionId: " + transactionId + "\n  |  referencedTransactionId: " + referencedTransactionId + "\n  |  remoteTransactionId: " + remoteTransactionId + "\n  |  referencedRemoteTransactionId: " + referencedRemoteTransactionId + "\n  |  operationType: " + operationType + "\n  |  status: " + status + "\n  |  timestamp: " + timestamp + "\n  |  cents: " + cents + "\n  |  paymentMethodId: " + paymentMethodIdText + "\n  |  currencyCode: " + currencyCode + "\n  |  reportedToRemote: " + reportedToRemote + "\n  |  copySlip: " + copySlip + "\n  |  additionalData: " + additionalData + "\n  |  counter: " + counter + "\n  |  originalSlip: " + originalSlip + "\n  |  langCode: " + langCode + "\n  |  createdBy: " + createdBy + "\n  |  thirdPartyTransactionId: " + thirdPartyTransactionId + "\n  |  tip: " + tip + "\n  |  operator_: " + operator + "\n  |  referencedThirdPartyTransactionId: " + referencedThirdPartyTransactionId + "\n  |  paymentMethodId_: " + paymentMethodIdAlt + "\n  |  provider: " + provider + "\n  |  name: " + name + "\n  |  logotype: " + logotypeText + "\n  |  logotypeBig: " + logotypeBig + "\n  |  isMethodEnabled: " + methodEnabled + "\n  |  submethods: " + submethods + "\n  |  applicationId: " + applicationId + "\n  |  code: " + code + "\n  |  numericCode: " + numericCode + "\n  |  display: " + display + "\n  |  isSupported: " + supported + "\n  |]\n  ", "|");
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
