package networkselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.emit
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The network selector: the customer picks the chain (UST_ETH, UST_PLY, UST_TRX) that the crypto
 * payment goes through; the choice is the currency sent to the backend, and the network's warning
 * follows.
 */
class NetworkSelectorViewModel(
    settings: SettingsStore,
    remoteService: RemoteService,
) : CustomPaymentViewModel(remoteService, settings) {

    private val networkWarningData = MutableLiveData<Event<Transaction>>()
    val networkWarning: LiveData<Event<Transaction>> = networkWarningData

    val languageRequest: LiveData<Event<Unit>>
        get() = languageEvent

    val transactionCompleted: LiveData<Event<Transaction>>
        get() = transactionEvents

    fun setTransaction(transaction: Transaction) = updateTransaction(transaction)

    fun selectNetwork(network: String) {
        val transaction = currentTransaction
        transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY] = network
        networkWarningData.emit(transaction)
    }
}
