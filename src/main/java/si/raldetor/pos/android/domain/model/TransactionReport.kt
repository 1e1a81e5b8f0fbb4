/*
 * Holds one report as a Base64-encoded string.
 */
package si.raldetor.pos.android.domain.model

data class TransactionReport(
    val reportBase64: String
)
