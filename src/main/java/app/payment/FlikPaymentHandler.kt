/*
 * Handles Flik payments. On a local device it asks the communicator to launch an external app with
 * the amount in cents and the transaction id, and on remote or local devices it then suspends
 * until the inherited completed flow emits true. Data returned from outside is turned into a
 * FlikPaymentResponse stamped with the current time. Refund and void are not supported and throw.
 */
package app.payment

import app.model.Operation
import app.model.PaymentMethod2
import app.repository.TransactionRepository
import app.service.RemoteService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile
import si.raldetor.pos.android.domain.model.FlikPaymentResponse
import org.threeten.bp.Instant
import si.raldetor.pos.android.domain.model.Transaction

class FlikPaymentHandler(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    isRemote: Boolean,
    communicator: PaymentCommunicator,
) : LocalTransactionReporter(
    transactionRepository, remoteService, transaction, isRemote, communicator
) {
    override suspend fun charge() {
        if (!isRemote) {
            // Amount and transaction id must be non-null or !! throws; for example, an amount of
            // 1250 cents is sent as the string "1250".
            val params = mapOf(
                "amount" to transaction.amount!!.cents.toString(),
                "transId" to transaction.transactionId!!
            )
            communicator.send(
                app.payment.LocalTransactionReporter.ExtLaunchParams(
                    PaymentMethod2.FLIK, Operation.CHARGE, params
                )
            )
        }
        // Collection ends at the first true value, and NoOpCollector discards every value before
        // it.
        completed.takeWhile { isCompleted -> !isCompleted }.collect(NoOpCollector)
    }

    override suspend fun refund() = throw UnsupportedOperationException()

    override suspend fun voidTransaction() = throw IllegalStateException()

    /**
     * Keys missing from data become null fields in the response.
     */
    override fun sendToRemote(data: Map<String, String>): FlikPaymentResponse =
        FlikPaymentResponse(
            data["amount"],
            Instant.now(),
            data["extid"],
            data["e2eid"],
            data["status"]
        )

    object NoOpCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {}
    }
}
