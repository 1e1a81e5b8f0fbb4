/*
 * Builds the navigation directions that lead from the wallet selector screen to five destinations:
 * language, KYC, payment, network selector and network warning. Callers use the companion factory,
 * which returns each private action class only as NavDirections. The navigation controller then
 * reads actionId to choose the route and reads arguments to get a new Bundle. The four actions
 * that carry a transaction pack it the same way: under key "transaction", as Parcelable if
 * Transaction implements it and otherwise as Serializable, with the flag under "isThirdParty".
 * Each read of arguments builds a fresh Bundle, so no state is shared between reads.
 */
package si.raldetor.pos.android.walletselector

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The private constructor means no instance is ever made; every direction comes from the companion
 * object.
 */
class WalletSelectorDirections private constructor() {
    companion object ActionFactory {
        /**
         * Both flags are required here even though ToLanguageAction has defaults (false, true), so
         * callers always choose them; the wallet selector passes true and false.
         */
        fun toLanguage(
            showCloseButton: Boolean,
            setApplicationLanguage: Boolean
        ): NavDirections = ToLanguageAction(showCloseButton, setApplicationLanguage)

        /**
         * The thirdParty parameter is stored as isThirdParty and written under the key
         * "isThirdParty", so the destination has to read that key name.
         */
        fun toKyc(
            transaction: Transaction,
            thirdParty: Boolean
        ): NavDirections = ToKycAction(transaction, thirdParty)

        fun toPayment(
            transaction: Transaction,
            thirdParty: Boolean
        ): NavDirections = ToPaymentAction(transaction, thirdParty)

        fun toNetworkSelector(
            transaction: Transaction,
            thirdParty: Boolean
        ): NavDirections = ToNetworkSelectorAction(transaction, thirdParty)

        fun toNetworkWarning(
            transaction: Transaction,
            thirdParty: Boolean
        ): NavDirections = ToNetworkWarningAction(transaction, thirdParty)
    }

    /**
     * The defaults apply only when the class is constructed directly; the factory always passes
     * both values.
     */
    private data class ToLanguageAction(
        private val showCloseButton: Boolean = false,
        private val setApplicationLanguage: Boolean = true
    ) : NavDirections {
        /**
         * This id must name an action in the navigation graph that starts at the wallet selector,
         * or the navigation controller rejects the navigate call.
         */
        override val actionId: Int = R.id.action_walletSelectorFragment_to_languageFragment

        /**
         * The keys must match the argument names that the language destination reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("showCloseButton", showCloseButton)
                putBoolean("setApplicationLanguage", setApplicationLanguage)
            }

        override fun toString(): String =
            "ActionWalletSelectorFragmentToLanguageFragment(showCloseButton=$showCloseButton, setApplicationLanguage=$setApplicationLanguage)"
    }

    private data class ToKycAction(
        private val transaction: Transaction,
        private val isThirdParty: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_walletSelectorFragment_to_kycFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check tests the declared class Transaction, not the runtime object, so every
                // call takes the same branch, and Parcelable wins when both interfaces apply. If
                // neither applies, the exception is thrown only when arguments is read during
                // navigation, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                    putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    putSerializable("transaction", transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(Transaction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The flag is written only after the transaction has been packed, so a failed pack
                // leaves nothing half-built for the caller.
                putBoolean("isThirdParty", isThirdParty)
            }

        override fun toString(): String =
            "ActionWalletSelectorFragmentToKycFragment(transaction=$transaction, isThirdParty=$isThirdParty)"
    }

    private data class ToPaymentAction(
        private val transaction: Transaction,
        private val isThirdParty: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_walletSelectorFragment_to_paymentFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Packs the transaction in the same way as the KYC action, and the same exception
                // arises if it cannot be packed.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                    putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    putSerializable("transaction", transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(Transaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                putBoolean("isThirdParty", isThirdParty)
        }

        override fun toString(): String =
            "ActionWalletSelectorFragmentToPaymentFragment(transaction=$transaction, isThirdParty=$isThirdParty)"
    }

    private data class ToNetworkSelectorAction(
        private val transaction: Transaction,
        private val isThirdParty: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_walletSelectorFragment_to_networkSelectorFragment

        override val arguments: Bundle
            get() = Bundle().apply {
            // Uses the same packing rule as the KYC and payment actions, so all four destinations
            // can read "transaction" and "isThirdParty" in the same way.
            if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                putParcelable("transaction", transaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                putSerializable("transaction", transaction as Serializable)
            } else {
                throw UnsupportedOperationException(Transaction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("isThirdParty", isThirdParty)
        }

        override fun toString(): String =
            "ActionWalletSelectorFragmentToNetworkSelectorFragment(transaction=$transaction, isThirdParty=$isThirdParty)"
    }

    private data class ToNetworkWarningAction(
        private val transaction: Transaction,
        private val isThirdParty: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_walletSelectorFragment_to_networkWarningFragment

        override val arguments: Bundle
            get() = Bundle().apply {
            // Uses the same packing as the network selector action. The warning destination
            // receives the same transaction and flag that the selector would get.
            if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                putParcelable("transaction", transaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                putSerializable("transaction", transaction as Serializable)
            } else {
                throw UnsupportedOperationException(Transaction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("isThirdParty", isThirdParty)
        }

        override fun toString(): String =
            "ActionWalletSelectorFragmentToNetworkWarningFragment(transaction=$transaction, isThirdParty=$isThirdParty)"
    }
}
