/*
 * Builds the navigation actions that leave the gratuity amount screen, one to the language screen
 * and one to the payment methods screen. The companion functions are the only way to create them,
 * because the two action classes are private. Each action pairs a fixed destination id with a
 * Bundle of arguments that is built when it is read. Actions compare equal by their argument
 * values.
 */
package si.raldetor.pos.android.gratuityamount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class GratuityAmountDirections {
  companion object {
    /**
     * Both flags are always passed here, so the default values declared on the action class are
     * never used through this function.
     */
    fun actionToLanguage(showCloseButton: Boolean, setApplicationLanguage: Boolean): NavDirections = ActionGratuityAmountToLanguage(showCloseButton, setApplicationLanguage)

    /**
     * Callers that omit the flag get false, which marks the normal flow rather than the
     * third-party flow.
     */
    fun actionToPaymentMethods(transaction: Transaction, isThirdParty: Boolean = false): NavDirections = ActionGratuityAmountToPaymentMethods(transaction, isThirdParty)
  }

  private class ActionGratuityAmountToLanguage(private val showCloseButton: Boolean = false, private val setApplicationLanguage: Boolean = true) : NavDirections {
    override val actionId = R.id.action_gratuityAmountFragment_to_languageFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes to one returned Bundle do
        // not reach the action.
        val result = Bundle()
        result.putBoolean("showCloseButton", this.showCloseButton)
        result.putBoolean("setApplicationLanguage", this.setApplicationLanguage)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionGratuityAmountToLanguage
      if (showCloseButton != other.showCloseButton) return false
      if (setApplicationLanguage != other.setApplicationLanguage) return false

      return true
    }

    override fun hashCode(): Int {
      // For example, showCloseButton true and setApplicationLanguage false give 31 * 1 + 0 = 31.
      var result = if (showCloseButton) 1 else 0
      result = 31 * result + (if (setApplicationLanguage) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionGratuityAmountFragmentToLanguageFragment(showCloseButton=" + showCloseButton + ", setApplicationLanguage=" + setApplicationLanguage + ")"
    }
  }

  private class ActionGratuityAmountToPaymentMethods(private val transaction: Transaction, private val isThirdParty: Boolean) : NavDirections {
    override val actionId = R.id.action_gratuityAmount_to_paymentMethodsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable wins when Transaction implements both
        // interfaces; the receiving screen reads these keys, so they must match its argument
        // names.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          // This exception is thrown only when arguments is read, during navigation, and not when
          // the action is created.
          throw UnsupportedOperationException(Transaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isThirdParty", this.isThirdParty)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionGratuityAmountToPaymentMethods
      if (transaction != other.transaction) return false
      if (isThirdParty != other.isThirdParty) return false

      return true
    }

    override fun hashCode(): Int {
      // The transaction's own hashCode is combined with the flag, so equal transactions and equal
      // flags give equal hashes, as equals requires.
      var result = transaction.hashCode()
      result = 31 * result + (if (isThirdParty) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionGratuityAmountToPaymentMethodsFragment(transaction=" + transaction + ", isThirdParty=" + isThirdParty + ")"
    }
  }
}
