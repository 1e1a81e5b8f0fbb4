/*
 * Holds the main activity's UI state as LiveData: the merchant streamed from the repository,
 * settings, the active language, a busy flag, a pending request, a remote transaction id and deep
 * links. The language choice is merged in languageMediator, where a set current language wins over
 * the default. When a terminal controller is present, onResume locks down system keys and bars on
 * a background job, the submit calls disable the power key, and restoreSystemKeys turns keys back
 * on. Merchant collection starts in init and runs for the life of viewModelScope.
 */
package si.raldetor.pos.android.activity

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dto.MerchantDto
import app.mapping.ModelMappersKt
import app.repository.MerchantRepository
import app.repository.PaymentMethodRepository
import app.service.EcrPaymentService
import app.service.LanguageManager
import app.store.SettingsStore
import app.viewmodel.BasicViewModel
import app.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pos.SystemSettings
import si.raldetor.pos.android.domain.model.Language
import si.raldetor.pos.android.domain.model.Merchant
import si.raldetor.pos.android.domain.model.PaymentMethod

class MainActivityViewModel(
    private val languageManager: LanguageManager,
    private val ecrPaymentService: EcrPaymentService,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val terminalController: SystemSettings?,
    merchantRepository: MerchantRepository,
    settingsStore: SettingsStore,
) : BasicViewModel() {

    /**
     * Set by onResume so that cancelResumeJob can stop the latest pass; each onResume replaces it
     * without cancelling the previous job.
     */
    private var resumeJob : Job? = null

    /**
     * Written from the IO collector with postValue; this field is public and mutable, while
     * merchant exposes the same data read-only.
     */
    val merchantData = MutableLiveData<Merchant?>()
    val merchant: LiveData<Merchant?> = merchantData
    val settings = settingsStore.observable.asLiveData()
    val currentLanguage = languageManager.currentLanguage.asLiveData()
    val defaultLanguage = LanguageManager.languageFlow.asLiveData()

    // Combined default/current language selection
    val languageMediator = MediatorLiveData<Language?>()

    // Busy flag toggled by startLoading/finishLoading
    private val busyData = MutableLiveData(false)
    val busy2 : LiveData<Boolean> = busyData

    private val pendingRequestData = MutableLiveData<String?>(null)
    val pendingRequest : LiveData<String?> = pendingRequestData
    private val remoteTransactionData = MutableLiveData<String?>(null)
    val remoteTransactionId: LiveData<String?> = remoteTransactionData

    private val deepLinkData = MutableLiveData<Event<Uri>>()
    val deepLink: LiveData<Event<Uri>> = deepLinkData

    /**
     * Read once at construction, so later settings changes do not update it; an unset flag is
     * false.
     */
    val kioskMode2: LiveData<Boolean> = MutableLiveData<Boolean>(settingsStore.blocking.kioskModeEnabled == true)

    inner class LanguageChangeAction : Function1<Language?, Unit> {
        override fun invoke(language: Language?) { onLanguageChanged(language) }
        fun onLanguageChanged(language: Language?) {
            // If no current language has been emitted yet, the default's value is used even though
            // this observer fired; otherwise the emitted language is taken, even when it is null.
            languageMediator.value = when(currentLanguage.value) {
                null -> defaultLanguage.value
                else -> language
            }
        }
    }

    inner class DefaultLanguageChangeAction : Function1<Language?, Unit> {
        override fun invoke(language: Language?) { onDefaultLanguageChanged(language) }
        fun onDefaultLanguageChanged(language: Language?) {
            // Defaults reach the mediator only while no current language is set, so a chosen
            // language is never overwritten by a change to the default.
            when(currentLanguage.value) {
                null -> languageMediator.value = language
                else -> { }
            }
        }
    }

    // Observer wrapper that compares equal by the wrapped function
    private class FunctionObserver<T>(private val function: (T)->Unit) : Observer<T> {
        override fun onChanged(data: T) = function(data)
        /**
         * Equality is delegated to the wrapped function's equals. MediatorLiveData.addSource
         * throws if a source is re-added with an observer that is not equal to the one already
         * registered.
         */
        override fun equals(obj: Any?) = obj is FunctionObserver<*> && this.function == obj.function
        override fun hashCode() = function.hashCode()
    }

    /**
     * Reads the current value, so a postValue from startLoading or finishLoading that has not yet
     * been delivered on the main thread is not reflected.
     */
    fun isBusy() = busyData.value == true

    fun cancelResumeJob() {
        resumeJob?.cancel()
    }

    // Applies status bar and system key settings according to kiosk mode
    fun onResume() {
        if (terminalController == null) return
        // The body runs once. Its only pass has i == 0, so it ends with a one-second delay that
        // keeps the job active, and cancellable, for that second.
        resumeJob = viewModelScope.launch(Dispatchers.IO) {
            repeat(1) { i ->
                val kioskMode = kioskMode.value!!
                terminalController?.showStatusBar(!kioskMode)
                terminalController?.enableStatusBar(false)
                terminalController?.showNavigationBar(true)
                terminalController?.enableBackKey(true)
                terminalController?.enableHomeKey(false)
                terminalController?.enableRecentKey(false)
                terminalController?.enableVolumeKey(false)

                if (i == 0) {
                    delay(1000)
                }
            }
        }
    }

    fun onDeepLink(data: Uri) {
        // Uses setValue, so it must be called on the main thread; each call wraps the Uri in a new
        // Event.
        this.deepLinkData.value = Event(data)
    }

    fun submitRequest(request: String) {
        // The power key stays disabled until restoreSystemKeys enables it again; with no
        // controller, only the request is stored.
        terminalController?.enablePowerKey(false)
        pendingRequestData.value = request
    }

    // Drops a request that was not taken up, so later screens do not act on it.
    fun clearPendingRequest() {
        pendingRequestData.value = null
    }

    fun submitRemoteTransaction(remoteTransactionId: String) {
        terminalController?.enablePowerKey(false)
        remoteTransactionData.value = remoteTransactionId
    }

    fun getSmartGiftyPaymentMethods(): List<PaymentMethod> {
        return paymentMethodRepository.getAllPaymentMethods()
            .filter {
                // This is an exact, case-sensitive match; other providers are dropped before
                // mapping.
                it.provider == "SMART_GIFTY"
            }
            .map(ModelMappersKt::toPaymentMethod)
    }

    fun reloadLanguage() {
        languageManager.clearPaymentLanguage()
    }

    override fun restoreSystemKeys() {
        super.restoreSystemKeys()
        // Turns back on the home key, recent key, status bar and power key, which onResume and the
        // submit calls disable.
        terminalController?.enableHomeKey(true)
        terminalController?.enableRecentKey(true)
        terminalController?.enableStatusBar(true)
        terminalController?.enablePowerKey(true)
    }

    fun getLang(): String = runBlocking {
        // Falls back to the global language flow's current value when the mediator has not
        // received a language yet.
        languageMediator.value?.code ?: LanguageManager.languageFlow.value.code
    }

    override fun finishLoading() {
        // postValue allows calls from any thread; a quick start/finish pair may be coalesced, so
        // observers can see only the last posted value.
        busyData.postValue(false)
    }

    override fun startLoading() {
        busyData.postValue(true)
    }

    init {
        // Registered in init, below the property initializers, so currentLanguage and
        // defaultLanguage already exist. The mediator only receives values while it has an active
        // observer.
        languageMediator.addSource(currentLanguage, FunctionObserver(LanguageChangeAction()))
        languageMediator.addSource(defaultLanguage, FunctionObserver(DefaultLanguageChangeAction()))

        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs on IO until viewModelScope is cancelled; each emission is mapped and
            // posted.
            merchantRepository.merchantLiveData.collect(MerchantCollector())
        }
    }

    private inner class MerchantCollector : FlowCollector<MerchantDto?> {
        override suspend fun emit(value: MerchantDto?) {
            setMerchantData(value)
        }

        fun setMerchantData(merchant: MerchantDto?) {
            // A null DTO posts a null merchant, which clears the previous one.
            merchantData.postValue(merchant?.let(ModelMappersKt::toMerchant))
        }
    }
}
