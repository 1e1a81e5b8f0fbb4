/*
 * Builds the NavDirections this payment screen uses to move to the advert and language screens.
 * Each target is a private data class pairing an action id with an argument Bundle that is rebuilt
 * on every read. The companion functions are the only way to create them, because the outer
 * constructor is private.
 */
package si.raldetor.pos.android.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class PaymentFragmentDirections private constructor() {
  private data class ActionPaymentFragmentToAdvertFragment(
    val transaction: Transaction
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_advertFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle type is chosen each time arguments is read. Parcelable is tried first, then
        // Serializable, and a Transaction that is neither throws here rather than at construction.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(Transaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * actionToLanguageFragment always passes both flags, so these defaults are not used by that
   * path.
   */
  private data class ActionPaymentFragmentToLanguageFragment(
    val showCloseButton: Boolean = false,
    val setApplicationLanguage: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentFragment_to_languageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both flags are always written, so the Bundle carries exactly two boolean entries.
        result.putBoolean("showCloseButton", this.showCloseButton)
        result.putBoolean("setApplicationLanguage", this.setApplicationLanguage)
        return result
      }
  }

  companion object {
    fun actionToAdvertFragment(transaction: Transaction): NavDirections =
        ActionPaymentFragmentToAdvertFragment(transaction)

    fun actionToLanguageFragment(showCloseButton: Boolean, setApplicationLanguage: Boolean):
        NavDirections = ActionPaymentFragmentToLanguageFragment(showCloseButton, setApplicationLanguage)
  }
}
