/*
 * Describes a payment method whose identity is its id alone: equality and hashing ignore name,
 * provider and logos, and the string form omits the logo byte arrays.
 */
package si.raldetor.pos.android.domain.model

import org.apache.commons.lang3.builder.ReflectionToStringBuilder
import org.apache.commons.lang3.builder.ToStringStyle
import java.io.Serializable

data class PaymentMethod(
    val id: String,
    val provider: String,
    val name: String,
    val logotype: ByteArray,
    val logotypeBig: ByteArray? = null,
    val subMethods: List<String>? = null,
    val applicationId: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other !is PaymentMethod) return false
        return this.id == other.id
    }

    /**
     * Only the id is hashed, matching equals; the other fields do not
     * affect the hash.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Reflection prints every other field after the short class name; leaving out both logos keeps
     * raw image bytes out of the output.
     */
    override fun toString(): String = ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
        .setExcludeFieldNames("logotype", "logotypeBig")
        .toString()

}
