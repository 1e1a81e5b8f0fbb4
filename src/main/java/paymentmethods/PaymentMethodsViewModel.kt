/*
 * Drives method selection for a transaction. When a transaction arrives, it loads stored methods
 * in the background, may sync the device clock from the server, and then either posts the list or
 * selects a method automatically. In kiosk mode a cancellable job selects a method after a delay,
 * and a manual selection cancels that job before starting the transaction. GO_CRYPTO and
 * SMART_GIFTY payments go to one-shot events instead of the inherited mobile payment flow.
 */
package paymentmethods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.ModelMappersKt
import app.provider.PaymentProvider
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.RemoteService
import app.renbeza.PosTerminalLauncher
import app.store.SettingsStore
import app.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import pos.SystemSettings
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.Transaction
import org.threeten.bp.Instant

class PaymentMethodsViewModel(
    private val timeService: SystemSettings?,
    private val settings: SettingsStore,
    private val remoteService: RemoteService,
    transactionRepository: TransactionRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val mpasClient: PosTerminalLauncher,
) : CreatePaymentViewModel(settings, transactionRepository, remoteService) {

    /**
     * Holds the pending kiosk auto-selection job, which is replaced on each setup and cancelled on
     * selection so only one timer can fire.
     */
    private var updateJob: Job? = null

    private val mutablePaymentMethods = MutableLiveData<List<PaymentMethod>>()
    val paymentMethods: LiveData<List<PaymentMethod>> = mutablePaymentMethods

    private val mutableCryptoTransaction = MutableLiveData<Event<Transaction>>()
    val cryptoTransaction: LiveData<Event<Transaction>> = mutableCryptoTransaction

    private val mutableSmartGiftyTransaction = MutableLiveData<Event<Transaction>>()
    val smartGiftyTransaction: LiveData<Event<Transaction>> = mutableSmartGiftyTransaction

    private fun loadPaymentMethods(): List<PaymentMethod> {
        return paymentMethodRepository.getAllPaymentMethods().map(ModelMappersKt::toPaymentMethod)
    }

    private fun isOnlyCards(): Boolean {
        // onlyCards is nullable, and null counts as false.
        return settings.blocking.onlyCards == true
    }

    private fun isUnattended(): Boolean {
        return kioskMode.value == true
    }

    private fun autoSelectMethod(methods: List<PaymentMethod>) {
        // Picks the first method whose provider is in
        // PaymentProvider.PaymentProviderGroup.providers(), so if none matches nothing is
        // selected.
        methods.firstOrNull { it.provider in PaymentProvider.PaymentProviderGroup.providers() }?.let {
            Logger.info { "Automatically selecting $it method" }
            selectPaymentMethod(it)
        }
    }

    private fun startUnattendedSetup(methods: List<PaymentMethod>) {
        // Cancelling first keeps a repeated updateTransaction from leaving an earlier timer
        // running.
        updateJob?.cancel()
        updateJob = viewModelScope.launch(Dispatchers.IO) {
            // With one method there is nothing to choose, so it is selected at once, while with
            // two or more the user gets 30000 ms first.
            if (methods.size > 1) {
                delay(30000L)
            }
            Logger.info { "Kiosk timeout triggered" }
            autoSelectMethod(methods)
        }
    }

    private suspend fun updateTime() {
        try {
            // Without a SystemSettings the server is not queried, and any failure is only logged
            // so method loading continues.
            val systemSettings = timeService ?: return
            val timestamp = remoteService.getServerTime()
            systemSettings.setTime(timestamp)
        } catch (e: Exception) {
            Logger.error("Time update failed", e)
        }
    }

    override fun updateTransaction(transaction: Transaction) {
        super.updateTransaction(transaction)

        Logger.info { "Started method selection screen with $transaction." }

        runBackgroundTask {
            val methods = loadPaymentMethods()

            // In only-cards mode a method is selected right away below, so the kiosk timer is
            // skipped.
            if (isUnattended() && !isOnlyCards())
                startUnattendedSetup(methods)

            if (mpasClient.isPosInstalled()) {
                updateTime()
            }

            // In only-cards mode the list is never posted, so paymentMethods observers receive
            // nothing.
            if (isOnlyCards()) {
                autoSelectMethod(methods)
            } else {
                mutablePaymentMethods.postValue(methods)
            }
        }
    }

    override suspend fun doMobilePayment(transaction: Transaction) {
        // The transaction's method must already be set, as selectPaymentMethod does, or the !!
        // throws.
        when (transaction.method!!.provider) {
            "GO_CRYPTO" -> {
                mutableCryptoTransaction.postValue(Event(transaction))
                return
            }
            "SMART_GIFTY" -> {
                mutableSmartGiftyTransaction.postValue(Event(transaction))
                return
            }
        }

        super.doMobilePayment(transaction)
    }

    fun selectPaymentMethod(method: PaymentMethod) {
        // Stops the kiosk timer so a manual choice is not followed by an automatic one.
        updateJob?.cancel()

        val transaction = currentTransaction
        transaction.method = method
        transaction.timestamp = Instant.now()
        transaction.status = Transaction.Status.IN_PREPARATION

        startTransaction(transaction)
    }
}
