package app.viewmodel

/**
 * Takes the result of an external payment app or SDK that a payment client started
 * (MainActivity passes it on to the current screen).
 */
interface ClientResultReceiver {
    fun onClientResult(success: Boolean, resultParameters: Map<String, String>)
}
