package si.raldetor.pos.android.domain.model

import timestamps.Timestamp2

data class JwtToken(val token: String, val expiresOn: Timestamp2) {
    /**
     * Checked against Timestamp2.now() on every read, so it can turn false later.
     */
    val isValid: Boolean get() = expiresOn.isAfter(Timestamp2.now())
}
