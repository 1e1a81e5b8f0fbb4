/*
 * Carries 33 final values as a single record, pairing transaction fields (ids, type, status, time,
 * amount, slips, tip) with payment-method fields (provider, name, logos, codes, flags). The
 * constructor rejects null for fifteen of the reference parameters, then stores every argument as
 * given, and the getters return the stored values unchanged. equals and hashCode walk all fields
 * in declaration order and treat byte arrays by content, so equal instances always hash alike.
 * toString builds a margin-prefixed block and trims it into one labelled line per field.
 */
package app.transaction;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Final, so the instanceof test in equals cannot be widened by a subclass;
 * GetLastTransactionByMethods, although it declares the same fields, never compares equal to an
 * instance of this class.
 */
public final class GetLastTransactionByMethod {
   /**
    * Required non-null by the constructor, which lets hashCode seed its fold from this field
    * without a null guard.
    */
   private final String transactionId;
   /**
    * Nullable, as are the next two ids; equals accepts null here, and a null contributes 0 to the
    * hash.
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
    * May be null; equals and hashCode use its contents, while toString prints only the array's
    * default object text.
    */
   private final byte[] copySlip;
   private final String additionalData;
   private final long counter;
   private final byte[] originalSlip;
   private final String langCode;
   private final String createdBy;
   private final String thirdPartyTransactionId;
   /**
    * Boxed so it can be null; equals compares the numeric value, so two separately boxed equal
    * amounts still match.
    */
   private final Long tip;
   private final String operator;
   private final String referencedThirdPartyTransactionId;
   /**
    * Filled from the constructor's paymentMethodId_ argument and kept apart from paymentMethodId;
    * no getter returns it, so it shows up only through equals, hashCode and toString, where it is
    * labelled paymentMethodId_.
    */
   private final String paymentMethodAlias;
   private final String provider;
   private final String name;
   /**
    * The only byte array the constructor requires to be non-null, and the only one toString
    * renders element by element.
    */
   private final byte[] logotype;
   private final byte[] logotypeBig;
   /**
    * Like currencyCode, counter, paymentMethodAlias and isSupported, this field has no getter in
    * this class.
    */
   private final boolean isMethodEnabled;
   private final String submethods;
   private final String applicationId;
   private final String code;
   private final String numericCode;
   private final String display;
   private final boolean isSupported;

