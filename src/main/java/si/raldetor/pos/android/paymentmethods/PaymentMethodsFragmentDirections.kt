/*
 * Builds the NavDirections for the four routes out of the payment methods screen: language,
 * payment, wallet selector and coupon. The public factory functions in ActionFactory return
 * private data classes, each pairing one navigation action id with an arguments Bundle. The three
 * transaction routes share the same argument layout, and their keys must match the argument names
 * of the destinations. Nothing is checked when an action is created; a Transaction that cannot be
 * stored only fails later, when arguments is read.
 */
package si.raldetor.pos.android.paymentmethods

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class PaymentMethodsFragmentDirections {
    companion object ActionFactory {
        fun languageAction(showCloseButton: Boolean, setApplicationLanguage: Boolean): NavDirections =
            ActionPaymentMethodsFragmentToLanguageFragment(showCloseButton, setApplicationLanguage)

        fun toPaymentAction(transaction: Transaction, isThirdParty: Boolean): NavDirections =
            ActionPaymentMethodsFragmentToPaymentFragment(transaction, isThirdParty)

        fun toWalletAction(transaction: Transaction, isThirdParty: Boolean): NavDirections =
            ActionPaymentMethodsFragmentToWalletSelectorFragment(transaction, isThirdParty)

        fun couponAction(transaction: Transaction, isThirdParty: Boolean): NavDirections =
            ActionPaymentMethodsFragmentToCouponFragment(transaction, isThirdParty)
    }

    /**
     * These defaults apply only to direct construction, because languageAction always passes both
     * values.
     */
    private data class ActionPaymentMethodsFragmentToLanguageFragment(
        val showCloseButton: Boolean = false,
        val setApplicationLanguage: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_paymentMethodsFragment_to_languageFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("showCloseButton", showCloseButton)
                putBoolean("setApplicationLanguage", setApplicationLanguage)
            }
    }

    private data class ActionPaymentMethodsFragmentToPaymentFragment(
        val transaction: Transaction,
        val isThirdParty: Boolean
    ) : NavDirections {

        override val actionId: Int = R.id.action_paymentMethodsFragment_to_paymentFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // Tests the declared Transaction class, not the runtime object. If the class
                    // is both Parcelable and Serializable, Parcelable wins.
                    if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                        putParcelable("transaction", transaction as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                        putSerializable("transaction", transaction as Serializable)
                    } else {
                        // Thrown when arguments is read, typically during navigate, not when the
                        // action is created.
                        throw UnsupportedOperationException(Transaction::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    putBoolean("isThirdParty", isThirdParty)
                }
            }
    }

    private data class ActionPaymentMethodsFragmentToWalletSelectorFragment(
        val transaction: Transaction,
        val isThirdParty: Boolean
    ) : NavDirections {

        /**
         * Same argument layout as the payment action; only the target action id differs.
         */
        override val actionId: Int = R.id.action_paymentMethodsFragment_to_walletSelectorFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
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
            }
    }

    private data class ActionPaymentMethodsFragmentToCouponFragment(
        val transaction: Transaction,
        val isThirdParty: Boolean
    ) : NavDirections {

        /**
         * Same argument layout as the payment action, sent along the coupon route.
         */
        override val actionId: Int = R.id.action_paymentMethodsFragment_to_couponFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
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
            }
    }
}
