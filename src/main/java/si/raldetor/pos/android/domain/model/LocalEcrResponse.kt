/*
 * Carries the result of a payment operation back to the ECR side, either built from a finished
 * Transaction by fromTransaction or taken from the fixed failure constants. The response is then
 * turned into a JSONObject by toJson for sending, while toString gives a log line that shows only
 * whether slips exist, not their contents. The slip type T is left open: the constants use String,
 * while fromTransaction yields Serializable? so text slips or byte arrays can pass through.
 */
package si.raldetor.pos.android.domain.model

import android.util.Base64
import org.json.JSONObject
import app.provider.PaymentProvider
import java.io.Serializable

data class LocalEcrResponse<T>(
        val status: Status,
        val message: String,
        val transactionId: String? = null,
        val referencedTransactionId: String? = null,
        val remoteTransactionId: String? = null,
        val operation: String? = null,
        val method: String? = null,
        val methodName: String? = null,
        val amount: String? = null,
        val currency: String? = null,
        val originalSlip: T? = null,
        val copySlip: T? = null,
        val tip: String? = null,
        val operator: String? = null,
        val additionalInfo: Map<String, String>? = null
) {

    /**
     * Ready-made failure responses: each has FAILURE status, a fixed message code, and every
     * optional field left null.
     */
    companion object {
        val OutOfPaperResponse: LocalEcrResponse<String> = LocalEcrResponse(status = LocalEcrResponse.Status.FAILURE, message = "PRINTER_NO_PAPER")
        val printerErrorResponse: LocalEcrResponse<String> = LocalEcrResponse(status = LocalEcrResponse.Status.FAILURE, message = "PRINTER_ERROR")
        val notInitializedResponse: LocalEcrResponse<String> = LocalEcrResponse(status = LocalEcrResponse.Status.FAILURE, message = "NOT_INITIALIZED")
        val unsupportedCurrencyResponse: LocalEcrResponse<String> = LocalEcrResponse(status = LocalEcrResponse.Status.FAILURE, message = "UNSUPPORTED_CURRENCY")
        val invalidArgumentResponse: LocalEcrResponse<String> = LocalEcrResponse(status = LocalEcrResponse.Status.FAILURE, message = "INVALID_ARGUMENT")
        val unsupportedOperationResponse: LocalEcrResponse<String> = LocalEcrResponse(status = LocalEcrResponse.Status.FAILURE, message = "UNSUPPORTED_OPERATION")

        fun fromTransaction(transaction: Transaction): LocalEcrResponse<Serializable?> {
            // Slips are read from additionalData only when both request keys are present; if, say,
            // only EXT_REQ_RETURN_SLIPS is set, the transaction's own originalSlip and copySlip
            // are used instead.
            val doHandleSlipsSeparately = transaction.additionalData.containsKey(Transaction.AdditionalDataKeys.EXT_REQ_RETURN_SLIPS) &&
                    transaction.additionalData.containsKey(Transaction.AdditionalDataKeys.EXT_REQ_TEXT_SLIP)

            val originalSlip = if (doHandleSlipsSeparately) {
                // The stored value is cast to Serializable? so it can fill the same slot as
                // transaction.originalSlip.
                transaction.additionalData.get(Transaction.AdditionalDataKeys.EXTRA_TEXT_SLIP_ORIGINAL) as Serializable?
            } else transaction.originalSlip

            val copySlip = if (doHandleSlipsSeparately) {
                transaction.additionalData.get(Transaction.AdditionalDataKeys.EXTRA_TEXT_SLIP_COPY) as Serializable?
            } else transaction.copySlip

            return LocalEcrResponse(
                    status = when (transaction.status) {
                        // Only SUCCESSFUL maps to SUCCESS; every other transaction status becomes
                        // FAILURE, while message keeps the exact status text so the caller can
                        // tell failures apart.
                        Transaction.Status.SUCCESSFUL -> Status.SUCCESS
                        else -> Status.FAILURE
                    },
                    message = transaction.status.toString(),
                    transactionId = transaction.ecrTransactionId,
                    referencedTransactionId = transaction.referencedTransactionId,
                    remoteTransactionId = transaction.remoteTransactionId,
                    operation = transaction.operationType.name,
                    method = transaction.method?.let {
                        // PAYDOO, MONET and RENBEZA are reported under the SIA provider name. Any
                        // other provider passes through unchanged.
                        if (it.provider == PaymentProvider.PAYDOO.providerName
                            || it.provider == PaymentProvider.MONET.providerName
                            || it.provider == PaymentProvider.RENBEZA.providerName) {
                            // The provider name is rewritten here, but methodName below still
                            // carries the method's own name unchanged.
                            PaymentProvider.SIA.providerName
                        } else it.provider
                    },
                    methodName = transaction.method?.name,
                    amount = (transaction.amount?.toDecimal()).toString(),
                    currency = transaction.amount?.currency?.code,
                    originalSlip = originalSlip,
                    copySlip = copySlip,
                    tip = transaction.tip?.toDecimal()?.toString(),
                    operator = transaction.operator,
                    additionalInfo = with(transaction) {
                        // Only cardBrand is copied, and only when present, so this yields an empty
                        // map rather than null when the brand is missing.
                        val addInfo = mutableMapOf<String, String>()

                        (transaction.additionalData.get(Transaction.AdditionalDataKeys.CARD_BRAND) as String?)?.let { cardBrand ->
                            addInfo["cardBrand"] = cardBrand
                        }

                        addInfo.toMap()
                    }
            )
        }
    }

    /**
     * org.json's put with a null value stores no key, so null fields such as transactionId or
     * currency are simply absent from the resulting object.
     */
    fun toJson(): JSONObject = JSONObject().apply {
            put("status", status.name)
            put("message", message)
            put("operation", operation)
            put("transactionId", transactionId)
            put("referencedTransactionId", referencedTransactionId)
            put("remoteTransactionId", remoteTransactionId)
            put("methodName", methodName)
            put("method", method)
            put("methodName", methodName)
            put("amount", amount)
            put("currency", currency)

            // tip and operator are written only when non-null.
            tip?.let { put("tip", tip) }
            operator?.let { put("operator", it) }

            originalSlip?.let {
                // Byte-array slips are Base64-encoded with NO_WRAP so the string has no line
                // breaks; any other slip value, such as text, is put as it is.
                put("originalSlip", if (it is ByteArray) Base64.encodeToString(it, Base64.NO_WRAP) else it)
            }

            copySlip?.let {
                put("copySlip", if (it is ByteArray) Base64.encodeToString(it, Base64.NO_WRAP) else it)
            }

            // additionalInfo is always written as an object, even when the map is null, giving an
            // empty {} in that case.
            put("additionalInfo", JSONObject(additionalInfo ?: mapOf<String, String>()))
        }

    /**
     * Fields are joined as name=value pairs separated by commas, in a fixed order; slip contents
     * are replaced by "(present)" or "null" so printed or binary slip data never reaches the
     * output.
     */
    override fun toString(): String {
        val toStringBuilder = StringBuilder()
        toStringBuilder.append("status=").append(status).append(",")
        toStringBuilder.append("message=").append(message).append(",")
        toStringBuilder.append("transactionId=").append(transactionId).append(",")
        toStringBuilder.append("referencedTransactionId=").append(referencedTransactionId).append(",")
        toStringBuilder.append("remoteTransactionId=").append(remoteTransactionId).append(",")
        toStringBuilder.append("operation=").append(operation).append(",")
        toStringBuilder.append("method=").append(method).append(",")
        toStringBuilder.append("methodName=").append(methodName).append(",")
        toStringBuilder.append("amount=").append(amount).append(",")
        toStringBuilder.append("currency=").append(currency).append(",")
        // A slip of any type, including an empty string or empty byte array, counts as present as
        // long as it is non-null.
        toStringBuilder.append("originalSlip=").append(if (originalSlip != null) "(present)" else "null").append(",")
        toStringBuilder.append("copySlip=").append(if (copySlip != null) "(present)" else "null").append(",")
        toStringBuilder.append("tip=").append(tip).append(",")
        toStringBuilder.append("operator=").append(operator).append(",")
        toStringBuilder.append("additionalInfo=").append(additionalInfo)
        return toStringBuilder.toString()
    }

    /**
     * SUCCESS is produced only from a successful transaction; all constants and all other statuses
     * use FAILURE.
     */
    enum class Status {
        SUCCESS, FAILURE
    }
}
