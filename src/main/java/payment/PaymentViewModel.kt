/*
 * Runs one payment on screen. updateTransaction picks a handler for the transaction's provider and
 * stores it in statusReceiver. An IO coroutine then marks the payment as submitted in saved state,
 * brackets the handler's charge between cash-register start and stop calls, and posts the finished
 * transaction. Background loops poll for offline report failures and, for GOCRYPTO, for
 * underpayment, while the fallback mobile path also runs an expiry countdown.
 */
package payment

import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import pos.SystemSettings

import app.payment.BankartPaymentHandler
import app.payment.CashPaymentHandler
import app.payment.FlikPaymentHandler
import app.payment.LocalTransactionReporter
import app.payment.MobilePaymentHandler
import app.payment.MonetPaymentHandler
import app.payment.MpasPaymentHandler
import app.payment.RenbeZaPaymentHandler

import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.reemitValue

import net.jalvovia.Logger

import app.provider.PaymentProvider

import org.threeten.bp.Duration
import org.threeten.bp.Instant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.Transaction

class PaymentViewModel(
    settings: SettingsStore,
    private val handle: SavedStateHandle,
    private val remoteService: RemoteService,
    private val transactionRepository: TransactionRepository,
    private val configuration: SystemSettings?
) : CustomPaymentViewModel(remoteService, settings) {

    /**
     * Key into the SavedStateHandle, set to true just before charging so a recreated view model
     * passes true to every new handler through isAlreadySubmitted.
     */
    private val alreadySubmittedKey = "ALREADY_SUBMITTED"

    /**
     * Created only when expiry is still ahead; cancelled in onCleared.
     */
    private var countdownTimer: java.util.Timer? = null

    /**
     * Holds milliseconds left as computed in startCountdown, not seconds, and keeps falling below
     * zero once expiry passes because the timer is never stopped there.
     */
    private val remainingSecondsMutable = MutableLiveData<Long>()
    val remainingSeconds: LiveData<Long> = remainingSecondsMutable

    private val startTimeMutable = MutableLiveData<Instant>()
    val startTime: LiveData<Instant> = startTimeMutable

    private val expiresAtMutable = MutableLiveData<Instant>()
    val expiresAt: LiveData<Instant> = expiresAtMutable

    private val transactionResultMutable = MutableLiveData<Event<Transaction>>()
    val transactionResult: LiveData<Event<Transaction>> = transactionResultMutable

    private val refundAmountMutable = MutableLiveData<Money>()
    val refundAmount: LiveData<Money> = refundAmountMutable

    private val isSubmittingMutable = MutableLiveData<Boolean>(false)
    private val isSubmitting: LiveData<Boolean> = isSubmittingMutable

    /**
     * Requires transactionData to hold a value already; the !! throws otherwise.
     */
    private fun postResult() {
        transactionResultMutable.postValue(Event(transactionData.value!!))
    }

    /**
     * Yields false when the key was never written, as on a fresh payment.
     */
    private fun isAlreadySubmitted(): Boolean {
        return handle.get<Boolean>(alreadySubmittedKey) ?: false
    }

    /**
     * Polls every 5 seconds until viewModelScope is cancelled, re-posting the offline error on
     * each pass while the reporter's failure flag stays true.
     */
    private fun runConnectivityChecker() {
        viewModelScope.launch(Dispatchers.IO) {
            while(isActive) {
                // Local copy lets the smart cast below apply to the mutable statusReceiver
                // property.
                val statusReceiver = statusReceiver

                if (statusReceiver is LocalTransactionReporter && statusReceiver.reportFailed.value) {
                    postError(R.string.offline_error)
                }

                delay(5000)
            }
        }
    }

    private fun runUnderpaymentChecker() {

        // Captured once, so the loop keeps watching this object even if currentTransaction is
        // later replaced.
        val transaction = currentTransaction

        viewModelScope.launch(Dispatchers.IO) {
            while(isActive) {

                if (transaction.status == Transaction.Status.UNDERPAYMENT) {

                    // The refund is stored as signed cents text; abs turns e.g. "-250" into 250,
                    // and the !! throws if the key is absent.
                    val extraCents = Math.abs(
                        transaction.additionalData[
                                Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_REFUND_CENTS
                        ]!!.toLong()
                    )

                    refundAmountMutable.postValue(Money(extraCents, transaction.amount!!.currency))
                    // Re-emits the same transaction so observers redraw with the refund amount.
                    transactionData.reemitValue()
                }

                delay(1000)
            }
        }
    }

    private fun startCountdown(start: Instant, expiry: Instant) {

        startTimeMutable.postValue(start)
        expiresAtMutable.postValue(expiry)

        // Measured from the wall clock now, so a 300 s window opened 40 s after start gives 260000
        // ms.
        val totalDuration = Duration.between(Instant.now(), expiry).toMillis()

        if (totalDuration > 0) {

            // measured from now rather than from the start timestamp

            val startMillis = SystemClock.elapsedRealtime()

            countdownTimer = java.util.Timer().apply {
                // First tick at once, then every 1000 ms on the Timer thread, hence postValue
                // rather than setValue.
                scheduleAtFixedRate(
                    object :
                        java.util.TimerTask() {
                        override fun run() {
                            val elapsed =
                                SystemClock.elapsedRealtime() -
                                        startMillis
                            val remaining = totalDuration - elapsed

                            remainingSecondsMutable.postValue(remaining)
                        }
                    },
                    0,
                    1000
                )
            }
        }
    }

    override fun updateTransaction(transaction: Transaction) {

        super.updateTransaction(transaction)

        val method = transaction.method!!

        // MONET and NAKA share one handler, CASH is built without the view model reference, and
        // every unlisted provider takes the mobile path.
        statusReceiver = when (method.provider) {
            PaymentProvider.SIA.providerName -> {
                MpasPaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted(), this
                )
            }

            PaymentProvider.MONET.providerName,
            PaymentProvider.NAKA.providerName -> {
                MonetPaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted(), this
                )
            }

            PaymentProvider.FLIK.providerName -> {
                FlikPaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted(), this
                )
            }

            PaymentProvider.RENBEZA.providerName -> {
                RenbeZaPaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted(), this
                )
            }

            PaymentProvider.CASH.providerName -> {
                CashPaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted()
                )
            }

            PaymentProvider.BANKART.providerName -> {
                BankartPaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted(), this
                )
            }

            else -> {

                // Expiry comes from TRANS_EXPIRES_ON as epoch-millis text, else timestamp plus
                // DEFAULT_TIMEOUT_SECS; text that is not a number makes toLong throw.
                val expiresOnStr = transaction.additionalData[
                    Transaction.AdditionalDataKeys.TRANS_EXPIRES_ON
                ] as String?

                val expiresOn = expiresOnStr?.toLong()
                    ?.let { Instant.ofEpochMilli(it) }
                    ?: (transaction.timestamp!!.plusSeconds(DEFAULT_TIMEOUT_SECS))

                startCountdown(transaction.timestamp!!, expiresOn)

                MobilePaymentHandler(
                    transactionRepository, remoteService, transaction,
                    isAlreadySubmitted(),
                    viewModelScope
                )
            }
        }

        // notifyReceiverStarted is skipped only for the mobile handler.
        if (statusReceiver !is MobilePaymentHandler) {
            notifyReceiverStarted()
        }

        if (transaction.isPaymentProvider(PaymentProvider.GOCRYPTO)) {
            // re-emits the transaction while it is underpaid
            runUnderpaymentChecker()
        }

        runConnectivityChecker()

        // Order matters: the flag is saved before charging, stop follows charge, and the result is
        // posted last; if charge throws, stop and postResult never run.
        viewModelScope.launch(
            Dispatchers.IO) {
            handle.set(alreadySubmittedKey, true)
            sendCashRegisterStart()
            statusReceiver!!.charge()
            sendCashRegisterStop()
            postResult()
        }
    }

    /**
     * GlobalScope lets the report outlive the view model; the cast throws if the current handler
     * is not a LocalTransactionReporter.
     */
    fun localExternalResultReceived(success: Boolean, data: Map<String, String>) {
        GlobalScope.launch(Dispatchers.IO) {
            (statusReceiver as LocalTransactionReporter).report(success, data)
        }
    }

    /**
     * The Timer runs outside coroutines, so it needs its own cancel; the polling loops end with
     * viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        countdownTimer?.cancel()
    }

    /**
     * Any exception from the remote cancel is caught and dropped, so the caller gets no failure
     * signal.
     */
    override fun cancelCurrentTransaction(forced: Boolean) {

        val transaction = currentTransaction

        viewModelScope.launch(
            Dispatchers.IO) {
            Logger.log { "Cancelling $transaction." }
            try {
                remoteService.cancelTransaction(transaction)
            } catch (e: Exception) {
            }
        }
    }

    companion object {

        /**
         * Expiry window used when the transaction carries no TRANS_EXPIRES_ON value.
         */
        private const val DEFAULT_TIMEOUT_SECS = 300L

    }
}
