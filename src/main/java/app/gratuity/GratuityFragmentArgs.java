/*
 * Navigation arguments for the gratuity screen: a required Transaction and an optional third-party
 * flag. ArgsFactory reads them from a Bundle, checks the Transaction type and its presence, and
 * defaults the flag. equals, hashCode and toString are built from both fields, so two args with
 * equal transactions and flags compare equal.
 */
package app.gratuity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import si.raldetor.pos.android.domain.model.Transaction;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GratuityFragmentArgs implements NavArgs {
    /**
     * Static factory instance; fromBundle delegates to it.
     */
    public static final ArgsFactory Companion = new ArgsFactory(null);
    private final Transaction transaction;
    private final boolean isThirdParty;

    public GratuityFragmentArgs(final Transaction transaction, final boolean isThirdParty) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        this.transaction = transaction;
        this.isThirdParty = isThirdParty;
    }

    public static final GratuityFragmentArgs fromBundle(final Bundle bundle) {
        return GratuityFragmentArgs.Companion.createFromBundle(bundle);
    }

    public final Transaction getTransaction() {
        return this.transaction;
    }

    public final boolean isThirdParty() {
        return this.isThirdParty;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GratuityFragmentArgs)) {
            return false;
        } else {
            final GratuityFragmentArgs args = (GratuityFragmentArgs) other;
            if (!Intrinsics.areEqual(this.transaction, args.transaction)) {
                return false;
            } else {
                return this.isThirdParty == args.isThirdParty;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as transaction hash times 31 plus the flag as 0 or 1; for example, a
        // transaction hash of 2 with the flag true gives 63.
        int result = this.transaction.hashCode() * 31;
        int thirdParty = this.isThirdParty ? 1 : 0;
        return result + (thirdParty != 0 ? 1 : thirdParty);
    }

    @Override
    public String toString() {
        Transaction transaction = this.transaction;
        boolean isThirdParty = this.isThirdParty;
        return "GratuityFragmentArgs(transaction=" + transaction + ", isThirdParty=" + isThirdParty + ")";
    }

    public static final class ArgsFactory {
        private ArgsFactory() {
        }

        public ArgsFactory(final DefaultConstructorMarker marker) {
            this();
        }

        public final GratuityFragmentArgs createFromBundle(final Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading so that a Parcelable or Serializable Transaction is rebuilt with
            // the app's class loader.
            bundle.setClassLoader(GratuityFragmentArgs.class.getClassLoader());
            boolean isThirdParty;
            Transaction transaction;
            if (bundle.containsKey("transaction")) {
                // Only Parcelable or Serializable values can be stored in a Bundle, so any other
                // Transaction type is rejected before the read.
                if (!Parcelable.class.isAssignableFrom(Transaction.class) && !Serializable.class.isAssignableFrom(Transaction.class)) {
                    throw new UnsupportedOperationException(Transaction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // A key that is present but holds null is still an error, because the transaction
                // is required and non-null.
                transaction = (Transaction) bundle.get("transaction");
                if (transaction == null) {
                    throw new IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue");
            }

            // A missing isThirdParty key is not an error and yields false.
            if (bundle.containsKey("isThirdParty")) {
                isThirdParty = bundle.getBoolean("isThirdParty");
            } else {
                isThirdParty = false;
            }

            return new GratuityFragmentArgs(transaction, isThirdParty);
        }
    }
}
