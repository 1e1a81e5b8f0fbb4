/*
 * Holds a language's code plus short and full display names.
 */
package si.raldetor.pos.android.domain.model

data class Language(val code: String, val shortName: String, val name: String)
