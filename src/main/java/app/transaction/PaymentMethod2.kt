package app.transaction

/** A row of PaymentMethods (selectAll, selectAllEnabled). */
data class PaymentMethod2(
    val paymentMethodId: String,
    val provider: String,
    val name: String,
    val logotype: ByteArray,
    val logotypeBig: ByteArray?,
    val isMethodEnabled: Boolean,
    val submethods: String?,
    val applicationId: String?
)
