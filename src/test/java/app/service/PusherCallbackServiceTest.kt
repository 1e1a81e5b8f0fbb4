package app.service

import android.app.Application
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
import com.google.gson.JsonParser
import events.TransactionStartEvent
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pusher.PusherStandIn
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Settings

/**
 * A remote payment that the cash register starts at the merchant backend stand-in reaches
 * PusherCallbackService through the Pusher stand-in (stubs/pusher), which starts the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PusherCallbackServiceTest {
    private val pusher = PusherStandIn.start(0, "test-app-key")
    @get:Rule val standIn = StandInBackend(pusher)

    @After
    fun stop() {
        pusher.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun startPaymentEventFromTheBackendOpensThePaymentScreenWithTheRemoteId() {
        System.setProperty(PusherCallbackService.KEY_PROPERTY, "test-app-key")
        System.setProperty(PusherCallbackService.HOST_PROPERTY, pusher.host())
        System.setProperty(PusherCallbackService.PORT_PROPERTY, pusher.port.toString())

        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = SettingsStore(context)
        val database = TestDatabases.open(context)
        val merchants = MerchantRepository(database)
        val methods = PaymentMethodRepository(database)
        val remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)), TransactionRepository(database), methods)
        val configuration = ConfigurationService(settings, remote, CurrencyRepository(database), merchants, methods, null)
        runBlocking {
            settings.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", requestSecret = "request-secret-0001", isConfigured = true, remoteCashRegister = true))
            configuration.pullConfigFromRemote("en")
        }

        val service = PusherCallbackService(context, merchants, configuration, TransactionNotifier(context))
        assertTrue(service.start())
        waitFor("the subscription") { pusher.subscribers("M-1001-T-0001") == 1 }

        val start = Request.Builder().url(standIn.backend.url() + "/control/remote-payments")
            .post("""{"amount":"9.90","currency":"EUR"}""".toRequestBody("application/json".toMediaType())).build()
        val transactionId = OkHttpClient().newCall(start).execute().use { response ->
            JsonParser.parseString(response.body!!.string()).asJsonObject.get("transactionId").asString
        }

        val started = shadowOf(context)
        waitFor("the payment screen") { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(transactionId, intent.getStringExtra("remoteTransId"))

        // The cash register cancels it: the payment screens cancel on TransactionStartEvent.
        val cancels = mutableListOf<String>()
        val screen = object {
            @Subscribe
            fun onMessageEvent(event: TransactionStartEvent) {
                cancels += event.transactionId
            }
        }
        EventBus.getDefault().register(screen)
        OkHttpClient().newCall(Request.Builder().url(standIn.backend.url() + "/control/payments/$transactionId/cancel")
            .post("".toRequestBody(null)).build()).execute().close()
        waitFor("the cancel") { cancels.isNotEmpty() }
        EventBus.getDefault().unregister(screen)
        assertEquals(listOf(transactionId), cancels)
        service.stop()
    }
}
