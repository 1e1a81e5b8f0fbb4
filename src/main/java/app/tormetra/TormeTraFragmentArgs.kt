package app.tormetra

import android.os.Bundle
import androidx.navigation.NavArgs
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Arguments of the void screen: the void request of a cash register (none when opened from the
 * drawer) and whether a third party asked for it (key `isThirdParty`).
 */
data class TormeTraFragmentArgs(
    val transaction: Transaction? = null,
    val thirdParty: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("transaction", transaction)
        putBoolean("isThirdParty", thirdParty)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TormeTraFragmentArgs {
            bundle.classLoader = TormeTraFragmentArgs::class.java.classLoader
            return TormeTraFragmentArgs(
                bundle.getSerializable("transaction") as Transaction?,
                bundle.getBoolean("isThirdParty", false),
            )
        }
    }
}
