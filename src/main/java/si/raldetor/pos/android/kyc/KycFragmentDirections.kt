/*
 * Builds the navigation actions that lead out of the KYC screen. Each companion factory wraps its
 * arguments in a private data class. That class pairs a generated action id with a fresh Bundle
 * built on every read of arguments, keyed by fixed strings that the destination must read back
 * under the same names. The resulting NavDirections values are the kind a NavController takes to
 * move to the advert, language or payment screen.
 */
package si.raldetor.pos.android.kyc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class KycFragmentDirections private constructor() {
  private data class ActionKycFragmentToAdvertFragment(
    private val transaction: Transaction
  ) : NavDirections {
    override val actionId: Int = R.id.action_kycFragment_to_advertFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The check is made on the Transaction class, not on the instance, so it picks the same
      // branch for every call; Parcelable is tried first and wins if the class implements both.
      if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
        result.putParcelable("transaction", this.transaction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
        result.putSerializable("transaction", this.transaction as Serializable)
      } else {
        // This throws on every read of arguments, not when the action is created, so a failure
        // shows up only when navigation asks for the Bundle.
        throw UnsupportedOperationException(Transaction::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The constructor defaults are never reached through the companion, because its factory requires
   * both flags.
   */
  private data class ActionKycFragmentToLanguageFragment(
    private val showCloseButton: Boolean = false,
    private val setApplicationLanguage: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_kycFragment_to_languageFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("showCloseButton", this.showCloseButton)
      result.putBoolean("setApplicationLanguage", this.setApplicationLanguage)
      return result
    }
  }

  private data class ActionKycFragmentToPaymentFragment(
    private val transaction: Transaction,
    private val isThirdParty: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_kycFragment_to_paymentFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
        result.putParcelable("transaction", this.transaction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
        result.putSerializable("transaction", this.transaction as Serializable)
      } else {
        throw UnsupportedOperationException(Transaction::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flag goes into the same Bundle after the transaction, so the payment screen receives
      // both under their two keys.
      result.putBoolean("isThirdParty", this.isThirdParty)
      return result
    }
  }

  companion object {
    fun actionKycFragmentToLanguageFragment(showCloseButton: Boolean,
        setApplicationLanguage: Boolean): NavDirections =
        ActionKycFragmentToLanguageFragment(showCloseButton, setApplicationLanguage)

    fun actionKycFragmentToAdvertFragment(transaction: Transaction): NavDirections =
        ActionKycFragmentToAdvertFragment(transaction)

    fun actionKycFragmentToPaymentFragment(transaction: Transaction, isThirdParty: Boolean):
        NavDirections = ActionKycFragmentToPaymentFragment(transaction, isThirdParty)
  }
}
