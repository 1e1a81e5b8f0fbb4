package app.service

import android.util.Base64
import app.mapping.ModelMappersKt
import app.provider.PaymentProvider
import app.repository.CurrencyRepository
import app.repository.MerchantRepository
import app.repository.PaymentMethodRepository
import app.security.KeyProvider
import app.store.SettingsStore
import org.threeten.bp.Instant
import com.google.gson.Gson
import com.google.gson.JsonParser
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import pos.SystemSettings
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings

class ConfigurationService(
    private val settingsStore: SettingsStore,
    private val remoteService: RemoteService,
    private val currencyRepository: CurrencyRepository,
    private val merchantRepository: MerchantRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val timeZoneStore: SystemSettings?
) {
    suspend fun applyClientConfig() {
        val settings = settingsStore.getSettings()

        // The settings are read once above, so both version checks use the same snapshot. Version
        // 0 runs both saves in order (1 with kycConfigured false, then 2 with isConfigured true).
        // Version 1 runs only the second save, and 2 or higher runs neither. A null version throws
        // here.
        if (settings.clientConfigVersion!! < 1) {
            settingsStore.save(Settings(clientConfigVersion = 1, kycConfigured = false))
        }

        if (settings.clientConfigVersion!! < 2) {
            settingsStore.save(Settings(
                clientConfigVersion = 2,
                isConfigured = true
            ))
        }
    }

    suspend fun sendGoCryptoConfig() {
        // Only the first method whose provider matches the GOCRYPTO provider name is used. If none
        // matches, nothing is sent.
        val goCryptoMethod = paymentMethodRepository.getAllPaymentMethods()
            .firstOrNull { it.provider == PaymentProvider.GOCRYPTO.providerName }
        goCryptoMethod?.let {
            remoteService.configureKyc(it.methodId, listOf("ELLY"))
        }
    }

    fun getSettings(): Settings = settingsStore.blocking

    val terminalId2: String?
        get() = getSettings().terminalId

    /** Returns true when terminal id, terminal secret and request secret are all non-blank. */
    private fun hasCredentials(settings: Settings): Boolean {
        // All three must be non-null and non-blank. For example, terminalId "T1" with
        // terminalSecret "  " gives false.
        return listOf(
            settings.terminalId,
            settings.terminalSecret,
            settings.requestSecret
        ).all { !it.isNullOrBlank() }
    }

    /** Client config versions 0 and 1 have no stored setup flag, so the credentials decide. */
    val isConfigured: Boolean
        get() {
            val settings = settingsStore.blocking
            // A null version maps to -1 and so falls to the else branch. There a missing stored
            // flag reads as false; for example, version 2 with isConfigured null gives false.
            return when (settings.clientConfigVersion ?: -1L) {
                0L, 1L -> hasCredentials(settings)
                else -> settings.isConfigured ?: false
            }
        }

    suspend fun pullConfigFromRemote(language: String? = null) {
        // With no explicit language, the code of the current value of LanguageManager's language
        // flow is used for both remote calls.
        val lang = language ?: LanguageManager.languageFlow.value.code
        val merchant = remoteService.getMerchant(lang)

        // The currency table is cleared before the merchant's default currency is written.
        currencyRepository.deleteAllCurrencies()
        currencyRepository.insertCurrency(ModelMappersKt.toCurrencyRecord(merchant.defaultCurrency))
        currencyRepository.deleteCurrency(merchant.defaultCurrency.code)

        merchantRepository.saveMerchant(ModelMappersKt.toMerchantRecord(merchant))
        // The time zone is only pushed when a SystemSettings instance was supplied.
        timeZoneStore?.setTimeZone(merchant.timezone)

        // All stored payment methods are dropped before the per-operation fetch below rebuilds
        // them.
        paymentMethodRepository.deleteAllPaymentMethods()

        val operations = listOf(
            RemoteOperationType.VOID,
            RemoteOperationType.REFUND,
            RemoteOperationType.CHARGE,
            RemoteOperationType.PRINT_SLIP
        )
        // This makes one remote call per operation, in the listed order. The operation's value is
        // sent to the server, while its name is what gets stored against each method. A method
        // returned for several operations is processed once per operation.
        operations.forEach { operation ->
            val methods = remoteService.getPaymentMethods(operation.value)
            methods.forEach { methodDto ->
                paymentMethodRepository.insertPaymentMethod(ModelMappersKt.toPaymentMethodRecord(methodDto))
                paymentMethodRepository.deletePaymentMethod(methodDto.id)
                paymentMethodRepository.addOperation(methodDto.id, operation.name)
            }
        }

        // The terminal configuration is fetched only after the merchant and payment methods are
        // stored. Only its gratuity fields and slip location are saved.
        val client = remoteService.getTerminalConfiguration(lang)
        settingsStore.save(
            Settings(
                gratuityEnabled = client.gratuityConfiguration.isEnabled,
                gratuityOptions = client.gratuityConfiguration.percentValues,
                gratuityOperators = client.gratuityConfiguration.operators,
                printSlipLocation = client.printSlipLocation
            )
        )
    }

    /**
     * By default this pushes the currently stored settings.
     */
    suspend fun pushConfiguration(settings: Settings = getSettings()) {
        // The cut time, gratuityEnabled and gratuityOptions must be non-null or this throws. A
        // blank cut time such as "" or "  " is sent as "0000".
        val transactionReportCutTime = settings.transactionReportCutTime!!
        val cutTime = if (transactionReportCutTime.isBlank()) "0000"
        else transactionReportCutTime
        val gratuityEnabled = settings.gratuityEnabled!!
        val gratuityOptions = settings.gratuityOptions!!
        // When gratuity is disabled, both the percent values and the operators go out as null.
        // gratuityOptions must still be non-null, because it is read above regardless.
        var gratuityPercentValues = if (gratuityEnabled) gratuityOptions else null
        var gratuityOperators = if (gratuityEnabled) settings.gratuityOperators else null

        val gson = Gson()
        // The full Settings object is serialized and re-parsed so that single keys can be dropped.
        // Gson omits null fields by default, and removing a key that is absent does nothing.
        val fullJson = gson.toJson(settings)

        val jsonObj = JsonParser.parseString(fullJson).asJsonObject

        // Secrets are not sent with the configuration
        jsonObj.remove("terminalSecret")
        jsonObj.remove("requestSecret")
        jsonObj.remove("publicKey")
        jsonObj.remove("pin")

        val configuration = gson.toJson(jsonObj)

        remoteService.updateConfiguration(
            transactionReportCutTime = cutTime,
            gratuityEnabled = gratuityEnabled,
            gratuityPercentValues = gratuityPercentValues,
            gratuityOperators = gratuityOperators,
            printSlipLocation = false,
            softposVersion = "softpos:2.1.24",
            configuration = configuration
        )
    }

    /**
     * runBlocking blocks the calling thread until the save completes.
     */
    fun saveSettings(settings: Settings) = runBlocking {
        settingsStore.save(settings)
    }

    suspend fun setInstallationId() {
        if (settingsStore.getSettings().installationId.isNullOrBlank()) {
            // This builds a 10-character string of random digits 0–9, so it may start with 0. An
            // existing non-blank id is never replaced.
            val installationId = (1..10).map { (0..9).random() }.joinToString("")
            val settings = Settings(installationId = installationId)
            settingsStore.save(settings)
        }
    }

    companion object Crypto {
        /**
         * Both arguments are Base64. The decoded message must hold the ciphertext followed by a
         * 128-bit GCM tag. doFinal throws if the tag does not verify against the key from
         * KeyProvider.
         */
        fun decrypt(iv: String, message: String): ByteArray {
            val key = SecretKeySpec(KeyProvider.getKey(), "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val ivBytes = Base64.decode(iv, Base64.DEFAULT)
            val spec = GCMParameterSpec(128, ivBytes)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            return cipher.doFinal(Base64.decode(message, Base64.DEFAULT))
        }
    }

    /**
     * This blocks the calling thread until the flag is saved.
     */
    fun markConfigured() = runBlocking {
        settingsStore.save(Settings(isConfigured = true))
    }

    suspend fun updateKycConfigured() {
        val settings = Settings().apply {
            kycConfigured = true
        }
        settingsStore.save(settings)
    }

    /**
     * This setter and the three below each save a Settings holding one field, blocking the caller
     * until the save returns.
     */
    fun updateRequestSecret(requestSecret: String) = runBlocking {
        settingsStore.save(Settings(requestSecret = requestSecret))
    }

    fun updateAppId(appId: String) = runBlocking {
        settingsStore.save(Settings(appId = appId))
    }

    fun updateTerminalId(terminalId: String) = runBlocking {
        settingsStore.save(Settings(terminalId = terminalId))
    }

    fun updateTerminalSecret(terminalSecret: String) = runBlocking {
        settingsStore.save(Settings(terminalSecret = terminalSecret))
    }

    suspend fun updateLastServerConfigRefresh() {
        val settings = Settings().apply {
            // The value is stored as epoch milliseconds from the current instant.
            lastServerConfigRefresh = Instant.now().toEpochMilli()
        }
        settingsStore.save(settings)
    }

}
