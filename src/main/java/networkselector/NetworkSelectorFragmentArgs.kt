package networkselector

import android.os.Bundle
import androidx.navigation.NavArgs
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Arguments of the network selector: the transaction being paid and whether a third party (a cash
 * register) started it.
 */
data class NetworkSelectorFragmentArgs(
    val transaction: Transaction,
    val isThirdParty: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NetworkSelectorFragmentArgs {
            bundle.classLoader = NetworkSelectorFragmentArgs::class.java.classLoader
            require(bundle.containsKey("transaction")) {
                "Required argument \"transaction\" is missing and does not have an android:defaultValue"
            }
            val transaction = requireNotNull(bundle.getSerializable("transaction") as Transaction?) {
                "Argument \"transaction\" is marked as non-null but was passed a null value."
            }
            return NetworkSelectorFragmentArgs(transaction, bundle.getBoolean("isThirdParty", false))
        }
    }
}
