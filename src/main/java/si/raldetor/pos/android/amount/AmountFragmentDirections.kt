/*
 * Builds the navigation action from the amount screen to the gratuity screen, packing a
 * transaction and a third-party flag into the argument Bundle. Callers reach it only through
 * create, which returns the private action class as plain NavDirections.
 */
package si.raldetor.pos.android.amount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class AmountFragmentDirections {
    private data class ActionAmountFragmentToGratuityFragment(
        val transaction: Transaction,
        val isThirdParty: Boolean,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_amountFragment_to_gratuityFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read.
                val result = Bundle()
                // Parcelable is checked before Serializable, on the declared Transaction class; if
                // Transaction is neither, the error is thrown when arguments is read, not when
                // create is called.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                    result.putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    result.putSerializable("transaction", transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(Transaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These keys must match the argument names declared for the destination.
                result.putBoolean("isThirdParty", isThirdParty)
                return result
            }
    }

    companion object {
        fun create(
            transaction: Transaction,
            isThirdParty: Boolean = false,
        ): NavDirections {
            return ActionAmountFragmentToGratuityFragment(transaction, isThirdParty)
        }
    }
}
