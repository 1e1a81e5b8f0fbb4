package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the web view destination: the address it opens.
 */
data class WebviewFragmentArgs(val url: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
            bundle.classLoader = WebviewFragmentArgs::class.java.classLoader
            require(bundle.containsKey("url")) {
                "Required argument \"url\" is missing and does not have an android:defaultValue"
            }
            val url = requireNotNull(bundle.getString("url")) {
                "Argument \"url\" is marked as non-null but was passed a null value."
            }
            return WebviewFragmentArgs(url)
        }
    }
}
