package app.coupon

import android.os.Bundle
import androidx.navigation.NavArgs
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Arguments of the coupon payment screen: the transaction to pay with a coupon (sent as
 * Serializable by the payment methods screen).
 */
data class CouponFragmentArgs(val transaction: Transaction) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("transaction", transaction) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponFragmentArgs {
            bundle.classLoader = CouponFragmentArgs::class.java.classLoader
            require(bundle.containsKey("transaction")) {
                "Required argument \"transaction\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val transaction = requireNotNull(bundle.getSerializable("transaction") as Transaction?) {
                "Argument \"transaction\" is marked as non-null but was passed a null value."
            }
            return CouponFragmentArgs(transaction)
        }
    }
}
