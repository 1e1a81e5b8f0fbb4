package app.service

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.MerchantRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.store.SettingsStore
import client.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Settings

/**
 * ConfigurationService against the merchant backend stand-in (stubs/backend): the onboarding link it
 * decrypts, and the configuration it pulls from and pushes to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationServiceTest {
    @get:Rule val standIn = StandInBackend()
    private lateinit var settings: SettingsStore
    private lateinit var merchants: MerchantRepository
    private lateinit var methods: PaymentMethodRepository
    private lateinit var remote: RemoteService
    private lateinit var configuration: ConfigurationService

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        settings = SettingsStore(context)
        val database = TestDatabases.open(context)
        merchants = MerchantRepository(database)
        methods = PaymentMethodRepository(database)
        remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)), TransactionRepository(database), methods)
        configuration = ConfigurationService(settings, remote, CurrencyRepository(database), merchants, methods, null)
    }

    @Test
    fun onboardingLinkGivesTheTerminalAndThePulledConfigurationFillsTheStores() = runBlocking {
        val link = Uri.parse(standIn.backend.configurationLink("T-0001"))
        val iv = link.getQueryParameter("i")!!
        fun decrypted(name: String) = ConfigurationService.decrypt(iv, link.getQueryParameter(name)!!).toString(Charsets.UTF_8)
        assertEquals("T-0001", decrypted("ti"))
        assertEquals("terminal-secret-0001", decrypted("ts"))
        assertEquals("2300", Settings.fromJson(decrypted("c")).transactionReportCutTime)

        configuration.updateTerminalId(decrypted("ti"))
        configuration.updateTerminalSecret(decrypted("ts"))
        configuration.pullConfigFromRemote("en")

        assertEquals("M-1001", merchants.getMerchant()!!.id)
        val voidable = methods.getPaymentMethodsByOperation("VOID").map { it.methodId }
        assertTrue("pm-cash" in voidable)
        assertFalse("pm-flik" in voidable)
        assertEquals(listOf("5", "10", "15"), settings.getSettings().gratuityOptions)
    }

    @Test
    fun pushedConfigurationReachesTheBackendWithoutTheSecrets() = runBlocking {
        settings.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", requestSecret = "request-secret-0001"))

        configuration.pushConfiguration(Settings(
            terminalId = "T-0001", terminalSecret = "terminal-secret-0001", transactionReportCutTime = "0730",
            gratuityEnabled = true, gratuityOptions = listOf("7", "12"), gratuityOperators = listOf("Ana"),
        ))

        val pushed = remote.getTerminalConfiguration("en").gratuityConfiguration
        assertEquals(listOf("7", "12"), pushed.percentValues)
        assertEquals(listOf("Ana"), pushed.operators)
        val stored = standIn.backend.configuration("T-0001")
        assertEquals("07:30", stored.get("dailyReportTime").asString)
        assertFalse(stored.get("deviceConfiguration").toString().contains("terminal-secret-0001"))
    }
}
