/*
 * Drives the startup screen of the payment terminal. It checks configuration, runs initialization
 * and an optional daily sync, then turns a local or remote ECR request into a Transaction, all in
 * one coroutine on Dispatchers.IO. Results leave through three LiveData streams. initResult fires
 * for an unconfigured terminal with no local request. ecrResponse carries failures.
 * transactionResult carries the resolved or absent transaction. A remote request shares one retry
 * policy across its fetch, accept or cancel calls, so the 30 second budget runs from when the
 * policy is created for the whole request.
 */
package loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.error.DefaultStateException
import app.error.EcrResponseException
import app.service.ConfigurationService
import app.service.EcrPaymentService
import app.service.PrinterService
import app.service.SanitationService
import app.store.SettingsStore
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.emit
import app.viewmodel.isToday
import com.github.michaelbull.retry.attempt.Attempt
import com.github.michaelbull.retry.attempt.FailedAttempt
import com.github.michaelbull.retry.attempt.firstAttempt
import com.github.michaelbull.retry.instruction.ContinueRetrying
import com.github.michaelbull.retry.instruction.RetryInstruction
import com.github.michaelbull.retry.instruction.StopRetrying
import com.github.michaelbull.retry.policy.RetryPolicy
import com.github.michaelbull.retry.policy.constantDelay
import com.github.michaelbull.retry.policy.continueIf
import com.github.michaelbull.retry.policy.plus
import com.github.michaelbull.retry.policy.stopIf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import org.threeten.bp.Instant
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.CancelReason
import si.raldetor.pos.android.domain.model.LocalEcrResponse
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction

