/*
 * Backs a PIN-gated settings screen. It fills editable LiveData fields from stored settings or
 * from a scanned QR link, then validates, authenticates and pushes the edited configuration. A
 * successful PIN goes through handleSuccessfulAttempt, which sets the access flags and loads
 * stored settings through applySettings. A scanned link goes through applyDeepLink into the same
 * applySettings. save reads the fields back, checks them with isFormValid, verifies the
 * credentials, then writes and syncs the settings through the configuration service before
 * emitting finishEvent. One-shot results reach the view as Event values, and the remaining public
 * methods forward to the terminal launcher.
 */
package settings

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.pos.remote.CustomAuthClient
import app.service.ConfigurationService
import app.service.RemoteService
import app.renbeza.PosTerminalLauncher
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.emit
import app.viewmodel.requireValue
import app.viewmodel.isValidTime
import net.jalvovia.Logger
import pin.nav.PinAttemptState
import pos.SystemSettings
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.PinRequest
import si.raldetor.pos.android.domain.model.Settings
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SettingsViewModel(
    systemSettings: SystemSettings?,
    private val remoteService: RemoteService,
    private val authService: CustomAuthClient,
    private val configurationService: ConfigurationService,
    private val mpasClient: PosTerminalLauncher,
) : BaseViewModel() {
    private val mutableLoadResult: MutableLiveData<Event<Unit>> = MutableLiveData()

    val loadResult = mutableLoadResult as LiveData<Event<Unit>>

    val pinEntered: MutableLiveData<Boolean> = MutableLiveData(false)
    val pinEnteredLive = pinEntered as LiveData<Boolean>

    val adminView: MutableLiveData<Boolean> = MutableLiveData(false)
    val adminViewLive = adminView as LiveData<Boolean>

    val simpleViewUnlocked: MutableLiveData<Boolean> = MutableLiveData(false)
    val simpleViewUnlockedLive = simpleViewUnlocked as LiveData<Boolean>

    val pinRequestEvent: MutableLiveData<Event<PinRequest>> = MutableLiveData()
    val pinRequestEventLive = pinRequestEvent

    val pinFailedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val pinFailedEventLive = pinFailedEvent as LiveData<Event<Unit>>

    val finishEvent = MutableLiveData<Event<Unit>>()
    val finishEventLive = finishEvent as LiveData<Event<Unit>>

    /**
     * Built once at construction, so the three accepted PINs are those of the day the view model
     * was created, in the order todayPin, simpleViewPin, advancedViewPin.
     */
    private val pinRequest = PinRequest(
        R.string.settings,
        R.string.settings_subtitle,
        arrayOf(
            todayPin(),
            simpleViewPin(),
            advancedViewPin(),
        )
    )

    /**
     * The clock is synced only when system settings were supplied. Any failure fetching or setting
     * the server time is swallowed and leaves the device clock unchanged.
     */
    init {
        if (systemSettings != null) {
            runBackgroundTask {
                try {
                    val serverTime = remoteService.getServerTime()
                    systemSettings.setTime(serverTime)
                } catch (_: Exception) {
                }
            }
        }
    }

    val terminalId = MutableLiveData("")
    val terminalSecret = MutableLiveData("")
    val requestSecret = MutableLiveData("")

    val advertsDisabled = MutableLiveData<Boolean>()

    val kioskModeEnabled = MutableLiveData<Boolean>()

    val bluetoothPrinter = MutableLiveData<Boolean>()

    val printerCompatibilityMode = MutableLiveData<Boolean>()

    val remoteCashRegister = MutableLiveData<Boolean>()

    val highPrintDensity = MutableLiveData<Boolean>()

    val defaultCents = MutableLiveData<String>()

    val transactionReportCutTime = MutableLiveData<String>()

    val printTransactionReportTime = MutableLiveData<String>()

    val gratuityEnabled = MutableLiveData<Boolean>()

    val gratuityOperators = MutableLiveData<String>()

    val gratuityOptions = MutableLiveData<String>()

    val forceQrSlip = MutableLiveData<Boolean>()

    val finishTimeout = MutableLiveData<String>()

    val bluetoothPrinterChunkSize = MutableLiveData<String>()

    val onlyCards = MutableLiveData<Boolean>()

    val disableManualPayment = MutableLiveData<Boolean>()

    val disableManualVoid = MutableLiveData<Boolean>()

    val autoRebootTime = MutableLiveData<String>()

    val pinRequired = MutableLiveData(false)

    /** The form stays disabled until a PIN is entered. */
    val pinLocked: LiveData<Boolean> = pinEntered.map { !it }

    fun onFirstButtonClick() {
        refreshMpas()
    }

    fun onPrimaryButtonClick() {
        save()
    }

    private fun applyDeepLink(uri: Uri) {
        Logger.debug { "Configuring from link: $uri" }

        val data = uri.getQueryParameter("c")
        // All encrypted parameters share this one IV. A link without "i" throws here, and
        // onQrCodeScanned turns that into the invalid_config message.
        val iv = uri.getQueryParameter("i")!!
        val encryptedTerminalId = uri.getQueryParameter("ti")
        val encryptedTerminalSecret = uri.getQueryParameter("ts")
        val encryptedRequestSecret = uri.getQueryParameter("rs")

        // Credentials are applied only when all three are present, so a partial set changes none
        // of them.
        if (encryptedTerminalId != null && encryptedTerminalSecret != null && encryptedRequestSecret != null) {
            val decryptedTerminalId = ConfigurationService.decrypt(iv, encryptedTerminalId).toString(Charsets.UTF_8)
            val decryptedTerminalSecret = ConfigurationService.decrypt(iv, encryptedTerminalSecret).toString(Charsets.UTF_8)
            val decryptedRequestSecret = ConfigurationService.decrypt(iv, encryptedRequestSecret).toString(Charsets.UTF_8)

            terminalId.value = decryptedTerminalId
            terminalSecret.value = decryptedTerminalSecret
            requestSecret.value = decryptedRequestSecret
        }

        // This runs after the credentials block, so any credentials inside the JSON overwrite
        // those taken from the link's own parameters.
        if (data != null) {
            val jsonString = ConfigurationService.decrypt(iv, data).toString(Charsets.UTF_8)
            applySettings(Settings.fromJson(jsonString))
        }
    }

    // Five-digit PIN derived from the SHA-256 hash of today's date
    private fun todayPin(): String {
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

        val string = today
        val hash = MessageDigest.getInstance("SHA-256").digest(string.toByteArray())

        // Folds the first four hash bytes big-endian into an Int. Masking with 0xFF stops each
        // byte's sign from spreading, but the result is negative whenever the top bit of the first
        // byte is set.
        val firstFourBytes = hash.take(4).fold(0) { acc, byte -> (acc shl 8) or (byte.toInt() and 0xFF) }

        // rem keeps the sign of the dividend, so abs brings the result into 0..99999. For example,
        // -123456 rem 100000 gives -23456, which becomes 23456.
        val messageDigitsPinBithash = kotlin.math.abs(firstFourBytes.rem(100000))
        // Short values get leading zeros, so a remainder of 42 becomes "00042".
        return messageDigitsPinBithash.toString().padStart(5, '0')
    }

    private fun advancedViewPin(): String {
        // The pattern repeats the day, so 7 March gives "070307".
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMdd"))
    }

    private fun simpleViewPin(): String {
        // On 7 March this gives "0703".
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMM"))
    }

    /**
     * Each field is overwritten only when the incoming value is non-null, so missing entries keep
     * what the form already holds.
     */
    private fun applySettings(settings: Settings) {

        settings.terminalId?.also { terminalId.value = it }
        settings.terminalSecret?.also { terminalSecret.value = it }
        settings.requestSecret?.also { requestSecret.value = it }

        settings.advertsDisabled?.also { advertsDisabled.value = it }

        settings.kioskModeEnabled?.also { kioskModeEnabled.value = it }

        settings.bluetoothPrinter?.also { bluetoothPrinter.value = it }
        settings.printerCompatibilityMode?.also { printerCompatibilityMode.value = it }

        settings.remoteCashRegister?.also { remoteCashRegister.value = it }

        settings.highPrintDensity?.also { highPrintDensity.value = it }

        // Stored as text for the form. save turns it back into a Long, and isFormValid limits it
        // to 1–9 characters.
        settings.defaultCents?.also { defaultCents.value = it.toLong().toString() }

        // A blank stored cut time falls back to "0000", which lets the field pass the time check
        // in isFormValid.
        settings.transactionReportCutTime?.also { transactionReportCutTime.value = it.ifBlank { null } ?: "0000" }
        settings.printTransactionReportTime?.also { printTransactionReportTime.value = it }

        settings.gratuityEnabled?.also { gratuityEnabled.value = it }
        // Lists become comma-joined text, so ["5","10"] shows as "5,10". save splits on commas to
        // rebuild the list.
        settings.gratuityOperators?.also { gratuityOperators.value = it.joinToString(",") }
        settings.gratuityOptions?.also { gratuityOptions.value = it.joinToString(",") }

        settings.forceQrSlip?.also { forceQrSlip.value = it }

        settings.finishTimeout?.also { finishTimeout.value = it }

        // Round-trips through Int, so the field always shows a plain integer that save can parse
        // back.
        settings.bluetoothPrinterChunkSize?.also { bluetoothPrinterChunkSize.value = it.toInt().toString() }

        settings.onlyCards?.also { onlyCards.value = it }

        settings.disableManualPayment?.also { disableManualPayment.value = it }
        settings.disableManualVoid?.also { disableManualVoid.value = it }

        // A blank reboot time becomes "04:00:00", which matches the HH:mm:ss pattern isFormValid
        // requires.
        settings.autoRebootTime?.also { autoRebootTime.value = it.ifBlank { null } ?: "04:00:00" }
    }

    private fun handleSettingsApplied() {
        Logger.info("New settings successfully applied")
        // The success message travels through the same postError channel as errors, and the view
        // is closed right after.
        postError(R.string.settings_saved)
        finishEvent.emit()
    }

    private fun handleSuccessfulAttempt(pin: String?) {
        // Any accepted PIN unlocks the form. The simple-view PIN sets only this flag, because
        // neither check below matches it.
        pinEntered.value = true

        // The advanced PIN unlocks the simple view but not the admin view. Today's hashed PIN
        // unlocks both.
        if (pin == advancedViewPin()) {
            simpleViewUnlocked.value = true
        }

        if (pin == todayPin()) {
            simpleViewUnlocked.value = true
            adminView.value = true
        }

        // Stored settings are loaded only after unlocking, so the fields stay unset until a PIN
        // succeeds.
        applySettings(configurationService.getSettings())
    }

    private fun isFormValid(): Boolean {
        // The !! reads require every checked field to hold a value, normally put there by
        // applySettings. An unset field throws instead of returning false.
        if (defaultCents.value!!.isEmpty() || defaultCents.value!!.length > 9) return false
        if (!transactionReportCutTime.value!!.isValidTime()) return false
        if (printTransactionReportTime.value!!.isNotBlank() && !printTransactionReportTime.value!!.isValidTime()) return false
        if (bluetoothPrinterChunkSize.value!!.toIntOrNull() == null) return false

        if (gratuityEnabled.value!!) {
            // Operators must be comma-separated alphanumeric tokens, such as "ab,12". An empty
            // string or a trailing comma fails.
            if (!"^(([A-Za-z0-9]+,)*[A-Za-z0-9]+)$".toRegex().matches(gratuityOperators.value!!)) return false
            // Each option is one or two digits, so "5,10,15" passes and "100" fails.
            if (!"^([0-9]{1,2},)*([0-9]{1,2})$".toRegex().matches(gratuityOptions.value!!)) return false
            if (gratuityOptions.value!!.split(",").isEmpty()) return false
        }

        // Requires 24-hour HH:mm:ss, so "23:59:59" passes and "24:00:00" fails.
        if (!"^([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$".toRegex().matches(autoRebootTime.value!!)) return false

        if (listOf(
                terminalId.value,
                terminalSecret.value,
                requestSecret.value
            ).any { it.isNullOrBlank() }) return false

        return true
    }

    /**
     * Any exception from token retrieval counts as rejected credentials. The token itself is
     * discarded, since only the outcome matters here.
     */
    private suspend fun canAuthenticate(terminalId: String, terminalSecret: String): Boolean {
        return try {
            authService.getNewToken(terminalId, terminalSecret)
            return true
        } catch (_: Exception) {
            false
        }
    }

    fun save() {
        // Validation runs on the calling thread before any background work. An invalid form only
        // posts missing_values.
        if (!isFormValid()) {
            postError(R.string.missing_values)
            return
        }

        runBackgroundTask {
            val editedTerminalId = terminalId.value!!
            val editedTerminalSecret = terminalSecret.value!!
            val editedRequestSecret = requestSecret.value!!

            // Credentials are checked before anything is persisted, so rejected ones are never
            // stored.
            val canAuthenticate = canAuthenticate(editedTerminalId, editedTerminalSecret)
            if (!canAuthenticate) {
                postError(R.string.invalid_credentials)
                return@runBackgroundTask
            }

            // These writes happen before the push below, so if a later step fails, the new
            // credentials stay stored without markConfigured being called.
            configurationService.updateTerminalId(editedTerminalId)
            configurationService.updateTerminalSecret(editedTerminalSecret)
            configurationService.updateRequestSecret(editedRequestSecret)

            // gratuityType is always sent as 0. Fields without !! may be null and go out as such.
            val settings = Settings(
                advertsDisabled = advertsDisabled.value,
                kioskModeEnabled = kioskModeEnabled.value,
                remoteCashRegister = remoteCashRegister.value,
                highPrintDensity = highPrintDensity.value,
                defaultCents = defaultCents.value!!.toLong(),
                transactionReportCutTime = transactionReportCutTime.value,
                printTransactionReportTime = printTransactionReportTime.value,
                gratuityEnabled = gratuityEnabled.value,
                gratuityType = 0,
                gratuityOperators = gratuityOperators.value!!.split(","),
                gratuityOptions = gratuityOptions.value!!.split(","),
                bluetoothPrinter = bluetoothPrinter.value,
                printerCompatibilityMode = printerCompatibilityMode.value,
                forceQrSlip = forceQrSlip.value,
                finishTimeout = finishTimeout.value!!,
                bluetoothPrinterChunkSize = bluetoothPrinterChunkSize.value!!.toInt(),
                onlyCards = onlyCards.value,
                disableManualPayment = disableManualPayment.value,
                disableManualVoid = disableManualVoid.value,
                autoRebootTime = autoRebootTime.value,
            )

            // The settings are pushed, saved locally, pulled back from the remote and sent on, in
            // that order. The device is marked configured only when every step returns.
            try {
                configurationService.pushConfiguration(settings)
                configurationService.saveSettings(settings)
                configurationService.pullConfigFromRemote()
                configurationService.sendGoCryptoConfig()

                configurationService.markConfigured()
                handleSettingsApplied()
            } catch (ex: Exception) {
                Logger.error(message = "Configuration setup failed", throwable = ex)
                // The failure is logged and rethrown, so the success message and finishEvent are
                // skipped.
                throw ex
            }
        }
    }

    fun reloadSettings() {
        // Only signals observers. No settings are read here.
        mutableLoadResult.emit()
    }

    fun onPinEntryResult(pinEntryStatus: PinAttemptState.AttemptStatus, pin: String?) {
        when (pinEntryStatus) {
            PinAttemptState.AttemptStatus.SUCCESSFUL_ATTEMPT -> {
                handleSuccessfulAttempt(pin)
            }

            // No attempt yet, so the view is asked to show the PIN prompt with the precomputed
            // PINs.
            PinAttemptState.AttemptStatus.NOT_ATTEMPTED -> {
                pinRequestEvent.emit(pinRequest)
            }

            // Any status other than these three is ignored.
            PinAttemptState.AttemptStatus.FAILED_ATTEMPT -> {
                pinFailedEvent.emit()
            }

            else -> {
            }
        }
    }

    fun onQrCodeScanned(data: String?) {
        Logger.debug { "QR code scanned: $data" }
        // A null scan posts scan_error. Any exception while parsing, decrypting or applying the
        // link posts invalid_config.
        val error = if (data == null) {
            R.string.scan_error
        } else {
            try {
                applyDeepLink(Uri.parse(data))
                // Returning here skips the postError below, so a successful scan shows no message.
                return
            } catch (_: Exception) {
                R.string.invalid_config
            }
        }
        postError(error)
    }

    fun onCameraPermissionMissing() {
        postError(R.string.camera_permissions_missing)
    }

    fun canAccessAdmin(): Boolean {
        // adminView starts as false, so requireValue always has a value. Admin access also needs
        // the POS app to be installed.
        return adminView.requireValue() && mpasClient.isPosInstalled()
    }

    fun connectMpas() {
        mpasClient.openPosMain()
    }

    fun disconnectMpas() {
        mpasClient.openPosSettings()
    }

    fun resetMpas() {
        mpasClient.openPosReports()
    }

    /**
     * onFirstButtonClick routes here. Each of the four launcher methods opens one screen of the
     * POS app and keeps no state here.
     */
    fun refreshMpas() {
        mpasClient.openPosStart()
    }
}
