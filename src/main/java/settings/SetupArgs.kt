package settings

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The settings screen's argument, written by onboarding's directions as "isOnboarding": true when
 * onboarding opened the screen (no drawer; back leads on out of the setup), false from the drawer.
 */
data class SetupArgs(val isSetupComplete: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupArgs =
            SetupArgs(bundle.getBoolean("isOnboarding", false))
    }
}
