package app.payment2

/**
 * Told by PaymentManager when the device service has connected.
 */
interface PaymentServiceListener {
    fun onServiceConnected()
}
