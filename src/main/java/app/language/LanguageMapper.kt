package app.language

import java.util.Locale

/**
 * The language of the MPAS terminal app's request (the transaction's language code, e.g. "sl")
 * as a three-letter ISO 639-2 code, e.g. "slv".
 */
object LanguageMapper {
    fun toLanguage(code: String): String = Locale(code).isO3Language
}
