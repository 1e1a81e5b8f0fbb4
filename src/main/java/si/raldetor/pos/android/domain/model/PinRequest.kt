/*
 * Carries title and subtitle integers plus the accepted PINs, overriding equality and hashing so
 * the PIN array is compared by content.
 */
package si.raldetor.pos.android.domain.model

import java.io.Serializable

data class PinRequest(
    val title: Int,
    val subtitle: Int,
    val validPins: Array<String>
) : Serializable {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is PinRequest) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // An array's own equals compares references, so contentEquals is needed for two requests
        // with the same PINs to be equal.
        if (!validPins.contentEquals(other.validPins)) return false

        return true

    }

    override fun hashCode(): Int {
        var result = title
        result = 31 * result + subtitle
        result = 31 * result + validPins.contentHashCode()
        return result
    }

}
