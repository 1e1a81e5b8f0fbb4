package app.payment

/**
 * Hands an external payment launch from a handler to the screen's view model, which starts the
 * external app (CustomDaggerFragment.launchExternalHandler).
 */
interface PaymentCommunicator {
    fun send(data: LocalTransactionReporter.ExtLaunchParams)
}