   /**
    * Fifteen parameters are checked before any field is written, so a null in any of them throws
    * and no half-built instance escapes; the other reference parameters, including copySlip,
    * originalSlip, logotypeBig and tip, may be null.
    */
   public GetLastTransactionByMethod(String transactionId, String referencedTransactionId, String remoteTransactionId, String referencedRemoteTransactionId, String operationType, String status, long timestamp, long cents, String paymentMethodId, String currencyCode, boolean reportedToRemote, byte[] copySlip, String additionalData, long counter, byte[] originalSlip, String langCode, String createdBy, String thirdPartyTransactionId, Long tip, String operator, String referencedThirdPartyTransactionId, String paymentMethodId_, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean isMethodEnabled, String submethods, String applicationId, String code, String numericCode, String display, boolean isSupported) {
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
      Intrinsics.checkNotNullParameter(logotype, "logotype");
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(numericCode, "numericCode");
      Intrinsics.checkNotNullParameter(display, "display");
      // Assignments keep the caller's references as they are; arrays in particular are shared with
      // the caller rather than copied.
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
      this.paymentMethodAlias = paymentMethodId_;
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

   public final String getTransactionId() {
      return this.transactionId;
   }

   public final String getReferencedTransactionId() {
      return this.referencedTransactionId;
   }

   public final String getRemoteTransactionId() {
      return this.remoteTransactionId;
   }

   public final String getReferencedRemoteTransactionId() {
      return this.referencedRemoteTransactionId;
   }

   public final String getOperationType() {
      return this.operationType;
   }

   public final String getStatus() {
      return this.status;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final long getCents() {
      return this.cents;
   }

   public final String getPaymentMethodId() {
      return this.paymentMethodId;
   }

   public final boolean getReportedToRemote() {
      return this.reportedToRemote;
   }

   /**
    * Hands out the stored array itself; writing into it changes what equals and hashCode report
    * for this instance, so callers that keep instances in hash-based collections should leave
    * returned arrays untouched.
    */
   public final byte[] getCopySlip() {
      return this.copySlip;
   }

   public final String getAdditionalData() {
      return this.additionalData;
   }

   public final byte[] getOriginalSlip() {
      return this.originalSlip;
   }

   public final String getLangCode() {
      return this.langCode;
   }

   public final String getCreatedBy() {
      return this.createdBy;
   }

   public final String getThirdPartyTransactionId() {
      return this.thirdPartyTransactionId;
   }

   public final Long getTip() {
      return this.tip;
   }

   public final String getOperator() {
      return this.operator;
   }

   public final String getReferencedThirdPartyTransactionId() {
      return this.referencedThirdPartyTransactionId;
   }

   public final String getProvider() {
      return this.provider;
   }

   public final String getName() {
      return this.name;
   }

   public final byte[] getLogotype() {
      return this.logotype;
   }

   public final byte[] getLogotypeBig() {
      return this.logotypeBig;
   }

   public final String getSubmethods() {
      return this.submethods;
   }

   public final String getApplicationId() {
      return this.applicationId;
   }

   public final String getCode() {
      return this.code;
   }

   public final String getNumericCode() {
      return this.numericCode;
   }

   public final String getDisplay() {
      return this.display;
   }

   @Override
   public boolean equals(Object other) {
      // Same reference returns at once, skipping all 33 comparisons.
      if (this == other) {
         return true;
      } else if (!(other instanceof GetLastTransactionByMethod)) {
         return false;
      } else {
         GetLastTransactionByMethod that = (GetLastTransactionByMethod)other;
         // Comparisons run in field declaration order and return at the first mismatch;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
         if (!Intrinsics.areEqual(this.transactionId, that.transactionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.referencedTransactionId, that.referencedTransactionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.remoteTransactionId, that.remoteTransactionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.referencedRemoteTransactionId, that.referencedRemoteTransactionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.operationType, that.operationType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
         } else if (this.timestamp != that.timestamp) {
            return false;
         } else if (this.cents != that.cents) {
            return false;
         } else if (!Intrinsics.areEqual(this.paymentMethodId, that.paymentMethodId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currencyCode, that.currencyCode)) {
            return false;
         } else if (this.reportedToRemote != that.reportedToRemote) {
            return false;
         } else if (!Arrays.equals(this.copySlip, that.copySlip)) {
            return false;
         } else if (!Intrinsics.areEqual(this.additionalData, that.additionalData)) {
            return false;
         } else if (this.counter != that.counter) {
            return false;
         } else if (!Arrays.equals(this.originalSlip, that.originalSlip)) {
            return false;
         } else if (!Intrinsics.areEqual(this.langCode, that.langCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdBy, that.createdBy)) {
            return false;
         } else if (!Intrinsics.areEqual(this.thirdPartyTransactionId, that.thirdPartyTransactionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tip, that.tip)) {
            return false;
         } else if (!Intrinsics.areEqual(this.operator, that.operator)) {
            return false;
         } else if (!Intrinsics.areEqual(this.referencedThirdPartyTransactionId, that.referencedThirdPartyTransactionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.paymentMethodAlias, that.paymentMethodAlias)) {
            return false;
         } else if (!Intrinsics.areEqual(this.provider, that.provider)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Arrays.equals(this.logotype, that.logotype)) {
            return false;
         } else if (!Arrays.equals(this.logotypeBig, that.logotypeBig)) {
            return false;
         } else if (this.isMethodEnabled != that.isMethodEnabled) {
            return false;
         } else if (!Intrinsics.areEqual(this.submethods, that.submethods)) {
            return false;
         } else if (!Intrinsics.areEqual(this.applicationId, that.applicationId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.numericCode, that.numericCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.display, that.display)) {
            return false;
         } else {
            // Reached only when every earlier field matched, so the result rests on this last flag
            // alone.
            return this.isSupported == that.isSupported;
         }
      }
   }

   @Override
   public int hashCode() {
      // Starts the multiply-by-31 fold from the non-null transactionId; each later step mixes in
      // one more field in the same order equals uses.
      int result = this.transactionId.hashCode();
      // A null nullable field adds 0 instead of calling hashCode, which keeps the fold from
      // throwing.
      result = result * 31 + (this.referencedTransactionId == null ? 0 : this.referencedTransactionId.hashCode());
      result = result * 31 + (this.remoteTransactionId == null ? 0 : this.remoteTransactionId.hashCode());
      result = result * 31 + (this.referencedRemoteTransactionId == null ? 0 : this.referencedRemoteTransactionId.hashCode());
      result = result * 31 + this.operationType.hashCode();
      result = result * 31 + this.status.hashCode();
      // Long.hashCode xors the high and low 32-bit halves, so distinct values can collide: 0 and
      // 4294967297 (2^32 + 1) both hash to 0.
      result = result * 31 + Long.hashCode(this.timestamp);
      result = result * 31 + Long.hashCode(this.cents);
      result = result * 31 + this.paymentMethodId.hashCode();
      result = result * 31 + this.currencyCode.hashCode();
      // Booleans add 1 for true and 0 for false.
      result = result * 31 + (this.reportedToRemote ? 1 : 0);
      // Arrays.hashCode is content-based, matching the Arrays.equals check on the same field and
      // keeping equal instances hashing equal.
      result = result * 31 + (this.copySlip == null ? 0 : Arrays.hashCode(this.copySlip));
      result = result * 31 + this.additionalData.hashCode();
      result = result * 31 + Long.hashCode(this.counter);
      result = result * 31 + (this.originalSlip == null ? 0 : Arrays.hashCode(this.originalSlip));
      result = result * 31 + this.langCode.hashCode();
      result = result * 31 + this.createdBy.hashCode();
      result = result * 31 + (this.thirdPartyTransactionId == null ? 0 : this.thirdPartyTransactionId.hashCode());
      result = result * 31 + (this.tip == null ? 0 : this.tip.hashCode());
      result = result * 31 + (this.operator == null ? 0 : this.operator.hashCode());
      result = result * 31 + (this.referencedThirdPartyTransactionId == null ? 0 : this.referencedThirdPartyTransactionId.hashCode());
      result = result * 31 + this.paymentMethodAlias.hashCode();
      result = result * 31 + this.provider.hashCode();
      result = result * 31 + this.name.hashCode();
      result = result * 31 + Arrays.hashCode(this.logotype);
      result = result * 31 + (this.logotypeBig == null ? 0 : Arrays.hashCode(this.logotypeBig));
      result = result * 31 + (this.isMethodEnabled ? 1 : 0);
      result = result * 31 + (this.submethods == null ? 0 : this.submethods.hashCode());
      result = result * 31 + (this.applicationId == null ? 0 : this.applicationId.hashCode());
      result = result * 31 + this.code.hashCode();
      result = result * 31 + this.numericCode.hashCode();
      result = result * 31 + this.display.hashCode();
      // As this final step adds 1 or 0 directly, two instances that differ only in isSupported get
      // hashes exactly 1 apart.
      result = result * 31 + (this.isSupported ? 1 : 0);
      // int arithmetic wraps silently on overflow throughout the fold, which is acceptable for a
      // hash value.
      return result;
   }

   // Multi-line dump; everything up to and including each line's '|' margin is trimmed.
   @Override
   public String toString() {
      // Fields are read into locals of the same names first, and the append calls below use those
      // locals.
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
      String paymentMethodAlias = this.paymentMethodAlias;
      String provider = this.provider;
      String name = this.name;
      // Only logotype is turned into element text here; bytes 1, 2, 3 become [1, 2, 3].
      String logotypeText = Arrays.toString(this.logotype);
      // Asserts the non-null result of Arrays.toString, which holds because logotype itself is
      // non-null.
      Intrinsics.checkNotNullExpressionValue(logotypeText, "toString(...)");
      byte[] logotypeBig = this.logotypeBig;
      boolean isMethodEnabled = this.isMethodEnabled;
      String submethods = this.submethods;
      String applicationId = this.applicationId;
      String code = this.code;
      String numericCode = this.numericCode;
      String display = this.display;
      boolean isSupported = this.isSupported;
      StringBuilder builder = new StringBuilder();
      // Every line begins with a newline, two spaces and '|', the margin that trimMargin strips
      // later; the leading newline leaves a blank first line that trimMargin drops.
      builder.append("\n  |GetLastTransactionByMethod [");
      builder.append("\n  |  transactionId: ").append(transactionId);
      builder.append("\n  |  referencedTransactionId: ").append(referencedTransactionId);
      builder.append("\n  |  remoteTransactionId: ").append(remoteTransactionId);
      builder.append("\n  |  referencedRemoteTransactionId: ").append(referencedRemoteTransactionId);
      builder.append("\n  |  operationType: ").append(operationType);
      builder.append("\n  |  status: ").append(status);
      builder.append("\n  |  timestamp: ").append(timestamp);
      builder.append("\n  |  cents: ").append(cents);
      builder.append("\n  |  paymentMethodId: ").append(paymentMethodId);
      builder.append("\n  |  currencyCode: ").append(currencyCode);
      builder.append("\n  |  reportedToRemote: ").append(reportedToRemote);
      // copySlip, originalSlip and logotypeBig go through append(Object), which prints null or the
      // array's default type-and-hash text, not its bytes.
      builder.append("\n  |  copySlip: ").append(copySlip);
      builder.append("\n  |  additionalData: ").append(additionalData);
      builder.append("\n  |  counter: ").append(counter);
      builder.append("\n  |  originalSlip: ").append(originalSlip);
      builder.append("\n  |  langCode: ").append(langCode);
      builder.append("\n  |  createdBy: ").append(createdBy);
      builder.append("\n  |  thirdPartyTransactionId: ").append(thirdPartyTransactionId);
      builder.append("\n  |  tip: ").append(tip);
      // Label reads operator_ even though the field is operator.
      builder.append("\n  |  operator_: ").append(operator);
      builder.append("\n  |  referencedThirdPartyTransactionId: ").append(referencedThirdPartyTransactionId);
      // The alias field is printed under the constructor parameter's name, paymentMethodId_.
      builder.append("\n  |  paymentMethodId_: ").append(paymentMethodAlias);
      builder.append("\n  |  provider: ").append(provider);
      builder.append("\n  |  name: ").append(name);
      builder.append("\n  |  logotype: ").append(logotypeText);
      builder.append("\n  |  logotypeBig: ").append(logotypeBig);
      builder.append("\n  |  isMethodEnabled: ").append(isMethodEnabled);
      builder.append("\n  |  submethods: ").append(submethods);
      builder.append("\n  |  applicationId: ").append(applicationId);
      builder.append("\n  |  code: ").append(code);
      builder.append("\n  |  numericCode: ").append(numericCode);
      builder.append("\n  |  display: ").append(display);
      builder.append("\n  |  isSupported: ").append(isSupported);
      // Closing bracket plus a trailing newline and spaces; that blank last line is also dropped
      // by trimMargin.
      builder.append("\n  |]\n  ");
      // Output starts with GetLastTransactionByMethod [, then lines such as "  transactionId: t1",
      // ending with ]; field lines keep the two spaces that follow '|'. A field value holding a
      // line break followed by blanks and '|' would lose that margin as well.
      return StringsKt.trimMargin(builder.toString(), "|");
   }
}
