package kyc

import android.os.Bundle
import androidx.navigation.NavArgs
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Arguments of the KYC screen: the transaction waiting for the customer's KYC check, and whether a
 * third party (a cash register) started it.
 */
data class KycFragmentArgs(
    val transaction: Transaction,
    val isThirdParty: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KycFragmentArgs {
            bundle.classLoader = KycFragmentArgs::class.java.classLoader
            require(bundle.containsKey("transaction")) {
                "Required argument \"transaction\" is missing and does not have an android:defaultValue"
            }
            val transaction = requireNotNull(bundle.getSerializable("transaction") as Transaction?) {
                "Argument \"transaction\" is marked as non-null but was passed a null value."
            }
            return KycFragmentArgs(transaction, bundle.getBoolean("isThirdParty", false))
        }
    }
}
