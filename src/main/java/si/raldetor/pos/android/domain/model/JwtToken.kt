package si.raldetor.pos.android.domain.model

import org.threeten.bp.OffsetDateTime

data class JwtToken(val token: String, val expiresOn: OffsetDateTime) {
    /**
     * Checked against OffsetDateTime.now() on every read, so it can turn false later.
     */
    val isValid: Boolean get() = expiresOn.isAfter(OffsetDateTime.now())
}
