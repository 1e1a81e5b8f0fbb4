/*
 * Remote gratuity settings: an enabled flag plus optional percent-value and operator lists.
 */
package si.raldetor.pos.android.domain.model

data class RemoteGratuityConfiguration(
    val isEnabled: Boolean,
    val percentValues: List<String>?,
    val operators: List<String>?,
)
