/*
 * Builds the NavDirections for the three actions that leave the coupon screen. Each companion
 * function wraps its arguments in a private data class. That class pairs a navigation action id
 * with a Bundle filled under fixed keys, which the destination must read by the same names. The
 * Bundle is built anew each time arguments is read. Only the Transaction argument may fail, and it
 * fails when the Bundle is built, not when the directions object is made.
 */
package si.raldetor.pos.android.coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class CouponFragmentDirections {

    companion object {

        fun toStatusFragment(transId: String): NavDirections {
            return ActionCouponFragmentToStatusFragment(transId)
        }

        fun toPaymentMethodsFragment(transaction: Transaction, isThirdParty: Boolean): NavDirections {
            return ActionCouponFragmentToPaymentMethodsFragment(transaction, isThirdParty)
        }

        fun toLanguageFragment(showCloseButton: Boolean, setApplicationLanguage: Boolean): NavDirections {
            return ActionCouponFragmentToLanguageFragment(showCloseButton, setApplicationLanguage)
        }
    }

    private data class ActionCouponFragmentToStatusFragment(
            val transId: String
    ) : NavDirections {
        /**
         * A getter, not a stored value, so each read returns a fresh Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "transId" must match the argument name the status destination reads.
                result.putString("transId", this.transId)
                return result
            }

        /**
         * Must name an action in the navigation graph that starts at the coupon screen.
         */
        override val actionId: Int = R.id.action_couponFragment_to_statusFragment

    }

    private data class ActionCouponFragmentToPaymentMethodsFragment(
            val transaction: Transaction,
            val isThirdParty: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a Transaction type implementing both interfaces
                // is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                    result.putParcelable("transaction", this.transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    result.putSerializable("transaction", this.transaction as Serializable)
                } else {
                    // Thrown only when arguments is read, typically during navigate, if
                    // Transaction implements neither interface.
                    throw UnsupportedOperationException(Transaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isThirdParty", this.isThirdParty)
                return result
            }

        override val actionId: Int = R.id.action_couponFragment_to_paymentMethodsFragment

    }

    /**
     * The defaults apply only when arguments are left out; toLanguageFragment always passes both.
     */
    private data class ActionCouponFragmentToLanguageFragment(
            val showCloseButton: Boolean = false,
            val setApplicationLanguage: Boolean = true
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("showCloseButton", this.showCloseButton)
                result.putBoolean("setApplicationLanguage", this.setApplicationLanguage)
                return result
            }

        override val actionId: Int = R.id.action_couponFragment_to_languageFragment

    }
}
