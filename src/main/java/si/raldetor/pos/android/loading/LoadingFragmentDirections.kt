/*
 * Builds the navigation actions that leave the loading screen, each pairing a generated action id
 * with the arguments its destination reads. The class cannot be instantiated, so callers use the
 * companion factory functions. These return either a private data class that packs a Transaction
 * into a new Bundle on every arguments read, or ActionOnlyNavDirections for destinations that take
 * no arguments. The Bundle keys "transaction" and "isThirdParty" must match the argument names the
 * destinations expect.
 */
package si.raldetor.pos.android.loading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class LoadingFragmentDirections private constructor() {
  private data class ActionLoadingFragmentToGratuityFragment(
    private val transaction: Transaction,
    private val isThirdParty: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loadingFragment_to_gratuityFragment

    public override val arguments: Bundle
      /**
       * The suppressed cast warning covers the casts below. Each cast is reached only after the
       * isAssignableFrom check for that interface has passed at runtime.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a Transaction that implements both is stored
        // as a Parcelable. If Transaction implements neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(Transaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isThirdParty", this.isThirdParty)
        return result
      }
  }

  /**
   * Both arguments have defaults, so actionToTormeTraFragment() with no arguments sends a null
   * transaction and isThirdParty = false.
   */
  private data class ActionLoadingFragmentToTormeTraFragment(
    private val transaction: Transaction? = null,
    private val isThirdParty: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loadingFragment_to_tormeTraFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // A null transaction is stored as a null value under the key. This branch chain has no
        // throwing else, so if neither check passed, only isThirdParty would be written.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable?)
        }
        result.putBoolean("isThirdParty", this.isThirdParty)
        return result
      }
  }

  private data class ActionLoadingFragmentToRefundFragment(
    private val transaction: Transaction
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loadingFragment_to_refundFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // Only the transaction key is written, so this action carries no isThirdParty flag.
        val result = Bundle()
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

  public companion object {
    public fun actionToGratuityFragment(transaction: Transaction, isThirdParty: Boolean):
        NavDirections = ActionLoadingFragmentToGratuityFragment(transaction, isThirdParty)

    public fun actionToAmountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loadingFragment_to_amountFragment)

    public fun actionToTormeTraFragment(transaction: Transaction? = null, isThirdParty: Boolean =
        false): NavDirections = ActionLoadingFragmentToTormeTraFragment(transaction, isThirdParty)

    public fun actionToRefundFragment(transaction: Transaction): NavDirections =
        ActionLoadingFragmentToRefundFragment(transaction)

    public fun actionToOnBoardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loadingFragment_to_onBoardingFragment)
  }
}
