/*
 * Holds a merchant's identity, contact details, optional logotype bytes, and the default currency,
 * locale, timezone and slip texts.
 */
package si.raldetor.pos.android.domain.model

data class Merchant(
    val id: String,
    val name: String,
    val logotype: ByteArray?,
    val contactPerson: String?,
    val contactPhone: String,
    val contactEmail: String,
    val defaultCurrency: Currency,
    val defaultLocale: String,
    val officeHoursText: String,
    val slipFooterText: String,
    val timezone: String,
)
