package app.security

import android.util.Base64

/**
 * The AES key of the encrypted configuration (QR code or deep link) that ConfigurationService
 * decrypts. It is a setting, not part of the code: the system property
 * "raldetor.config.key", the key in Base64, set by whoever starts the app (the start, the tests),
 * who gives the same key to the merchant backend that makes the links.
 */
object KeyProvider {
    const val KEY_PROPERTY = "raldetor.config.key"

    fun getKey(): ByteArray {
        val key = System.getProperty(KEY_PROPERTY)
            ?: throw IllegalStateException("No configuration key: the setting $KEY_PROPERTY is not set")
        return Base64.decode(key, Base64.DEFAULT)
    }
}
