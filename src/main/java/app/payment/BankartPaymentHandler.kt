/*
 * Sends card operations to an external payment app through launch parameters that name a target
 * package and activity, then waits for the outcome. Each of charge, refund and void builds a
 * nested request map, serializes it with JSONObject, wraps it in ExtLaunchParams and passes it to
 * the communicator, but only when isRemote is false. All three then suspend on the inherited
 * completed flow until it emits true. sendToRemote turns the returned response extra into a parsed
 * card response.
 */
package app.payment

import app.model.Operation
import app.model.PaymentMethod2
import app.repository.TransactionRepository
import app.service.RemoteService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile
import net.jalvovia.Logger
import org.json.JSONObject
import si.raldetor.pos.android.domain.model.BankartCardPaymentResponse
import si.raldetor.pos.android.domain.model.BankartResponseParser
import si.raldetor.pos.android.domain.model.CardPaymentResponse
import si.raldetor.pos.android.domain.model.Transaction

class BankartPaymentHandler(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    remote: Boolean,
    communicator: PaymentCommunicator,
) : LocalTransactionReporter(
    transactionRepository,
    remoteService,
    transaction,
    remote,
    communicator,
) {

    /**
     * Every emit body here is empty, so collecting with one of these only drains completed. The
     * waiting comes from takeWhile, which ends collection at the first true value.
     */
    private object RefundCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
        }
    }
    private object VoidCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
        }
    }

    private object ChargeCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
        }
    }

    /**
     * Sends a SALE request with amount and tip in cents. A null tip becomes 0 and a null language
     * code becomes "en". A null amount or transactionId throws before anything is sent. For
     * example, if amount.cents is 1250 and there is no tip, the request carries amount 1250 and
     * tip 0.
     */
    override suspend fun charge() {
        if (!isRemote) {
            val request= mapOf(
                "operation" to "SALE",
                "data" to mapOf(
                    "properties" to mapOf(
                        "printReceiptMode" to "DISABLE_PRINT",
                        "exitTime" to 0,
                        "language" to (transaction.langCode ?: "en")
                    ),
                    "transaction" to mapOf(
                        "amount" to transaction.amount!!.cents,
                        "tip" to ( transaction.tip?.cents ?: 0L)
                    )
                ),
                "version" to 1,
                "requestId" to transaction.transactionId!!
            )
            // The serialized request travels as a string under POS_PAYMENT_REQUEST_EXTRA_KEY, next
            // to the package and class entries.
            val call = ExtLaunchParams(
                PaymentMethod2.BANKART,
                Operation.CHARGE,
                mapOf("package" to "com.trsys.bankartpayment", "class" to "com.trsys.bankartpayment.activities.DeepLinkActivity", "POS_PAYMENT_REQUEST_EXTRA_KEY" to JSONObject(request).toString())
            )
            communicator.send(call)
        }
        // Suspend until the transaction is marked as completed.
        completed.takeWhile { !it }.collect(ChargeCollector)
    }

    /**
     * Follows the same steps as charge, but with operation REFUND and no tip field. It returns
     * only once completed emits true.
     */
    override suspend fun refund() {
        if (!isRemote) {
            val request= mapOf(
                "operation" to "REFUND",
                "data" to mapOf(
                    "properties" to mapOf(
                        "printReceiptMode" to "DISABLE_PRINT",
                        "exitTime" to 0,
                        "language" to (transaction.langCode ?: "en")
                    ),
                    "transaction" to mapOf(
                        "amount" to transaction.amount!!.cents
                    )
                ),
                "version" to 1,
                "requestId" to transaction.transactionId!!
            )
            val call = ExtLaunchParams(
                PaymentMethod2.BANKART,
                Operation.REFUND,
                mapOf("package" to "com.trsys.bankartpayment", "class" to "com.trsys.bankartpayment.activities.DeepLinkActivity", "POS_PAYMENT_REQUEST_EXTRA_KEY" to JSONObject(request).toString())
            )
            communicator.send(call)
        }
        completed.takeWhile { !it }.collect(RefundCollector)
    }

    /**
     * The reversal names the earlier transaction by the CARD_HOST_TRANS_ID value from
     * additionalData rather than by an amount. Whatever that lookup returns, including null, is
     * put under uuid.
     */
    override suspend fun voidTransaction() {
        if (!isRemote) {
            val request= mapOf(
                "operation" to "REVERSE",
                "data" to mapOf(
                    "properties" to mapOf(
                        "printReceiptMode" to "DISABLE_PRINT",
                        "exitTime" to 0,
                        "language" to (transaction.langCode ?: "en")
                    ),
                    "originalTransaction" to mapOf(
                        "uuid" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID]
                    )
                ),
                "version" to 1,
                "requestId" to transaction.transactionId!!
            )
            val call = ExtLaunchParams(
                PaymentMethod2.BANKART,
                Operation.VOID,
                mapOf("package" to "com.trsys.bankartpayment", "class" to "com.trsys.bankartpayment.activities.DeepLinkActivity", "POS_PAYMENT_REQUEST_EXTRA_KEY" to JSONObject(request).toString())
            )
            communicator.send(call)
        }
        completed.takeWhile { !it }.collect(VoidCollector)
    }

    /**
     * Reads and parses the POS_PAYMENT_RESPONSE_EXTRA_KEY entry. A missing entry throws at the !!,
     * and a parse result of any other CardPaymentResponse type throws at the cast.
     */
    override fun sendToRemote(data: Map<String, String>): CardPaymentResponse {
        val response = BankartResponseParser().parse(data["POS_PAYMENT_RESPONSE_EXTRA_KEY"]!!) as BankartCardPaymentResponse
        Logger.debug { "Parsed card response: $response." }
        return response
    }
}
