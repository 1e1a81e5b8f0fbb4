/*
 * Builds the navigation directions that leave the network warning screen for either a KYC screen
 * or a language screen. Each private data class returns a fixed destination action id and builds a
 * new Bundle from its fields every time its arguments are read. Callers outside this class can
 * only create these directions through the companion factory, which returns them as plain
 * NavDirections.
 */
package si.raldetor.pos.android.networkwarning

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class NetworkWarningActions {

    private data class KycFragmentAction(
        val transaction: Transaction,
        val isThirdParty: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_networkWarningFragment_to_kycFragment

        /**
         * Rebuilt on every read, so the Bundle always reflects the fields of this immutable data
         * class.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() = Bundle().apply {
                // The check is made on the Transaction class, not on the instance. If the class
                // implements Parcelable, that path wins even if it also implements Serializable.
                // If it implements neither, the exception is thrown when arguments is read during
                // navigation, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                    putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    putSerializable("transaction", transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(Transaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key strings are part of the contract with the destination, so renaming one
                // changes what the destination receives.
                putBoolean("isThirdParty", isThirdParty)
            }

        override fun toString(): String =
            "ActionNetworkWarningFragmentToKycFragment(transaction=" + transaction + ", isThirdParty=" + isThirdParty + ")"
    }

    /**
     * These defaults only apply when the class is constructed directly, and the factory always
     * passes both values.
     */
    private data class LanguageFragmentAction(
        val showCloseButton: Boolean = false,
        val setApplicationLanguage: Boolean = true
    ) : NavDirections {

        override val actionId: Int = R.id.action_networkWarningFragment_to_languageFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("showCloseButton", showCloseButton)
                putBoolean("setApplicationLanguage", setApplicationLanguage)
            }

        override fun toString(): String =
            "ActionNetworkWarningFragmentToLanguageFragment(showCloseButton=" + showCloseButton +
                    ", setApplicationLanguage=" + setApplicationLanguage + ")"
    }

    companion object ActionFactory {

        /**
         * The transaction is held by reference until arguments is read.
         */
        fun createKycAction(transaction: Transaction, isThirdParty: Boolean) : NavDirections {
            return KycFragmentAction(transaction, isThirdParty)
        }

        fun createLanguageAction(showCloseButton: Boolean, setApplicationLanguage: Boolean) : NavDirections {
            return LanguageFragmentAction(showCloseButton, setApplicationLanguage)
        }
    }
}
