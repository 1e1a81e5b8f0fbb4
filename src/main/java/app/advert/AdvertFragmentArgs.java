/*
 * Carries the one navigation argument, a non-null Transaction, and rebuilds it from a Bundle
 * through the Companion's fromBundle, which the static fromBundle forwards to. Equality, hash code
 * and text form all come from the wrapped transaction alone, so two instances holding equal
 * transactions compare equal and hash alike.
 */
package app.advert;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import si.raldetor.pos.android.domain.model.Transaction;

public final class AdvertFragmentArgs implements NavArgs {
   /**
    * Single shared Companion; the null marker only selects the public constructor, which just
    * delegates to the private one.
    */
   public static final AdvertFragmentArgs.Companion companion = new AdvertFragmentArgs.Companion((DefaultConstructorMarker)null);
   private final Transaction transaction;

   public AdvertFragmentArgs(Transaction transaction) {
      // Rejecting a null transaction here is what lets hashCode call transaction.hashCode()
      // without its own null check.
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      this.transaction = transaction;
   }

   public static final AdvertFragmentArgs fromBundle(Bundle bundle) {
      return companion.fromBundle(bundle);
   }

   public final Transaction getTransaction() {
      return this.transaction;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdvertFragmentArgs)) {
         return false;
      } else {
         AdvertFragmentArgs args = (AdvertFragmentArgs)other;
         return Intrinsics.areEqual(this.transaction, args.transaction);
      }
   }

   @Override
   public int hashCode() {
      return this.transaction.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AdvertFragmentArgs(transaction=");
      builder.append(this.transaction);
      builder.append(')');
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final AdvertFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // The class loader is set before any read so the Bundle can unmarshal the Transaction
         // class stored under the key.
         bundle.setClassLoader(AdvertFragmentArgs.class.getClassLoader());
         if (bundle.containsKey("transaction")) {
            // Throws UnsupportedOperationException when Transaction is neither Parcelable nor
            // Serializable; this check runs only once the key is known to exist.
            if (!Parcelable.class.isAssignableFrom(Transaction.class)
                    && !Serializable.class.isAssignableFrom(Transaction.class)) {
               throw new UnsupportedOperationException(Transaction.class.getName()
                       + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // A key that is present but holds null ends in the IllegalArgumentException below,
            // which is separate from the missing-key case.
            Transaction transaction = (Transaction)bundle.get("transaction");
            if (transaction != null) {
               return new AdvertFragmentArgs(transaction);
            } else {
               throw new IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.");
            }
         } else {
            throw new IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue");
         }
      }
   }
}