class LoadingViewModel(
    private val settingsStore: SettingsStore,
    private val sanitationService: SanitationService,
    private val configurationService: ConfigurationService,
    private val ecrPaymentService: EcrPaymentService,
    private val printerService: PrinterService
) : BaseViewModel() {

    val version: LiveData<String> = MutableLiveData("2.1.24")

    /**
     * Each private mutable source is paired with a read-only LiveData below, so observers can read
     * values but cannot post them.
     */
    private val initResultSource = MutableLiveData<Event<Unit>>()

    val initResult: LiveData<Event<Unit>> = initResultSource

    /**
     * Holds null when start gets neither request id, otherwise the transaction that was resolved.
     */
    private val transactionSource = MutableLiveData<Event<Transaction?>>()

    val transactionResult: LiveData<Event<Transaction?>> = transactionSource

    /**
     * Holds an ECR response for a failed local request or an unconfigured terminal, and null after
     * any other failure in the request step.
     */
    private val ecrResponseSource = MutableLiveData<Event<LocalEcrResponse<*>?>>()

    val ecrResponse: LiveData<Event<LocalEcrResponse<*>?>> = ecrResponseSource

    /**
     * The request ids are checked in order, so ecrRequestId takes precedence when both are given;
     * the configuration is read and logged before the coroutine launches.
     */
    fun start(ecrRequestId: String?, remoteRequestId: String?) {
        val cfg = configurationService.getSettings()
        Logger.info { "PayTerm started with Configuration($cfg)" }

        viewModelScope.launch(Dispatchers.IO) {
            // This runs before the configuration check, so the installation id is set even on an
            // unconfigured terminal.
            configurationService.setInstallationId()

            if (!configurationService.isConfigured) {
                if (ecrRequestId != null) {
                    ecrResponseSource.emit(LocalEcrResponse.notInitializedResponse)
                } else {
                    initResultSource.emit()
                }

                return@launch
            }

            // Init failures are only logged, and the request is still handled with whatever
            // settings are already stored.
            try {
                init()
            } catch (e: Exception) {
                Logger.error("Init failed", e)
            }

            val transaction = try {
                when {
                    ecrRequestId != null -> checkPrinterAndPay(ecrRequestId)
                    remoteRequestId != null -> handleRemoteEcrRequest(remoteRequestId)
                    else -> null
                }
            } catch (e: EcrResponseException) {
                // Only checkPrinterAndPay throws this here; its response is sent back as is
                // instead of null.
                val response = e.response
                Logger.warn { "Loading error. Local ECR request failed with $response. Exiting." }
                ecrResponseSource.emit(response)
                return@launch

            } catch (e: Exception) {
                // Every other error ends in a null ecrResponse, including the
                // IllegalStateException that follows a printer-driven cancel and an error rethrown
                // once retrying stops.
                Logger.error("Loading error. Exiting.", e)
                ecrResponseSource.emit(null)
                return@launch
            }

            // This is reached only when no exception escaped the request step.
            transactionSource.emit(transaction)
        }
    }

    /**
     * Retries only while the policy allows it; on StopRetrying the last error is rethrown.
     */
    private suspend fun cancelEcrTransaction(remoteRequestId: String, cancelReason: CancelReason, retryPolicy: RetryPolicy<Throwable>) {
        // The Attempt is built only on the first failure, so a call that succeeds at once never
        // creates one.
        var retryState: Attempt? = null
        while (true) {
            try {
                ecrPaymentService.cancelRemoteEcrTransaction(remoteRequestId, cancelReason)
                break
            } catch (e: Throwable) {
                // Coroutine cancellation uses this exception type on the JVM, so it is rethrown at
                // once instead of being retried.
                if (e is CancellationException) throw e

                if (retryState == null) retryState = firstAttempt()
                val retryDelay: RetryInstruction = retryPolicy(retryState.failedWith(e))
                if (retryDelay == StopRetrying) throw e
                // ContinueRetrying retries with no wait; the attempt is counted with no delay.
                if (retryDelay == ContinueRetrying) {
                    retryState.retryImmediately()
                    continue
                }
                // Any other instruction carries a wait; with createRetryPolicy's combined policy
                // it is 1000 ms.
                val delayMs = retryDelay.delayMillis
                delay(delayMs)
                retryState.retryAfter(delayMs)
            }
        }
        Logger.info { "Successfully cancelled transaction with ID $remoteRequestId" }
    }

    /**
     * OK maps to no reason, OUT_OF_PAPER maps to its own reason, and every other status maps to
     * PRINTER_ERROR.
     */
    private fun getPrinterCancelReason(): CancelReason? {
        return when (printerService.getPrinterStatus()) {
            PrinterService.Companion.PrintStatus.OK -> null
            PrinterService.Companion.PrintStatus.OUT_OF_PAPER -> CancelReason.PRINTER_OUT_OF_PAPER
            else -> CancelReason.PRINTER_ERROR
        }
    }

    /**
     * The start time is taken when the policy is built, not at the first failure. Example: a
     * DefaultStateException 12 s later waits 1000 ms and retries, one 31 s later stops and is
     * rethrown, and any other exception type stops at once.
     */
    private fun createRetryPolicy(timeoutSeconds: Int = 30): RetryPolicy<Throwable> {
        val start = Instant.now().toEpochMilli()
        return continueIf { shouldRetryOnOffline(it) } +
            constantDelay(1_000) +
            stopIf { isRetryTimedOut(start, timeoutSeconds, it) }
    }

    /**
     * The offline error is posted on every connectivity failure, so a long outage posts it once
     * per attempt.
     */
    private fun shouldRetryOnOffline(context: FailedAttempt<Throwable>): Boolean {
        return if (context.failure is DefaultStateException) {
            Logger.warn { "Operation failed due to connectivity error" }
            postError(R.string.offline_error)
            true
        } else false
    }

    private fun isRetryTimedOut(start: Long, timeoutSeconds: Int, context: FailedAttempt<Throwable>): Boolean {
        // Example: 30 seconds gives a limit of 30000 ms, so a failure 30001 ms after start stops
        // retrying and one at exactly 30000 ms does not.
        return Instant.now().toEpochMilli() - start > timeoutSeconds * 1_000
    }

    private suspend fun doDailySync() {
        Logger.info { "Performing daily sync" }

        // The remote config is pulled before it is applied, and the refresh time is recorded only
        // after both succeed, so a failure here leaves the sync due on the next init.
        configurationService.pullConfigFromRemote()
        configurationService.applyClientConfig()
        configurationService.updateLastServerConfigRefresh()
        // Old transactions are purged only after the config steps have completed without throwing.
        sanitationService.purgeOldTransactions()

        Logger.info { "Daily sync finished" }
    }

    private suspend fun checkPrinterAndPay(ecrRequestId: String): Transaction {
        val cancelReason = getPrinterCancelReason()
        
        // A local request is refused before parsing when the printer cannot print, and start turns
        // the thrown response into ecrResponse.
        if (cancelReason != null) {
            val errorResponse = when (cancelReason) {
                CancelReason.PRINTER_OUT_OF_PAPER -> LocalEcrResponse.OutOfPaperResponse
                else -> LocalEcrResponse.printerErrorResponse
            }
            throw EcrResponseException(errorResponse)
        }

        return ecrPaymentService.parseLocalTransaction(ecrRequestId)
    }

    private suspend fun handleRemoteEcrRequest(remoteRequestId: String): Transaction {
        // The policy is created before the printer check, so its timeout clock also covers reading
        // the printer status.
        val retryPolicy = createRetryPolicy()
        val cancelReason = getPrinterCancelReason()
        return if (cancelReason == null) {
            processEcrTransaction(remoteRequestId, retryPolicy)
        } else {
            // When cancelling succeeds, the throw below still makes start emit a null ecrResponse
            // rather than a transaction.
            cancelEcrTransaction(remoteRequestId, cancelReason, retryPolicy)
            throw IllegalStateException("Printer error")
        }
    }

    private suspend fun init() {
        Logger.info { "Performing PayTerm init" }

        // Exceptions from any of these steps leave init early and reach start's catch, so the
        // later steps are skipped.
        sanitationService.reportUnreportedTransactions()
        configurationService.applyClientConfig()
        sanitationService.saveTerminalId()

        val settings = settingsStore.getSettings()
        // A missing refresh time is passed as 0L, the start of the epoch.
        if (!isToday(settings.lastServerConfigRefresh ?: 0L)) {
            doDailySync()
        }

        // Settings are read again so that any values saved during the sync are seen.
        val currentSettings = settingsStore.getSettings()
        if (currentSettings.kycConfigured == true) {
            Logger.info { "PayTerm init finished" }
            return
        }

        // On failure the KYC flag is left unset, so the next init tries sending the config again.
        try {
            configurationService.sendGoCryptoConfig()
        } catch (e: Exception) {
            Logger.error("KYC configuration failed", e)
            return
        }

        // Runs only when configureKyc does not throw.
        configurationService.updateKycConfigured()
        Logger.info { "PayTerm init finished" }
    }

    private suspend fun processEcrTransaction(requestId: String, retryPolicy: RetryPolicy<Throwable>): Transaction {
        Logger.info { "Processing remote transaction with ID $requestId" }

        // This uses the same retry loop as cancelEcrTransaction: connectivity failures are retried
        // every 1000 ms until the policy's time runs out.
        val transaction = run {
            var retryState: Attempt? = null
            var result: Transaction
            while (true) {
                try {
                    result = ecrPaymentService.getRemoteEcrTransaction(requestId)
                    break
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e

                    if (retryState == null) retryState = firstAttempt()
                    val retryDelay: RetryInstruction = retryPolicy(retryState.failedWith(e))
                    if (retryDelay == StopRetrying) throw e
                    if (retryDelay == ContinueRetrying) {
                        retryState.retryImmediately()
                        continue
                    }
                    val delayMs = retryDelay.delayMillis
                    delay(delayMs)
                    retryState.retryAfter(delayMs)
                }
            }
            result
        }

        // The id is saved as in processing only after the fetch succeeds and before acceptance, so
        // a failed fetch saves nothing.
        settingsStore.save(Settings(transactionIdInProcessing = requestId))

        run {
            var retryState: Attempt? = null
            while (true) {
                try {
                    // The same policy is reused, so time already spent retrying the fetch counts
                    // against the acceptance's 30 second budget.
                    ecrPaymentService.acceptRemoteEcrTransaction(requestId)
                    break
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e

                    if (retryState == null) retryState = firstAttempt()
                    val retryDelay: RetryInstruction = retryPolicy(retryState.failedWith(e))
                    if (retryDelay == StopRetrying) throw e
                    if (retryDelay == ContinueRetrying) {
                        retryState.retryImmediately()
                        continue
                    }
                    val delayMs = retryDelay.delayMillis
                    delay(delayMs)
                    retryState.retryAfter(delayMs)
                }
            }
        }

        Logger.info { "Successfully processed remote transaction $transaction" }
        // The transaction returned is the one fetched before acceptance.
        return transaction
    }
}
