/*
 * Navigation arguments for a wallet selector screen, holding a required Transaction and a
 * third-party flag. Companion.fromBundle reads both from a Bundle under the keys "transaction" and
 * "isThirdParty", rejects a missing or null transaction and uses false when the flag is absent.
 * equals, hashCode and toString compare, hash and print by these two fields.
 */
package app.wallet;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import si.raldetor.pos.android.domain.model.Transaction;

public final class WalletSelectorFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final boolean thirdParty;
    private final Transaction transaction;

    public WalletSelectorFragmentArgs(Transaction transaction, boolean thirdParty) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        this.transaction = transaction;
        this.thirdParty = thirdParty;
    }

    public static final WalletSelectorFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final Transaction getTransaction() {
        return this.transaction;
    }

    public final boolean getThirdParty() {
        return this.thirdParty;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletSelectorFragmentArgs)) {
            return false;
        }
        WalletSelectorFragmentArgs walletSelectorFragmentArgs = (WalletSelectorFragmentArgs) other;
        return Intrinsics.areEqual(this.transaction, walletSelectorFragmentArgs.transaction) && this.thirdParty == walletSelectorFragmentArgs.thirdParty;
    }

    @Override
    public int hashCode() {
        // The hash is the transaction's hash times 31 plus 1 for true or 0 for false; a
        // transaction hash of 2 with thirdParty true gives 63.
        int result = this.transaction.hashCode() * 31;
        boolean thirdParty = this.thirdParty;
        int i = thirdParty ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The flag is printed as isThirdParty, its Bundle key, not as the field name.
        return "WalletSelectorFragmentArgs(transaction=" + this.transaction + ", isThirdParty=" + this.thirdParty + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Constructor taking a DefaultConstructorMarker, used to create the static Companion
         * field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WalletSelectorFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set first so the bundle can unparcel the Transaction with this
            // app's classes.
            bundle.setClassLoader(WalletSelectorFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("transaction")) {
                throw new IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(Transaction.class) && !Serializable.class.isAssignableFrom(Transaction.class)) {
                throw new UnsupportedOperationException(Transaction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                Transaction transaction = (Transaction) bundle.get("transaction");
                // A key that is present but holds null still fails, because the constructor
                // requires a non-null transaction.
                if (transaction != null) {
                    return new WalletSelectorFragmentArgs(transaction, bundle.containsKey("isThirdParty") ? bundle.getBoolean("isThirdParty") : false);
                }
                throw new IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.");
            }
        }
    }
}
