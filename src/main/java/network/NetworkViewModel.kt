package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.Event
import paymentmethods.CreatePaymentViewModel
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The network warning: shows what paying on the chosen network (the transaction's crypto currency)
 * means, and on continue creates the payment at the backend; the KYC screen follows, which hands on
 * to the payment once no KYC check is pending.
 */
class NetworkViewModel(
    settings: SettingsStore,
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
) : CreatePaymentViewModel(settings, transactionRepository, remoteService) {

    val networkCode: LiveData<String> = transaction.map {
        it.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY] as String
    }

    val navigateToKyc: LiveData<Event<Transaction>>
        get() = result

    val navigateToLanguage: LiveData<Event<Unit>>
        get() = languageEvent

    val transactionFinished: LiveData<Event<Transaction>>
        get() = transactionEvents

    fun onContinueClick() = startTransaction(currentTransaction)
}
