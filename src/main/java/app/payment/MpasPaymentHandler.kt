/*
 * Runs card charge, refund and void through an external terminal app that is launched as an
 * activity-for-result. Each operation builds a JSON payload of transaction fields and nests it as
 * a string under POS_EMULATOR_EXTRA, next to the package and class entries. It then hands that map
 * to the communicator. A remote handler sends nothing and only waits on the inherited completed
 * flow until it emits true. The terminal's result map comes back through sendToRemote, which
 * parses it into a card response.
 */
package app.payment

import app.model.Operation
import app.model.PaymentMethod2
import app.language.LanguageMapper
import net.jalvovia.Logger.debug
import app.repository.TransactionRepository
import app.service.RemoteService
import kotlinx.coroutines.flow.takeWhile
import org.json.JSONObject
import si.raldetor.pos.android.domain.model.CardPaymentResponse
import si.raldetor.pos.android.domain.model.MpasCardPaymentResponse
import si.raldetor.pos.android.domain.model.ResponseParserFactory
import si.raldetor.pos.android.domain.model.Transaction

class MpasPaymentHandler(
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
    // region MPAS
    override suspend fun charge() {
        if (!isRemote) {
            // The code is picked by substring of applicationId, and DINERS_INSTALLMENTS is tested
            // first, so an id containing both it and MOTO yields "CD". A null method or
            // applicationId falls through to "CP".
            val operation = if (transaction.method?.applicationId?.contains("DINERS_INSTALLMENTS") == true) {
                "CD"
            } else if (transaction.method?.applicationId?.contains("MOTO") == true) {
                "CM"
            } else {
                "CP"
            }
            // The amount sent includes the tip.
            val amount = transaction.amountWithTip.Formatter().format("en")
            val currency = transaction.amount!!.currency.numericCode
            // The same transactionId goes out as both InvNumber and TransactionID, and
            // sendToRemote compares the returned transaction id against it.
            val invoiceNumber = transaction.transactionId
            val transactionId = transaction.transactionId
            // langCode and amount must be set, or the !! operators throw before anything is sent.
            val lang = LanguageMapper.toLanguage(transaction.langCode!!)

            val bindings = mapOf(
                "Amount" to amount,
                "Operation" to operation,
                "CurrencyCode" to currency,
                "InvNumber" to invoiceNumber,
                "TransactionID" to transactionId,
                "Language" to lang,
            )
            // The bindings are serialized to a JSON string and sent as one value, not as separate
            // map entries.
            val data = mapOf(
                "package" to "sk.co.lorvolor.posterminal",
                "class" to "sk.co.lorvolor.posterminal.MainActivity",
                "POS_EMULATOR_EXTRA" to JSONObject(bindings).toString(),
            )

            val params = ExtLaunchParams(PaymentMethod2.ACTIVITY_FOR_RESULT, Operation.CHARGE, data)
            communicator.send(params)
        }

        // Suspends until `completed` emits true; emitted values are ignored.
        completed.takeWhile { !it }.collect { }
    }

    /**
     * Refund sends the fixed code "CR" with amount, currency and transaction id but no invoice
     * number.
     */
    override suspend fun refund() {
        if (!isRemote) {
            val transactionId = transaction.transactionId
            val currency = transaction.amount!!.currency.numericCode
            val amount = transaction.amountWithTip.Formatter().format("en")
            val lang = LanguageMapper.toLanguage(transaction.langCode!!)
            val bindings = mapOf(
                "Operation" to "CR",
                "TransactionID" to transactionId,
                "CurrencyCode" to currency,
                "Amount" to amount,
                "Language" to lang,
            )
            val data = mapOf(
                "package" to "sk.co.lorvolor.posterminal",
                "class" to "sk.co.lorvolor.posterminal.MainActivity",
                "POS_EMULATOR_EXTRA" to JSONObject(bindings).toString(),
            )
            val params = ExtLaunchParams(PaymentMethod2.ACTIVITY_FOR_RESULT, Operation.VOID, data)
            communicator.send(params)
        }

        // This waits for completion the same way charge does.
        completed.takeWhile { !it }.collect { }
    }

    override suspend fun voidTransaction() {
        if (!isRemote) {
            // The host transaction id is read from additionalData and is null when that key is
            // absent. Unlike charge and refund, no amount or currency is sent.
            val cardTransactionId = transaction.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID]
            val transactionId = transaction.transactionId
            val lang = LanguageMapper.toLanguage(transaction.langCode!!)

            val bindings = mapOf(
                "Operation" to "CC",
                "HostTransID" to cardTransactionId,
                "TransactionID" to transactionId,
                "Language" to lang,
            )
            val data = mapOf(
                "package" to "sk.co.lorvolor.posterminal",
                "class" to "sk.co.lorvolor.posterminal.MainActivity",
                "POS_EMULATOR_EXTRA" to JSONObject(bindings).toString()
            )

            val params = ExtLaunchParams(PaymentMethod2.ACTIVITY_FOR_RESULT, Operation.VOID, data)
            communicator.send(params)
        }

        completed.takeWhile { !it }.collect { }
    }

    override fun sendToRemote(data: Map<String, String>): CardPaymentResponse {
        // The result string must be present under POS_EMULATOR_RESULT, or the !! throws. The
        // response parser factory turns it into an MpasCardPaymentResponse.
        val response = ResponseParserFactory.parse<String, MpasCardPaymentResponse>(data["POS_EMULATOR_RESULT"]!!)

        // A response belonging to another transaction is marked as failed
        if (response.transactionId != transaction.transactionId) {
            response.resultCode = "-1"
        }

        debug { "Parsed card response: $response." }

        return response
    }
    // endregion
}
