/*
 * Turns the outcome of an external payment step into a stored and reported transaction. report
 * either updates the transaction from the Response of sendToRemote or, when the result is false or
 * anything throws, asks remoteService to delete the stored payment and marks the transaction
 * FAILED. Its finally block then stores the transaction and reports it, retrying for up to 30
 * seconds for remote cash register transactions and trying once otherwise. Last, finishReport
 * stores the transaction again, posts a TransactionIdRequest if it is still unreported, and sets
 * completed.
 */
package app.payment

import app.error2.GuardedStateException
import events.TransactionIdRequest
import app.model.Operation
import app.model.PaymentMethod2
import app.repository.TransactionRepository
import app.service.RemoteService
import app.viewmodel.logError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import si.raldetor.pos.android.domain.model.Response
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Processes the result of an external payment application and reports the local transaction.
 * A failed result marks the transaction as failed before it is reported.
 */
abstract class LocalTransactionReporter(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    isRemote: Boolean,
    protected val communicator: PaymentCommunicator,
) : PaymentHandler(
    transactionRepository, remoteService, transaction, isRemote
) {
    /**
     * Starts false and is set true only as the last step of finishReport.
     */
    protected val completed = MutableStateFlow(false)
    /**
     * Only reportWithRetry changes this, so it stays false for transactions not created by the
     * remote cash register.
     */
    val reportFailed = MutableStateFlow(false)

    open suspend fun report(success: Boolean, extraParams: Map<String, String>) {
        try {
            try {
                if (success) {
                    val extResponse = sendToRemote(extraParams)
                    transaction.update(extResponse, true);
                } else {
                    // Sends a false result down the same catch path as a failing sendToRemote, so
                    // both end with FAILED status.
                    throw GuardedStateException("isSuccess=false when processing external response")
                }
            } catch (e: Exception) {
                val message = "Payment application result processing encountered exception for $transaction"
                logError(e, message)
                try {
                    // Errors from this cleanup are swallowed so that the FAILED status below is
                    // still set.
                    remoteService.deleteStoredPayment(message)
                } catch (e2: Exception) {
                    // ignore
                }
                transaction.status = Transaction.Status.FAILED
            }
        } finally {
            storeTransaction()
            if (transaction.isCreatedBy(Transaction.CreatedBy.REMOTE_CASH_REGISTER)) {
                // transactions from the remote cash register are retried for up to 30 seconds
                reportWithRetry()
            } else {
                try {
                    reportTransaction()
                } catch (e: Exception) {
                    logError(e, "Failed to report local transaction")
                }
            }
            finishReport()
        }
    }

    abstract fun sendToRemote(extraParams: Map<String, String>): Response

    private suspend fun reportWithRetry() {
        val t0 = System.currentTimeMillis()
        // Elapsed wall time is checked before each attempt. If attempts fail quickly, there is
        // roughly one per second. When time runs out, the loop ends quietly and reportFailed stays
        // true.
        while (System.currentTimeMillis() - t0 < 30_000) {
            try {
                reportTransaction()
                reportFailed.value = false
                break
            } catch (e: Exception) {
                logError(e, "Failed to report local transaction")
                // Set on each failed attempt and cleared again once a later attempt succeeds.
                reportFailed.value = true
            }
            // Reached only after a failed attempt, because a success breaks out of the loop first.
            delay(1000)
        }
    }

    private fun finishReport() {
        // Storing again after the report step saves any state that step changed.
        storeTransaction()

        if (!transaction.reportedToRemote) {
            // signalize that transaction was not reported
            val transactionId = transaction.transactionId
            // Posted on the default EventBus only while the transaction is still unreported. The
            // id must be non-null here.
            EventBus.getDefault().post(TransactionIdRequest(
                transactionId!!
            ))
        }
        completed.value = true
    }

    data class ExtLaunchParams(
        val handler: PaymentMethod2,
        val type: Operation,
        val params: Map<String, String>
    )

    companion object {
    }
}
