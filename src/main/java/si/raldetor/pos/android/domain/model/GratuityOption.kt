/*
 * Computes a tip for a Money subtotal as a target total minus that subtotal, in cents. PERCENT
 * scales the subtotal, ROUND rounds it up, and NONE keeps it, giving zero.
 */
package si.raldetor.pos.android.domain.model

import org.apache.commons.lang3.builder.ReflectionToStringBuilder
import org.apache.commons.lang3.builder.ToStringStyle
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

data class GratuityOption(
    val value: String? = null,
    val type: GratuityType
) : Serializable {

    enum class GratuityType {
        AMOUNT,
        PERCENT,
        CUSTOM_AMOUNT,
        ROUND,
        NONE
    }

    override fun toString(): String =
        ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString()

    /**
     * Below 1000 cents it rounds up to the next half unit: 7.30 becomes 7.50. At or above, it
     * rounds up to a whole unit: 12.30 becomes 13.00. The added 1e-20 pushes exact values up a
     * step, so 7.50 becomes 8.00 and 12.00 becomes 13.00.
     */
    private fun round(subtotal: Money): BigDecimal {
        val decSubtotal = subtotal.toDecimal()
        return when {
            (subtotal.cents < 1000) -> {
                // round up to the next half unit
                decSubtotal
                    .multiply(BigDecimal.valueOf(2).add(BigDecimal("1e-20")))
                    .setScale(0, RoundingMode.UP)
                    .setScale(2)
                    .divide(BigDecimal.valueOf(2), RoundingMode.HALF_EVEN)

            }
            else ->
                decSubtotal
                    .add(BigDecimal("1e-20"))
                    .setScale(0, RoundingMode.UP)
                    .setScale(2)
        }
    }

    fun addGratuity(money: Money): Money =
        Money(
            cents = money.cents + getGratuityAmount(money).cents,
            currency = money.currency
        )

    fun getGratuityAmount(amount: Money): Money {
        val decSubtotal = amount.toDecimal()

        val resultAmount = when (type) {
            // With value "10", a subtotal of 20.00 gives 20.00 × 110 / 100 = 22.00, a gratuity of
            // 200 cents; value must parse as a decimal.
            GratuityType.PERCENT ->
                decSubtotal
                    .multiply(BigDecimal(value).add(BigDecimal(100)))
                    .divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            GratuityType.ROUND ->
                round(amount)
            GratuityType.NONE ->
                decSubtotal
            else ->
                throw IllegalStateException()
        }

        // Rounds the target total to cents HALF_UP before converting to whole cents.
        val gratuityAmount = resultAmount
            .setScale(2, RoundingMode.HALF_UP)
            .movePointRight(2)
            .toLong()

        return Money(
            cents = gratuityAmount - amount.cents,
            currency = amount.currency
        )
    }
}
