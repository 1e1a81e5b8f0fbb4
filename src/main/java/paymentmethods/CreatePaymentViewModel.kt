/*
 * Drives a charge transaction from its start to a posted outcome. startTransaction marks the
 * transaction STARTED, gives it an id, and routes it by provider inside a background task. Online
 * and cash providers are simply marked PROCESSING, while every other provider goes through a
 * MobilePaymentHandler whose create step is bounded by a timeout. Each path that completes ends in
 * finishTransaction, which posts either the transaction as a one-shot Event or an error message
 * chosen from its status, then finishes loading.
 */
package paymentmethods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment.MobilePaymentHandler
import app.provider.PaymentProvider
import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout
import net.jalvovia.Logger
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.domain.model.Transaction.Status.KYC_PROCESSING
import si.raldetor.pos.android.domain.model.Transaction.Status.MAX_AMOUNT_EXCEEDED
import si.raldetor.pos.android.domain.model.Transaction.Status.MIN_AMOUNT_EXCEEDED
import si.raldetor.pos.android.domain.model.Transaction.Status.NO_CONNECTION
import si.raldetor.pos.android.domain.model.Transaction.Status.PROCESSING

open class CreatePaymentViewModel(settings: SettingsStore,
                             private val transactionRepository: TransactionRepository,
                             private val remoteService: RemoteService
) : CustomPaymentViewModel(remoteService, settings) {

    /**
     * Handle to the most recent background task; each startTransaction replaces it.
     */
    private var job: Job? = null

    private val mutableResult = MutableLiveData<Event<Transaction>>()
    /**
     * Read-only view of the result stream, given to observers.
     */
    val result: LiveData<Event<Transaction>> = mutableResult

    override fun updateTransaction(transaction: Transaction)
    {
        super.updateTransaction(transaction)
        // Runs after the superclass update and throws IllegalArgumentException if the amount is
        // null, so no charge is set up without an amount.
        requireNotNull(transaction.amount)
        transaction.operationType = Transaction.OperationType.CHARGE
    }

    fun startTransaction(transaction: Transaction) {
        transaction.status = Transaction.Status.STARTED
        // A null method throws here, before the background task starts, so the error is not caught
        // by the handler below.
        val method = transaction.method!!
        // The id is generated with the flag true only for RENBEZA.
        transaction.transactionId =
            Transaction.generateTransactionId(method.provider == PaymentProvider.RENBEZA.providerName)

        Logger.debug { "Creating transaction: $transaction" }
        // Any exception is logged and shown as data_loading_error; runBackgroundTask finishes loading.
        job = runBackgroundTask {
            try {
                val provider = transaction.method!!.provider
                // Providers in the group are checked first and cash second; any other provider is
                // treated as a mobile payment.
                if (PaymentProvider.PaymentProviderGroup.providers().contains(provider))
                    processOnlineTransaction(transaction)
                else if (provider == PaymentProvider.CASH.providerName)
                    processCashTransaction(transaction)
                else
                    doMobilePayment(transaction)
            } catch (e: Exception) {
                Logger.error(e)
                postError(R.string.data_loading_error)
            }
        }
    }

    open fun processOnlineTransaction(transaction: Transaction) {
        // Online and cash paths set PROCESSING directly, so finishTransaction always posts them as
        // results rather than errors.
        transaction.status = Transaction.Status.PROCESSING
        finishTransaction(transaction)

    }

    open fun processCashTransaction(transaction: Transaction) {
        transaction.status = Transaction.Status.PROCESSING
        finishTransaction(transaction)

    }

    open suspend fun doMobilePayment(transaction: Transaction) {
        // The handler is stored in the inherited statusReceiver field and bound to viewModelScope.
        statusReceiver = MobilePaymentHandler(transactionRepository, remoteService, transaction,false, viewModelScope)
        sendCashRegisterStart()
        // If create exceeds 15000 ms, withTimeout throws. The stop call still runs, and
        // startTransaction's catch reports the error.
        try {
            withTimeout(15000L,{(statusReceiver as MobilePaymentHandler).create()})
        } finally {
            sendCashRegisterStop()
        }

        // The outcome depends on the status left on the transaction once create returns.
        finishTransaction(transaction)
    }

    open fun finishTransaction(transaction: Transaction) {
        when (transaction.status) {
            PROCESSING, KYC_PROCESSING -> {
                // postValue allows this call from the background task; the Event wrapper carries
                // the transaction.
                mutableResult.postValue(Event(transaction))
            }
            else -> {
                // Maps the failure status to a message; for example, MIN_AMOUNT_EXCEEDED shows
                // min_amount_exceeded, while a status still at STARTED falls through to
                // data_loading_error.
                val msg = when (transaction.status) {
                    MIN_AMOUNT_EXCEEDED -> R.string.min_amount_exceeded
                    MAX_AMOUNT_EXCEEDED -> R.string.max_amount_exceeded
                    NO_CONNECTION -> R.string.offline_error
                    else -> R.string.data_loading_error
                }
                postError(msg)
            }
        }
        // Runs on both the success branch and the error branch.
        finishLoading()
    }
}
