package pin.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import si.raldetor.pos.android.domain.model.PinRequest

/** The PIN screen's arguments: the PINs it accepts, with its texts, and whether the drawer shows. */
data class PinFragmentArgs(
    val request: PinRequest,
    val showDrawer: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinFragmentArgs {
            bundle.classLoader = PinFragmentArgs::class.java.classLoader
            val request = bundle.getSerializable("request") as PinRequest?
                ?: throw IllegalArgumentException("Argument \"request\" is missing and does not have an android:defaultValue")
            if (!bundle.containsKey("showDrawer")) {
                throw IllegalArgumentException("Required argument \"showDrawer\" is missing and does not have an android:defaultValue")
            }
            return PinFragmentArgs(request, bundle.getBoolean("showDrawer"))
        }
    }
}
