/*
 * Navigation arguments for the payment-methods screen: a required Transaction and an optional
 * isThirdParty flag. fromBundle rebuilds them from a Bundle. It fails fast when the transaction is
 * missing or null, and it defaults the flag to false. equals, hashCode and toString treat the pair
 * as a value.
 */
package paymentmethods;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import si.raldetor.pos.android.domain.model.Transaction;

public final class PaymentMethodsFragmentArgs implements NavArgs {
   public static final Companion Companion = new Companion(null);
   private final Transaction transaction;
   private final boolean isThirdParty;

   public final Transaction getTransaction() {
      return this.transaction;
   }

   public final boolean isThirdParty() {
      return this.isThirdParty;
   }

   /**
    * The transaction must be non-null, and a null value throws here.
    */
   public PaymentMethodsFragmentArgs(Transaction transaction, boolean isThirdParty) {
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      this.transaction = transaction;
      this.isThirdParty = isThirdParty;
   }

   public static final PaymentMethodsFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaymentMethodsFragmentArgs)) {
         return false;
      } else {
         PaymentMethodsFragmentArgs that = (PaymentMethodsFragmentArgs)other;
         if (!Intrinsics.areEqual(this.transaction, that.transaction)) {
            return false;
         } else {
            return this.isThirdParty == that.isThirdParty;
         }
      }
   }

   @Override
   public int hashCode() {
      // For example, a transaction hash of 10 with isThirdParty true gives 10 * 31 + 1 = 311, and
      // with false it gives 310.
      int result = this.transaction.hashCode() * 31;
      int thirdPartyHash = this.isThirdParty ? 1 : 0;
      return result + thirdPartyHash;
   }

   @Override
   public String toString() {
      Transaction currentTransaction = this.transaction;
      boolean thirdParty = this.isThirdParty;
      return "PaymentMethodsFragmentArgs(transaction=" + currentTransaction + ", isThirdParty=" + thirdParty + ")";
   }

   public static final class Companion {
      public final PaymentMethodsFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Sets the class loader before any read so that the stored Transaction can be rebuilt
         // from the bundle.
         bundle.setClassLoader(PaymentMethodsFragmentArgs.class.getClassLoader());
         if (!bundle.containsKey("transaction")) {
            throw new IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue");
         } else if (!Parcelable.class.isAssignableFrom(Transaction.class) && !Serializable.class.isAssignableFrom(Transaction.class)) {
            throw new UnsupportedOperationException(Transaction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         } else {
            Transaction transaction = (Transaction)bundle.get("transaction");
            // A key that is present but mapped to null gets its own message, separate from a
            // missing key.
            if (transaction == null) {
               throw new IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.");
            } else {
               // When the flag is absent it defaults to false.
               boolean isThirdParty = bundle.containsKey("isThirdParty") ? bundle.getBoolean("isThirdParty") : false;
               return new PaymentMethodsFragmentArgs(transaction, isThirdParty);
            }
         }
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
