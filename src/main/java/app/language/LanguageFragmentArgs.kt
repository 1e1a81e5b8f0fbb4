package app.language

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The language screen's arguments: whether it shows its own close button, and whether the chosen
 * language becomes the application's language (true) or only the payment's (false).
 */
data class LanguageFragmentArgs(
    val showCloseButton: Boolean = false,
    val setApplicationLanguage: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageFragmentArgs = LanguageFragmentArgs(
            bundle.getBoolean("showCloseButton", false),
            bundle.getBoolean("setApplicationLanguage", true),
        )
    }
}
