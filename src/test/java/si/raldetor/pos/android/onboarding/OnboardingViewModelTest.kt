package si.raldetor.pos.android.onboarding

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.MerchantRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.ConfigurationService
import app.service.RemoteService
import app.store.SettingsStore
import client.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renbeza.PaymentServerStandIn
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.onboarding.OnboardingViewModel.Companion.SetupStep

/**
 * Onboarding configures the terminal from the backend stand-in's configuration link: the
 * credentials are checked at the backend, stored, the merchant is pulled, and the terminal counts
 * as configured; without the payment-server app the install step follows, with it the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingViewModelTest {
    @get:Rule val standIn = StandInBackend()
    private lateinit var context: Application
    private lateinit var configuration: ConfigurationService
    private lateinit var merchants: MerchantRepository
    private lateinit var auth: CustomAuthClient

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        val settings = SettingsStore(context)
        val database = TestDatabases.open(context)
        merchants = MerchantRepository(database)
        val methods = PaymentMethodRepository(database)
        auth = CustomAuthClient(ApiClient(), settings)
        val remote = RemoteService(CustomPosClient(ApiClient(), auth), TransactionRepository(database), methods)
        configuration = ConfigurationService(settings, remote, CurrencyRepository(database), merchants, methods, null)
    }

    private fun OnboardingViewModel.awaitStep(vararg steps: SetupStep): SetupStep {
        val deadline = System.currentTimeMillis() + 15_000
        while (step.value !in steps && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return step.value!!
    }

    @Test
    fun theScannedLinkConfiguresTheTerminalThenThePaymentAppIsInstalled() {
        val model = OnboardingViewModel(context, configuration, auth, SavedStateHandle())
        model.setLanguage("en")
        assertEquals(SetupStep.QR_SCAN, model.step.value)
        assertFalse(configuration.isConfigured)

        model.onQrScanned(standIn.backend.configurationLink("T-0001"))

        assertEquals(SetupStep.INSTALL_RENBEZA, model.awaitStep(SetupStep.INSTALL_RENBEZA, SetupStep.QR_SCAN))
        assertTrue(configuration.isConfigured)
        assertEquals("T-0001", configuration.getSettings().terminalId)
        assertEquals("M-1001", merchants.getMerchant()!!.id)

        PaymentServerStandIn.install(context)
        model.resumeDeepLink()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SetupStep.CONFIGURING_RENBEZA, model.step.value)
        assertNotNull(model.home.value!!.getContentIfNotHandled())
    }

    @Test
    fun aTamperedLinkLeavesTheTerminalUnconfigured() {
        val model = OnboardingViewModel(context, configuration, auth, SavedStateHandle())
        val link = Uri.parse(standIn.backend.configurationLink("T-0001"))
        // The secret of another link (another IV) fails the decryption with this link's IV.
        val other = Uri.parse(standIn.backend.configurationLink("T-0001"))
        val forged = link.buildUpon().clearQuery().apply {
            link.queryParameterNames.forEach { name ->
                appendQueryParameter(name, if (name == "ts") other.getQueryParameter("ts") else link.getQueryParameter(name))
            }
        }.build()

        model.configureFromLink(forged)

        assertEquals(SetupStep.CONFIGURING_ELLYPOS, model.step.value)
        assertEquals(SetupStep.QR_SCAN, model.awaitStep(SetupStep.INSTALL_RENBEZA, SetupStep.QR_SCAN, SetupStep.CONFIGURING_RENBEZA))
        assertFalse(configuration.isConfigured)
        assertTrue(configuration.getSettings().terminalId.isNullOrEmpty())
    }
}
