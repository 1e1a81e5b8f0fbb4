package app.language

import android.widget.TextView
import si.raldetor.pos.android.R

/** The language screen's subtext: which language a choice sets. */
object LanguageSubtextHelper {
    @JvmStatic
    fun setSubtext(view: TextView, applicationLanguage: Boolean) {
        view.setText(if (applicationLanguage) R.string.set_language_subtext else R.string.set_payment_language_subtext)
    }
}
