package si.raldetor.pos.android.onboarding

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.pos.remote.CustomAuthClient
import app.service.ConfigurationService
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.emit
import net.jalvovia.Logger
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Settings

/**
 * First run: the terminal is configured from the configuration link (scanned as a QR code or
 * opened as a deep link), then the payment-server app is installed if it is missing, then the
 * terminal goes to its home screen.
 */
class OnboardingViewModel(
    private val context: Context,
    private val configurationService: ConfigurationService,
    private val authClient: CustomAuthClient,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    private val stepData = MutableLiveData(handle.get<SetupStep>(STEP_KEY) ?: SetupStep.QR_SCAN)
    val step: LiveData<SetupStep>
        get() = stepData

    /** Scan the configuration QR code (again). */
    val retry = MutableLiveData<Event<Unit>>()

    /** Open the store page of the payment-server app. */
    val finished = MutableLiveData<Event<Unit>>()

    /** The setup is done: on to the home screen. */
    val home = MutableLiveData<Event<Unit>>()

    /** The terminal is to be configured by hand in the settings. */
    val renbezaInstall = MutableLiveData<Event<Unit>>()

    private var language: String? = null

    fun setLanguage(languageCode: String?) {
        language = languageCode
    }

    fun requestRetry() {
        retry.emit()
    }

    fun requestFinish() {
        finished.emit()
    }

    fun requestContinue() {
        when (stepData.value) {
            SetupStep.QR_SCAN -> renbezaInstall.emit()
            SetupStep.INSTALL_RENBEZA -> finishSetup()
            else -> {}
        }
    }

    fun onQrScanned(data: String?) {
        if (data == null) {
            postError(R.string.scan_error)
        } else {
            configureFromLink(Uri.parse(data))
        }
    }

    fun configureFromLink(uri: Uri) {
        handle[STEP_KEY] = SetupStep.CONFIGURING_ELLYPOS
        stepData.value = SetupStep.CONFIGURING_ELLYPOS
        runBackgroundTask {
            try {
                configure(uri)
            } catch (e: Exception) {
                Logger.error("Configuration from link failed", e)
                postError(R.string.invalid_config)
                setStep(SetupStep.QR_SCAN)
                return@runBackgroundTask
            }
            if (isRenbezaInstalled()) {
                finishSetup()
            } else {
                setStep(SetupStep.INSTALL_RENBEZA)
            }
        }
    }

    /** Back from the store: the setup goes on once the payment-server app is there. */
    fun resumeDeepLink() {
        if (stepData.value == SetupStep.INSTALL_RENBEZA && isRenbezaInstalled()) {
            finishSetup()
        }
    }

    fun showStoreInstallError() {
        postError(R.string.store_install_error)
    }

    fun showCameraPermissionsMissing() {
        postError(R.string.camera_permissions_missing)
    }

    private suspend fun configure(uri: Uri) {
        val iv = uri.getQueryParameter("i")!!
        fun decrypted(name: String) = ConfigurationService.decrypt(iv, uri.getQueryParameter(name)!!).toString(Charsets.UTF_8)

        val terminalId = decrypted("ti")
        val terminalSecret = decrypted("ts")
        // Refused credentials throw here, before anything is stored.
        authClient.getNewToken(terminalId, terminalSecret)

        configurationService.updateTerminalId(terminalId)
        configurationService.updateTerminalSecret(terminalSecret)
        configurationService.updateRequestSecret(decrypted("rs"))
        if (uri.getQueryParameter("c") != null) {
            configurationService.saveSettings(Settings.fromJson(decrypted("c")))
        }
        configurationService.pullConfigFromRemote(language)
        configurationService.markConfigured()
        Logger.info("Terminal $terminalId configured from link")
    }

    private fun finishSetup() {
        setStep(SetupStep.CONFIGURING_RENBEZA)
        home.emit()
    }

    private fun setStep(step: SetupStep) {
        handle[STEP_KEY] = step
        stepData.postValue(step)
    }

    private fun isRenbezaInstalled(): Boolean = try {
        context.packageManager.getPackageInfo(RENBEZA_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val STEP_KEY = "step"
        private const val RENBEZA_PACKAGE = "io.renbeza"

        enum class SetupStep {
            CONFIGURING_ELLYPOS,
            QR_SCAN,
            INSTALL_RENBEZA,
            CONFIGURING_RENBEZA,
        }
    }
}
