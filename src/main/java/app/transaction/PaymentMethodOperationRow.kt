package app.transaction

/** A row of selectByPaymentMethodOperation: PaymentMethods joined with PaymentMethodsHaveOperations. */
data class PaymentMethodOperationRow(
    val paymentMethodId: String,
    val provider: String,
    val name: String,
    val logotype: ByteArray,
    val logotypeBig: ByteArray?,
    val isMethodEnabled: Boolean,
    val submethods: String?,
    val applicationId: String?,
    val paymentMethodId_: String,
    val operationName: String
)
