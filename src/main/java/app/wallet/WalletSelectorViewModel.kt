/*
 * Extends the payment-creation view model with wallet selection and a kiosk-mode inactivity
 * timeout. Each transaction update, and each finish whose status is not PROCESSING, restarts a
 * 30-second timer that cancels the current transaction; choosing a wallet stops the timer. Picking
 * LNX or UST emits the network-selection event instead of starting payment, while any other wallet
 * name is stored and the transaction started.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.store.SettingsStore
import app.repository.TransactionRepository
import app.service.RemoteService
import app.viewmodel.Event
import app.viewmodel.emit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import paymentmethods.CreatePaymentViewModel
import si.raldetor.pos.android.domain.model.Transaction

class WalletSelectorViewModel(
    settings: SettingsStore,
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
) : CreatePaymentViewModel(settings, transactionRepository, remoteService) {
    private var timeoutJob: Job? = null

    private val mutableState = MutableLiveData<Event<Unit>>()

    val state: LiveData<Event<Unit>> = mutableState

    fun languageSelectionEvent(): LiveData<Event<Unit>> = languageEvent

    fun paymentStartEvent(): LiveData<Event<Transaction>> = result

    fun transactionResultEvent(): LiveData<Event<Transaction>> = transactionEvents

    /**
     * Alias of state, which clearState fires after LNX or UST is selected.
     */
    fun networkSelectionEvent(): LiveData<Event<Unit>> = state

    private fun clearState() {
        mutableState.emit()
    }

    private fun startTimeout() {
        // Cancels any pending timer first so at most one timeout is active; outside kiosk mode the
        // timer is simply stopped.
        timeoutJob?.cancel()

        if (kioskMode.value == true) {
            timeoutJob = viewModelScope.launch(Dispatchers.Main) {
                delay(30000L)

                Logger.info { "Cancelling transaction due to kiosk timeout." }

                cancelCurrentTransaction()
            }
        }
    }

    override fun updateTransaction(transaction: Transaction) {
        super.updateTransaction(transaction)

        startTimeout()
    }

    override fun finishTransaction(transaction: Transaction) {
        if (transaction.status != Transaction.Status.PROCESSING) {
            startTimeout()
        }

        super.finishTransaction(transaction)
    }

    fun selectWallet(wallet: String) {
        timeoutJob?.cancel()

        val transaction = transaction.value!!

        // These two codes are stored as the currency with the wallet key removed, and other names
        // the reverse, so only one of the two keys stays set.
        if (wallet in listOf("LNX", "UST")) {
            transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY] = wallet
            transaction.additionalData.remove(Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_WALLET)

            clearState()
        } else {
            transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_WALLET] = wallet
            transaction.additionalData.remove(Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY)

            startTransaction(transaction)
        }
    }
}
