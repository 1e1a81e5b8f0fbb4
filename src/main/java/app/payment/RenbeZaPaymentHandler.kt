/*
 * Runs RenbeZa card charges and voids for one transaction by sending launch requests through the
 * PaymentCommunicator, then waiting on the completed flow inherited from LocalTransactionReporter.
 * Both charge and voidTransaction build an ExtLaunchParams with the RENBEZA handler and an
 * operation type, send it only for local transactions, and then suspend until completed yields
 * true. The two collector objects discard every value, because only the end of the flow matters.
 * sendToRemote turns a string map into a RenbeZaCardPaymentResponse and logs it.
 */
package app.payment

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile
import app.model.Operation
import app.model.PaymentMethod2
import net.jalvovia.Logger
import app.service.RemoteService
import app.repository.TransactionRepository

import si.raldetor.client.pos.model.PaymentResponse
import si.raldetor.pos.android.domain.model.BankartCardPaymentResponse
import si.raldetor.pos.android.domain.model.BankartResponseParser
import si.raldetor.pos.android.domain.model.CardPaymentResponse
import si.raldetor.pos.android.domain.model.MonetCardPaymentResponse
import si.raldetor.pos.android.domain.model.MonetResponseParser
import si.raldetor.pos.android.domain.model.MpasCardPaymentResponse
import si.raldetor.pos.android.domain.model.MpasResponseParser
import si.raldetor.pos.android.domain.model.PositiveCardPaymentResponse
import si.raldetor.pos.android.domain.model.PositiveResponseParser
import si.raldetor.pos.android.domain.model.RemotePaymentResponse
import si.raldetor.pos.android.domain.model.RemoteResponseParser
import si.raldetor.pos.android.domain.model.RenbeZaCardPaymentResponse
import si.raldetor.pos.android.domain.model.RenbeZaResponseParser
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Runs RenbeZa charge and void. When isRemote is true nothing is launched locally, and the handler
 * only waits for completion.
 */
class RenbeZaPaymentHandler(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    isRemote: Boolean,
    communicator: PaymentCommunicator,
) : LocalTransactionReporter(transactionRepository, remoteService, transaction, isRemote, communicator) {

    /**
     * RenbeZa refunds are not handled here, so this always throws UnsupportedOperationException.
     */
    override suspend fun refund() {
        throw UnsupportedOperationException()
    }

    override suspend fun charge() {
        if (!isRemote) {
            // The amount goes out as a string in minor units that includes the tip, so an
            // amountWithTip of 1250 cents is sent as "1250". If amount or transactionId is null,
            // the double-bang operators throw NullPointerException before anything is sent.
            val launchParams = ExtLaunchParams(
                handler = PaymentMethod2.RENBEZA,
                type = Operation.CHARGE,
                params = mapOf(
                    "currencyCode" to transaction.amount!!.currency.code,
                    "transactionId" to transaction.transactionId!!,
                    "amount" to transaction.amountWithTip.cents.toString(),
                ),
            )
            // The send happens before collection starts, so the wait below follows a request that
            // has already been issued.
            communicator.send(launchParams)
        }
        // Suspends until the transaction is marked as completed
        completed.takeWhile { !it }.collect(ChargeCollector)
    }

    override suspend fun voidTransaction() {
        if (!isRemote) {
            // Voids are matched by the host transaction id stored in the transaction's
            // additionalData. If that entry is absent, a NullPointerException is thrown and no
            // void request is sent.
            val launchParams = ExtLaunchParams(
                handler = PaymentMethod2.RENBEZA,
                type = Operation.VOID,
                params = mapOf(
                    "hostTransId" to transaction.additionalData.get(Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID)!!,
                ),
            )
            communicator.send(launchParams)
        }
        // Suspends until the transaction is marked as completed
        completed.takeWhile { !it }.collect(VoidCollector)
    }

    /**
     * With responseType fixed to RenbeZaCardPaymentResponse, the data map goes to
     * RenbeZaResponseParser.
     */
    override fun sendToRemote(data: Map<String, String>): CardPaymentResponse {
        val responseType: KClass<*> = RenbeZaCardPaymentResponse::class
        // The selected branch's result is cast to RenbeZaCardPaymentResponse, so the return value
        // always has the RenbeZa type.
        val response = when (responseType) {
            RenbeZaCardPaymentResponse::class -> RenbeZaResponseParser().parse(data)
            BankartCardPaymentResponse::class -> BankartResponseParser().parse(data as String)
            MpasCardPaymentResponse::class -> MpasResponseParser().parse(data as String)
            MonetCardPaymentResponse::class -> MonetResponseParser().parse(data as String)
            PositiveCardPaymentResponse::class -> PositiveResponseParser().parse(data)
            RemotePaymentResponse::class -> {
                val dataType: KClass<*> = Map::class
                if (dataType != String::class) {
                    throw IllegalArgumentException("No parser available for the given types.")
                }
                RemoteResponseParser().parse(data as PaymentResponse)
            }
            else -> throw IllegalArgumentException("No parser available for the given response type.")
        } as RenbeZaCardPaymentResponse
        // The message is built lazily inside the lambda, so the response's string form is produced
        // only when the logger evaluates it.
        Logger.debug { "Parsed card response: $response" }
        return response
    }

    /**
     * takeWhile stops the flow at the first true value, so charge returns at that point; the
     * values that came before it are discarded here.
     */
    private object ChargeCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {}
    }

    /**
     * This plays the same role for voidTransaction, which returns once completed yields true.
     */
    private object VoidCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {}
    }
}
