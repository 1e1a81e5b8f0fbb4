package refunds

import android.os.Bundle
import androidx.navigation.NavArgs
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Arguments of the refund screen: the refund request of a cash register.
 */
data class RefundFragmentArgs(val transaction: Transaction) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("transaction", transaction)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RefundFragmentArgs {
            bundle.classLoader = RefundFragmentArgs::class.java.classLoader
            val transaction = requireNotNull(bundle.getSerializable("transaction") as Transaction?) {
                "Argument \"transaction\" is missing"
            }
            return RefundFragmentArgs(transaction)
        }
    }
}
