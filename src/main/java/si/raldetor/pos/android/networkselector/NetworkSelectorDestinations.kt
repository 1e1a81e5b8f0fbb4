/*
 * Builds the navigation directions for the two ways out of the network selector screen: to the
 * language screen and to the network warning screen. The companion's factory methods hide two
 * private NavDirections classes. Each class pairs a fixed action id with its arguments, and a
 * fresh Bundle is built every time those arguments are read. Equality and hash codes compare
 * argument values, so two directions with the same values count as equal.
 */
package si.raldetor.pos.android.networkselector

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

class NetworkSelectorDestinations private constructor() {
	companion object Actions {
		/**
		 * The constructor defaults (false, true) apply only when the class is built directly; this
		 * factory always passes both values.
		 */
		fun actionToLanguage(
			showCloseButton: Boolean,
			setApplicationLanguage: Boolean
		): NavDirections = ActionToLanguageFragment(showCloseButton, setApplicationLanguage)

		fun actionToNetworkWarning(
			transaction: Transaction,
			isThirdParty: Boolean
		): NavDirections = ActionToNetworkWarningFragment(transaction, isThirdParty)
	}

	private class ActionToLanguageFragment(
		private val showCloseButton: Boolean = false,
		private val setApplicationLanguage: Boolean = true
	) : NavDirections {

		override val actionId: Int = R.id.action_networkSelectorFragment_to_languageFragment

		override val arguments: Bundle
			get() = Bundle().apply {
				this.putBoolean("showCloseButton", this@ActionToLanguageFragment.showCloseButton)
				this.putBoolean("setApplicationLanguage", this@ActionToLanguageFragment.setApplicationLanguage)
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other?.javaClass != javaClass) return false
			other as ActionToLanguageFragment
			if (showCloseButton != other.showCloseButton) return false
			if (setApplicationLanguage != other.setApplicationLanguage) return false
			return true
		}

		override fun hashCode(): Int {
			// Folds both flags as 31*first+second, so true/false gives 31, false/true gives 1 and
			// true/true gives 32.
			var result = if (showCloseButton) 1 else 0
			result *= 31
			result += if (setApplicationLanguage) 1 else 0
			return result
		}

		override fun toString(): String {
			return "ActionNetworkSelectorFragmentToLanguageFragment(showCloseButton=" +
					"$showCloseButton, setApplicationLanguage=$setApplicationLanguage)"
		}
	}
	private class ActionToNetworkWarningFragment(
		private val transaction: Transaction,
		private val isThirdParty: Boolean
	) : NavDirections {

		override val actionId: Int = R.id.action_networkSelectorFragment_to_networkWarningFragment

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// The type check runs each time the arguments are read; Parcelable is chosen
				// before Serializable, and a Transaction that is neither makes reading the
				// arguments throw.
				if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
					result.putParcelable("transaction", this.transaction as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
					result.putSerializable("transaction", this.transaction as Serializable)
				} else {
					throw UnsupportedOperationException(Transaction::class.java.name +
							" must implement Parcelable or Serializable or must " +
							"be an Enum.")
				}
				result.putBoolean("isThirdParty", this.isThirdParty)
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other?.javaClass != javaClass) return false
			other as ActionToNetworkWarningFragment
			// Equality here depends on Transaction's own equals, so two different but equal-valued
			// transactions give equal directions.
			if (transaction != other.transaction) return false
			if (isThirdParty != other.isThirdParty) return false
			return true
		}

		override fun hashCode(): Int {
			// Uses the same 31*first+second fold, starting from the transaction's hash code.
			var result = transaction.hashCode()
			result *= 31
			result += if (isThirdParty) 1 else 0
			return result
		}

		override fun toString(): String {
			return "ActionNetworkSelectorFragmentToNetworkWarningFragment(transaction=" +
					"$transaction, isThirdParty=$isThirdParty)"
		}
	}
}
