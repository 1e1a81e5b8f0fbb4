package app.provider

/**
 * The payment providers the app handles. [providerName] is the provider string of a payment
 * method (PaymentMethod.provider, as the merchant backend sends it in paymentProvider).
 */
enum class PaymentProvider(val providerName: String) {
    CASH("CASH"),
    SIA("SIA"),
    BANKART("BANKART"),
    MONET("MONET"),
    NAKA("NAKA"),
    RENBEZA("RENBEZA"),
    PAYDOO("PAYDOO"),
    FLIK("FLIK"),
    GOCRYPTO("GO_CRYPTO");

    /**
     * The providers whose payments run in an app on the terminal and are then stored on the
     * backend (the handlers built on LocalTransactionReporter).
     */
    object PaymentProviderGroup {
        fun providers(): List<String> =
            listOf(SIA, BANKART, MONET, NAKA, RENBEZA, FLIK).map { it.providerName }
    }
}
