/*
 * Runs a coupon payment against the remote service. charge() either updates a transaction made by
 * the remote cash register or creates a new payment and merges the response. It stores the
 * transaction even when that call throws, then polls status through the shared
 * PaymentStatusInquirer until the transaction is finalized. The notification callbacks start, stop
 * or mark polling on that same inquirer. Voiding goes through the referenced remote id, and
 * refunds are unsupported.
 */
package app.payment

import app.repository.TransactionRepository
import app.service.PaymentStatusInquirer
import app.service.RemoteService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.takeWhile
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.Transaction

class CouponPaymentHandler(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    isRemote: Boolean,
    coroutineScope: CoroutineScope,
) : PaymentHandler(transactionRepository, remoteService, transaction, isRemote), StatusNotificationReceiver {

    private val timer = PaymentStatusInquirer(
        coroutineScope, transaction, remoteService, 10000L
    )

    override fun started() = timer.stop()
    override fun ready() = timer.start()
    override fun done() = timer.markPollingStarted()

    /**
     * Only notifications carrying this transaction's remote id affect polling; ids for other
     * transactions are ignored.
     */
    override fun transactionId(remoteTransId: String) {
        if (remoteTransId == transaction.remoteTransactionId)
            timer.markPollingStarted()
    }

    override suspend fun charge() {
        try {
            if (transaction.createdBy == Transaction.CreatedBy.REMOTE_CASH_REGISTER) {
                remoteService.updateTransaction(transaction)
            } else {
                val response = remoteService.createPayment(transaction)
                Logger.debug { "Created $response" }
                transaction.update(response, true)
            }
        } catch (e: Exception) {
            Logger.error { "Payment creation failed with $e" }
            // The finally block still stores the transaction before this return, so a failed
            // creation is persisted but never polled.
            return
        } finally {
            storeTransaction()
        }
        waitForUpdate { transaction.isFinalized() }
    }

    // Polls for status updates until the condition holds, then stores the transaction
    private suspend fun waitForUpdate(condition: () -> Boolean) {
        // If the condition already holds, no polling starts and the transaction is simply stored
        // again.
        if (!condition()) {
            timer.start()
            timer.paymentResponse
                .takeWhile { !condition() }
                .collect { response ->
                    if (response != null) {
                        // Null responses from the inquirer are skipped, so only real status
                        // replies change the transaction.
                        transaction.update(response, true)
                        // takeWhile only re-checks the condition on the next emission, so the
                        // inquirer is stopped here as soon as the merged response finalizes the
                        // transaction.
                        if (condition()) timer.stop()
                    }
                }
        }

        storeTransaction()
    }

    override suspend fun refund(): Unit = throw UnsupportedOperationException()

    override suspend fun voidTransaction() {
        // Throws NullPointerException when there is no referenced remote id, before any remote
        // call is made.
        val remoteId = transaction.referencedRemoteTransactionId!!
        val response = remoteService.voidPayment(remoteId)
        transaction.update(response, true)
        storeTransaction()
    }
}
