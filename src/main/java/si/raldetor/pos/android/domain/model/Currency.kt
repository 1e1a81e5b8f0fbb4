/*
 * Serializable value pairing a currency code and numeric code with display text.
 */
package si.raldetor.pos.android.domain.model

import java.io.Serializable

data class Currency(
    val code: String,
    val numericCode: String,
    val display: String
) : Serializable
