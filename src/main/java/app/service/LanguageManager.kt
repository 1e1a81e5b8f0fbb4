/*
 * Tracks two languages: the application language, chosen from saved settings, then the device
 * locale, then the "sl" entry, and published on the companion's languageFlow; and a per-instance
 * payment language in currentLanguage, where null means none is set.
 */
package app.service

import app.store.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.Language
import si.raldetor.pos.android.domain.model.Settings
import java.util.Locale

class LanguageManager(private val settings: SettingsStore) {
    val currentLanguage = MutableStateFlow<Language?>(null)

    init {
        selectInitialLanguage()
    }

    private fun selectInitialLanguage() {
        val settings  = this.settings.blocking
        // Example: a saved code "de" with device locale "en" gives the "en" entry; if neither
        // matches a key, defaultLanguage is used.
        mutableLanguage.value = supportedLanguages[settings.languageCode]
            ?: supportedLanguages[Locale.getDefault().language]
            ?: defaultLanguage
    }

    private fun isSupportedLanguage(languageCode: String): Boolean =
        supportedLanguages.values.any { it.code == languageCode }

    suspend fun setApplicationLanguage(languageCode: String) {
        val code = if (isSupportedLanguage(languageCode))
            languageCode
        else
            defaultLanguage.code

        Logger.debug { "Setting application language to: $code" }
        settings.save(
            Settings(code)
        )
        // Re-reads the just-saved settings so that languageFlow reflects the new code.
        selectInitialLanguage()
    }

    fun setPaymentLanguage(langCode: String) {
        Logger.debug { "Setting payment language to: $langCode" }
        // An unknown code is not replaced with the default here; it sets null, the same as
        // clearPaymentLanguage.
        currentLanguage.value = supportedLanguages[langCode]
    }

    fun clearPaymentLanguage() {
        currentLanguage.value = null
    }

    companion object {
        val supportedLanguages = mapOf(
            "sl" to Language("sl", "SI", "Slovenščina"),
            "en" to Language("en", "EN", "English")
        )

        val defaultLanguage = supportedLanguages.getValue("sl")

        /**
         * Held in the companion, so every LanguageManager instance writes this same flow and the
         * last selection wins.
         */
        private val mutableLanguage = MutableStateFlow(defaultLanguage)

        val languageFlow: StateFlow<Language>
            get() = mutableLanguage
    }
}
