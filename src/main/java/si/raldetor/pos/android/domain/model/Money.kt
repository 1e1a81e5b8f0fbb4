/*
 * Stores an amount as a whole count of hundredths in a currency, converts it to and from
 * BigDecimal, and formats it as text. Decimal strings are normalized and shifted two places right,
 * and the result must fit exactly into a Long. The inner Formatter reads the enclosing amount and
 * currency. It picks a NumberFormat by language code and falls back to Slovenian.
 */
package si.raldetor.pos.android.domain.model

import app.viewmodel.normalizeDecimal
import java.io.Serializable
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow

data class Money(
        val cents: Long = 0,
        val currency: Currency
) : Serializable {


    /**
     * For example, 12345 cents gives 123.45 with scale 2.
     */
    fun toDecimal(): BigDecimal = BigDecimal(cents).movePointLeft(2)


    companion object {
        // A normalized "12.5" becomes 1250 cents; a value with a third decimal digit makes
        // longValueExact throw ArithmeticException.
        fun fromDecimalString(decimal: String, currency: Currency): Money =
                Money(
                        BigDecimal(decimal.normalizeDecimal())
                                .movePointRight(2)
                                .longValueExact(),
                        currency
                )
    }

    inner class Formatter {

        private val defaultFormatter = NumberFormat.getInstance(Locale("sl", "SI"))

        private val formatters = mapOf(
                "sl" to defaultFormatter,
                "en" to NumberFormat.getInstance(Locale("en", "US"))
        )

        // RON amounts get a space between the currency sign and the number
        private fun appendCurrencyExtra(currency: Currency): String =
                when (currency.code) {
                    "RON" -> " "
                    else -> ""
                }

        private fun getNumberFormatter(langCode: String): NumberFormat =
                formatters[langCode] ?: defaultFormatter

        fun format(
                langCode: String,
                digits: Int = 2,
                withCurrency: Boolean = false,
                grouping: Boolean = false
        ): String {
            val numberFormatter = getNumberFormatter(langCode)

            // These setters change the shared formatter instance, so every call resets both before
            // formatting.
            numberFormatter.minimumFractionDigits = digits
            numberFormatter.isGroupingUsed = grouping

            var result = numberFormatter.format(
                    cents / 10.0.pow(2.0)
            )

            if (withCurrency) {
                result = "${currency.display}${appendCurrencyExtra(currency)}$result"
            }

            return result
        }
    }
}
