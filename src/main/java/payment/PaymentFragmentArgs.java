/*
 * Holds the navigation arguments for a payment screen: a required Transaction and an isThirdParty
 * flag. Companion.fromBundle rebuilds them from a Bundle and checks that the transaction key
 * exists and its value is non-null before building the object. The static fromBundle forwards to
 * the single COMPANION instance. equals, hashCode and toString each use both values.
 */
package payment;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import si.raldetor.pos.android.domain.model.Transaction;

public final class PaymentFragmentArgs implements NavArgs {
    public static final PaymentFragmentArgs.Companion COMPANION = new Companion();
    private final Transaction transaction;
    private final boolean isThirdParty;

    public PaymentFragmentArgs(Transaction transaction, boolean isThirdParty) {
        this.transaction = transaction;
        this.isThirdParty = isThirdParty;
    }

    public static final PaymentFragmentArgs fromBundle(Bundle bundle) {
        return COMPANION.fromBundle(bundle);
    }

    public final Transaction getTransaction() {
        return transaction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentFragmentArgs)) {
            return false;
        }
        PaymentFragmentArgs args = (PaymentFragmentArgs) other;
        if (!Objects.equals(transaction, args.transaction)) {
            return false;
        }
        return isThirdParty == args.isThirdParty;
    }

    @Override
    public int hashCode() {
        // Calls transaction.hashCode directly and so assumes a non-null transaction, which
        // fromBundle enforces; a true flag adds 1, so hash*31 or hash*31+1.
        int result = transaction.hashCode() * 31;
        return result + (isThirdParty ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaymentFragmentArgs(transaction=" + transaction + ", isThirdParty=" + isThirdParty + ")";
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public final PaymentFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set first so that the Parcelable or Serializable Transaction can
            // be unmarshalled with the app's classes.
            bundle.setClassLoader(PaymentFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("transaction")) {
                throw new IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue");
            }
            // Fails when Transaction is neither Parcelable nor Serializable, because a Bundle can
            // store the object only as one of those.
            if (!Parcelable.class.isAssignableFrom(Transaction.class)
                    && !Serializable.class.isAssignableFrom(Transaction.class)) {
                throw new UnsupportedOperationException(Transaction.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Transaction transaction = (Transaction) bundle.get("transaction");
            if (transaction == null) {
                throw new IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.");
            }
            // A missing isThirdParty key defaults to false rather than throwing.
            boolean isThirdParty = bundle.containsKey("isThirdParty") ? bundle.getBoolean("isThirdParty") : false;
            return new PaymentFragmentArgs(transaction, isThirdParty);
        }
    }
}
