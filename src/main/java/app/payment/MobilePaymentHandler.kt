/*
 * Drives a mobile payment by polling the remote service for status responses through a
 * PaymentStatusInquirer every ten seconds. The notification callbacks stop, start or mark that
 * poller. create, charge and awaitProcessed each finish in waitForUpdate, which applies non-null
 * responses until a condition holds and then stores the transaction. Voids and refunds call the
 * remote service directly and store the result.
 */
package app.payment

import app.error2.ReadyStateException
import app.provider.PaymentProvider
import app.repository.TransactionRepository
import app.service.PaymentStatusInquirer
import app.service.RemoteService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.takeWhile
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.RemotePaymentResponse
import si.raldetor.pos.android.domain.model.Transaction

class MobilePaymentHandler(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    flag: Boolean,
    coroutineScope: CoroutineScope,
) : PaymentHandler(transactionRepository, remoteService, transaction, flag),
    StatusNotificationReceiver {
    private val poller =
        PaymentStatusInquirer(coroutineScope, transaction, remoteService, POLL_MILLIS)

    override fun started() {
        poller.stop()
    }

    override fun ready() {
        poller.start()
    }

    override fun done() {
        poller.markPollingStarted()
    }

    override fun transactionId(remoteTransId: String) {
        // Notifications for any other remote transaction id are ignored.
        if (remoteTransId == transaction.remoteTransactionId) {
            poller.markPollingStarted()
        }
    }

    override suspend fun charge() {
        // If the transaction is already finalized, no polling happens and it is only stored.
        waitForUpdate { transaction.isFinalized() }
    }

    override suspend fun refund() {
        // GOCRYPTO refunds are rejected; every other provider refunds by voiding.
        if (transaction.isPaymentProvider(PaymentProvider.GOCRYPTO)) {
            throw UnsupportedOperationException()
        } else {
            voidTransaction()
        }
    }

    override suspend fun voidTransaction() {
        val response: RemotePaymentResponse =
            remoteService.voidPayment(transaction.referencedRemoteTransactionId!!)
        transaction.update(response, true)
        storeTransaction()
    }

    suspend fun create() {
        try {
            // Register-created transactions are sent as an update with no response applied; all
            // others are created remotely and take the returned response.
            if (transaction.createdBy == Transaction.CreatedBy.REMOTE_CASH_REGISTER) {
                remoteService.updateTransaction(transaction)
            } else {
                val response = remoteService.createPayment(transaction)
                Logger.info { "Created $response." }
                transaction.update(response, true)
            }
        } catch (e: ReadyStateException) {
            Logger.warn { "Connectivity problem during create payment" }
            // On connectivity failure the status becomes NO_CONNECTION; both failure paths return
            // without polling or storing.
            transaction.status = Transaction.Status.NO_CONNECTION
            return
        } catch (e: Exception) {
            Logger.error("Failed to create payment", e)
            return
        }
        waitForUpdate { transaction.status != Transaction.Status.STARTED }
    }

    suspend fun awaitProcessed() {
        waitForUpdate { transaction.status == Transaction.Status.PROCESSING || transaction.isFinalized() }
    }

    // Polls and applies each received response until the condition holds, then stores the transaction.
    private suspend fun waitForUpdate(isDone: () -> Boolean) {
        if (!isDone()) {
            poller.start()
            poller.paymentResponse.takeWhile { !isDone() }.collect { response ->
                if (response != null) {
                    transaction.update(response, true)
                }
                // isDone is checked again after applying, so the poller stops as soon as an
                // applied response satisfies it.
                if (isDone()) {
                    poller.stop()
                }
            }
        }
        storeTransaction()
    }

    companion object {
        /**
         * Poll interval in milliseconds: 10000 ms is ten seconds.
         */
        private const val POLL_MILLIS = 10000L
    }
}
