/*
 * Reconciles locally stored payment transactions with a remote service and tidies local state.
 * Reporting sends a transaction to the remote, merges the reply into it, marks it reported and
 * writes it back to the repository. The background variants launch on IO coroutines and retry
 * every 5 seconds while their connectivity-type exception keeps being thrown. After boot,
 * recoverStuckTransactions reads the in-processing id from settings and either re-reports the
 * matching transaction or retries a remote cancellation. Other methods purge records older than a
 * month, report every record in the repository snapshot, and write the terminal id to a JSON file.
 */
package app.service

import android.content.Context
import app.error.DefaultStateException
import app.error2.ReadyStateException
import app.mapping.ModelMappersKt
import app.repository.TransactionRepository
import app.store.SettingsStore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.CancelReason
import si.raldetor.pos.android.domain.model.Transaction
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar

class SanitationService(
    private val context: Context,
    private val transactionRepository: TransactionRepository,
    private val remoteService: RemoteService,
    private val settingsStore: SettingsStore,
    private val ecrPaymentService: EcrPaymentService
) {

    /**
     * Picks the remote call by origin: LOCAL and LOCAL_CASH_REGISTER transactions are stored as
     * new payments, and any other origin updates an existing card transaction. An exception from
     * the remote call propagates before the local record is touched, so the transaction stays
     * unreported.
     */
    private suspend fun reportTransaction(transaction: Transaction) {
        val remoteTransaction = when (transaction.createdBy) {
            Transaction.CreatedBy.LOCAL, Transaction.CreatedBy.LOCAL_CASH_REGISTER -> {
                remoteService.storePayment(transaction)
            }
            else -> {
                remoteService.updateCardTransaction(transaction)
            }
        }

        // Merges the remote reply without changing the local status, then persists the reported
        // flag, which reportTransactionById and recoverStuckTransactions check before reporting
        // again.
        transaction.update(remoteTransaction, updateStatus = false)
        transaction.reportedToRemote = true
        transactionRepository.insertTransaction(ModelMappersKt.toTransactionRecord(transaction))
        Logger.info { "Successfully reported $transaction to remote." }
    }

    /**
     * Fire-and-forget: it launches in a new IO scope tied to no lifecycle and returns at once. A
     * DefaultStateException on the first attempt starts the retry loop, while any other exception
     * is only logged.
     */
    private fun runCancelTransactionTask(remoteTransactionId: String) {
        Logger.info("Running cancel transaction task for remoteTransactionId=$remoteTransactionId")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ecrPaymentService.cancelRemoteEcrTransaction(remoteTransactionId, CancelReason.CANCELLED_BY_USER)
                Logger.info("Cancelled remoteTransactionId=$remoteTransactionId")
            } catch(ex: DefaultStateException) {
                // The loop has no attempt limit and ends only on success or a
                // non-DefaultStateException; a minute of failures means about 12 retries at 5
                // seconds each.
                while (true) {
                    Logger.warn("Connectivity error while cancelling remoteTransactionId=$remoteTransactionId")
                    delay(5000)
                    try {
                        ecrPaymentService.cancelRemoteEcrTransaction(remoteTransactionId, CancelReason.CANCELLED_BY_USER)
                        Logger.info("Cancelled remoteTransactionId=$remoteTransactionId")
                        break
                    } catch (ex: DefaultStateException) {
                        // RETRY
                    } catch (ex: Exception) {
                        Logger.error("Cancellation failed for remoteTransactionId=$remoteTransactionId", ex)
                        break
                    }
                }
            } catch (ex: Exception) {
                Logger.error("Cancellation failed for remoteTransactionId=$remoteTransactionId", ex)
            }
        }
    }

    /**
     * Same retry pattern as the cancel task, but keyed on ReadyStateException; the caller cannot
     * observe success or failure.
     */
    private fun runTransactionReportTask(transaction: Transaction) {
        Logger.debug("Running report transaction task for $transaction")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                reportTransaction(transaction)
            } catch (ex: ReadyStateException) {
                while (true) {
                    Logger.warn("Connectivity error while reporting $transaction")
                    // Wait some time before trying again.
                    delay(5000)
                    try {
                        reportTransaction(transaction)
                        break
                    } catch (ex: ReadyStateException) {
                        // RETRY
                    } catch (ex: Exception) {
                        Logger.warn("Exception thrown while reporting $transaction. Exiting.")
                        break
                    }
                }
            } catch (ex: Exception) {
                Logger.warn("Exception thrown while reporting $transaction. Exiting.")
            }
        }
    }

    /**
     * The threshold is now minus one calendar month in the default time zone; run on 31 March,
     * Calendar clamps it to the last day of February.
     */
    fun purgeOldTransactions() {
        val purgeThreshold = Calendar.getInstance()
        purgeThreshold.add(Calendar.MONTH, -1)
        transactionRepository.deleteOlderThan(purgeThreshold.timeInMillis)
    }

    fun recoverStuckTransactions() {
        val settings = settingsStore.blocking
        val stuckTransactionId = settings.transactionIdInProcessing

        // Is there a transaction marked as currently running in the background?
        if (!stuckTransactionId.isNullOrEmpty()) {
            // Is the stuck transaction a transaction or a transactionRemoteId?
            val stuckTransaction = transactionRepository.getTransactionByRemoteId(stuckTransactionId)?.let(ModelMappersKt::toTransaction)

            // If it's a transaction, report it retrying.
            if (stuckTransaction != null) {
                if (!stuckTransaction.reportedToRemote) {
                    Logger.warn("Found stuck $stuckTransaction after boot")
                    // Reports by the local transactionId, which re-reads the record from the
                    // repository; the !! throws if the stored record has no local id.
                    reportTransactionById(stuckTransaction.transactionId!!)
                }
            } else {
                // If it's not a transaction, it could only be a cancellation transaction (remoteTransId).
                Logger.warn("Found stuck remoteTransId=$stuckTransactionId")
                runCancelTransactionTask(stuckTransactionId)
            }
        }
    }

    /**
     * Does nothing if the id is unknown or the transaction is already reported; otherwise the
     * report runs in the background.
     */
    fun reportTransactionById(transactionId: String) {
        val theTransaction = transactionRepository.getTransactionById(transactionId)?.let(ModelMappersKt::toTransaction)

        if (theTransaction != null && !theTransaction.reportedToRemote) {
            // Run the task
            runTransactionReportTask(theTransaction)
        }
    }

    /**
     * Reports records one by one, without retries. It returns false if any report or VOID clean-up
     * call failed, and one failure does not stop the loop.
     */
    suspend fun reportUnreportedTransactions(): Boolean {
        var allOk = true

        for (t in transactionRepository.getAllTransactionsSnapshot()) {
            val unreportedTransaction = ModelMappersKt.toTransaction(t)

            // (EDGE CASE) Special handling of VOID TRANSACTIONS that have not been reported to remote and are missing their CHARGE parent transaction
            if (unreportedTransaction.operationType == Transaction.OperationType.VOID) {
                // The !! throws if a VOID has no referenced id, which aborts the whole pass.
                val chargeTransaction = transactionRepository.getTransactionById(unreportedTransaction.referencedTransactionId!!)
                if (chargeTransaction == null) {
                    // It is irrecoverable
                    val warn = "Couldn't report VOID transaction with missing CHARGE transaction: $unreportedTransaction"
                    Logger.error { warn }

                    try {
                        // The message text is passed as the only argument. If this call fails, the
                        // VOID stays unreported and is retried on the next run.
                        remoteService.deleteStoredPayment(warn)
                    } catch (e: Exception) {
                        allOk = false
                        continue
                    }

                    unreportedTransaction.reportedToRemote = true
                    transactionRepository.insertTransaction(ModelMappersKt.toTransactionRecord(unreportedTransaction))
                    continue
                } else {
                    // A VOID whose charge has no remote id yet is skipped without clearing allOk.
                    // This happens, for example, when the charge exists locally but has not been
                    // reported.
                    unreportedTransaction.referencedRemoteTransactionId = chargeTransaction.remoteTransactionId ?: continue
                }
            }
            Logger.info { "Found unreported Transaction($unreportedTransaction). Reporting." }
            try {
                reportTransaction(unreportedTransaction)
            } catch (e: Exception) {
                val error = "Report for Transaction($unreportedTransaction) failed with $e"
                Logger.error { error }

                val warn = error
                try {
                    // Errors from this call are ignored because allOk is already being set to
                    // false.
                    remoteService.deleteStoredPayment(warn)
                } catch (ex: Exception) {}
                allOk = false
            }
        }
        return allOk
    }

    /**
     * Saves terminalId as JSON to ellypos.json in the app's external files directory.
     */
    @Throws(FileNotFoundException::class)
    fun saveTerminalId() {
        val settings = settingsStore.blocking

        // Gets JSON format string
        val jsonString = Gson().toJson(
            mapOf("terminalId" to settings.terminalId)
        )

        // writeText replaces any earlier file content and encodes the text as UTF-8.
        val filePath = File(context.getExternalFilesDir(null), "ellypos.json")
        filePath.writeText(jsonString)
    }
}
