/*
 * Serializable pair of a help title and its content text.
 */
package si.raldetor.pos.android.domain.model

import java.io.Serializable

data class HelpItem(
    val title: String,
    val content: String
) : Serializable
