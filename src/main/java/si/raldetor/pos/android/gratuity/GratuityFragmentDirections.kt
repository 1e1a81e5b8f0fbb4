/*
 * Builds the NavDirections for the three navigation actions that leave the gratuity screen. Each
 * private data class pairs a fixed action id with an arguments Bundle that is rebuilt on every
 * read. The companion functions are the only way to obtain these directions. A Transaction is
 * stored as Parcelable if its class implements that interface, otherwise as Serializable.
 * Otherwise the error surfaces only when arguments is read, not when the direction is created.
 */
package si.raldetor.pos.android.gratuity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The private constructor means the class is used only through its companion object.
 */
class GratuityFragmentDirections private constructor() {
  private data class ActionGratuityFragmentToGratuityAmount(
    public val transaction: Transaction,
    public val isThirdParty: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gratuityFragment_to_gratuityAmount

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A fresh Bundle is created on each access, so callers never share or mutate one instance.
        val result = Bundle()
        // Parcelable is checked first, so a Transaction implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(Transaction::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isThirdParty", this.isThirdParty)
        return result
      }
  }

  /**
   * These defaults match those of toLanguage; GratuityFragment passes true and false instead.
   */
  private data class ActionGratuityFragmentToLanguageFragment(
    public val showCloseButton: Boolean = false,
    public val setApplicationLanguage: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gratuityFragment_to_languageFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Both flags are always written, even when they hold their default values.
        val result = Bundle()
        result.putBoolean("showCloseButton", this.showCloseButton)
        result.putBoolean("setApplicationLanguage", this.setApplicationLanguage)
        return result
      }
  }

  private data class ActionGratuityFragmentToPaymentMethodsFragment(
    public val transaction: Transaction,
    public val isThirdParty: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gratuityFragment_to_paymentMethodsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice as the custom amount action applies here.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(Transaction::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isThirdParty", this.isThirdParty)
        return result
      }
  }

  public companion object {
    /**
     * Used when the view model asks for a custom tip amount.
     */
    public fun toGratuityAmount(transaction: Transaction, isThirdParty: Boolean): NavDirections =
        ActionGratuityFragmentToGratuityAmount(transaction, isThirdParty)

    public
        /**
         * Defaults apply when called without arguments: no close button, and the application
         * language is set.
         */
        fun toLanguage(showCloseButton: Boolean = false, setApplicationLanguage: Boolean = true):
        NavDirections = ActionGratuityFragmentToLanguageFragment(showCloseButton,
        setApplicationLanguage)

    /**
     * Used to continue to payment method selection with the transaction.
     */
    public fun toPaymentMethods(transaction: Transaction, isThirdParty: Boolean): NavDirections =
        ActionGratuityFragmentToPaymentMethodsFragment(transaction, isThirdParty)
  }
}
