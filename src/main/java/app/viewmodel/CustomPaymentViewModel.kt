/*
 * Serves payment screens by holding the current Transaction in LiveData and publishing a one-time
 * event each time a cancel is requested. Every cancel path ends in cancelTransactionInternal,
 * which runs as a background task. It cancels a cash-register-created transaction remotely unless
 * forced, marks an unfinalized transaction CANCELLED and then posts the event. When statusReceiver
 * is a StatusNotificationReceiver, it is told of ready, started, done and remote transaction ids.
 * Cash register start and stop go out on EventBus only when the blocking setting's
 * remoteCashRegister is false.
 */
package app.viewmodel

import app.payment.LocalTransactionReporter
import app.payment.PaymentCommunicator
import app.payment.PaymentHandler
import app.payment.StatusNotificationReceiver
import app.service.RemoteService
import app.store.SettingsStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.CallbackServiceEvent
import org.greenrobot.eventbus.EventBus
import si.raldetor.pos.android.domain.model.Transaction

abstract class CustomPaymentViewModel(
    private val remoteService: RemoteService,
    private val settingsStore: SettingsStore
) : BaseViewModel(), PaymentCommunicator {

    protected var statusReceiver: PaymentHandler? = null

    protected val transactionData = MutableLiveData<Transaction>()
    val transaction: LiveData<Transaction>
        get() = transactionData

    protected val transactionEventData = MutableLiveData<Event<Transaction>>()
    val transactionEvents: LiveData<Event<Transaction>>
        get() = transactionEventData

    override fun send(data: LocalTransactionReporter.ExtLaunchParams) = handleLaunchParams(data)

    override fun onCleared() {
        super.onCleared()
        (statusReceiver as? StatusNotificationReceiver)?.started()
    }

    open fun cancelCurrentTransaction(forced: Boolean = false) {
        cancelTransactionInternal(currentTransaction, forced, null)
    }

    open fun cancelTransaction(forced: Boolean = false) = cancelCurrentTransaction(forced)

    // Leaving a screen before the payment started: the transaction is cancelled.
    fun closePayment() = cancelCurrentTransaction()

    open fun cancelTransaction(transaction: Transaction, forced: Boolean = false) {
        cancelTransactionInternal(transaction, forced, null)
    }

    open fun cancelTransactionInternal(transaction: Transaction, forced: Boolean, remoteTransactionId: String?) {
        // With a remote id given, only a transaction carrying that same remoteTransactionId is
        // cancelled; null skips the check, and every caller here passes null.
        if (remoteTransactionId != null && transaction.remoteTransactionId != remoteTransactionId) {
            return
        }
        runBackgroundTask {
            // forced skips only the remote cancel; the status change and the event still happen.
            if (!forced && transaction.createdBy == Transaction.CreatedBy.REMOTE_CASH_REGISTER) {
                remoteService.cancelTransaction(transaction)
            }
            // A finalized transaction keeps its status but still gets the event, so observers hear
            // of every cancel request.
            if (!transaction.isFinalized()) {
                transaction.status = Transaction.Status.CANCELLED
            }
            transactionEventData.postValue(Event(transaction))
        }
    }

    /**
     * Throws NullPointerException while transaction holds no value, so the cancel calls without a
     * transaction argument need updateTransaction to have run first.
     */
    val currentTransaction: Transaction
        get() = transaction.value!!

    open fun updateTransaction(transaction: Transaction) {
        // Sets the value directly, so this must run on the main thread, unlike the postValue calls
        // on the cancel path.
        transactionData.value = transaction
    }

    fun updateLangCode(newLangCode: String) {
        // Does nothing when no transaction is set; it changes the held object in place, so
        // observers are not notified.
        transactionData.value?.langCode = newLangCode
    }

    fun sendCashRegisterStart() {
        if (settingsStore.blocking.remoteCashRegister == false) {
            EventBus.getDefault().post(CallbackServiceEvent(CallbackServiceEvent.Action.START))
        }
    }

    fun sendCashRegisterStop() {
        if (settingsStore.blocking.remoteCashRegister == false) {
            EventBus.getDefault().post(CallbackServiceEvent(CallbackServiceEvent.Action.STOP))
        }
    }

    fun notifyReceiverReady() {
        (statusReceiver as? StatusNotificationReceiver)?.ready()
    }

    fun notifyReceiverDone() {
        (statusReceiver as? StatusNotificationReceiver)?.done()
    }

    fun notifyReceiverStarted() {
        (statusReceiver as? StatusNotificationReceiver)?.started()
    }

    fun notifyReceiverTransactionId(remoteTransId: String) {
        (statusReceiver as? StatusNotificationReceiver)?.transactionId(remoteTransId)
    }
}
