package app.payment4

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.client.FailureException
import app.request.ClientHolder
import app.renbeza.RenbezaClient
import app.viewmodel.ClientResultReceiver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renbeza.PaymentServerStandIn

/**
 * A card sale as the payment screen runs it: CardPaymentHandler -> the client SDK (TransactionProcessor,
 * the transport) -> the payment-server app (its stand-in), whose merchant has logged in and picked a store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardSaleTest {

    class ResultActivity : Activity(), ClientResultReceiver {
        val results = mutableListOf<Map<String, String>>()

        override fun onClientResult(success: Boolean, resultParameters: Map<String, String>) {
            results += resultParameters
        }
    }

    @Test
    fun cardSaleIsApprovedByThePaymentServerApp() {
        val result = sell("1250")
        assertEquals("CHARGE", result["type"])
        assertEquals("SUCCESS", result["status"])
        assertEquals("A0000000041010", result["aid"])
    }

    @Test
    fun cardSaleOfMinorUnitsEndingIn13IsDeclined() {
        assertEquals(mapOf("type" to "CHARGE", "status" to "FAILURE"), sell("1013"))
    }

    @Test
    fun renbezaClientLogsInAndConfiguresAStore() {
        val server = install()
        val renbeza = RenbezaClient(RuntimeEnvironment.getApplication())
        assertEquals("io.renbeza", renbeza.login("merchant".toCharArray(), "1234".toCharArray()).get(server))
        // A store the server app does not offer: the listener refuses the offer, the call fails.
        assertEquals(FailureException::class.java, runCatching { renbeza.configureStore("9999").get(server) }.exceptionOrNull()?.javaClass)
        assertEquals(true, renbeza.configureStore("1002").get(server))
        assertEquals("Maribor", server.configuredStore())
        assertEquals(RenbezaClient.Companion.ReadinessState.READY, runBlocking { renbeza.getConfigurationState() })
    }

    private fun <T> Deferred<T>.get(server: PaymentServerStandIn): T {
        val end = System.currentTimeMillis() + 60_000
        while (!isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("answered; the payment-server app saw ${server.log()}", isCompleted)
        return getCompleted()
    }

    private fun install(): PaymentServerStandIn {
        val app = RuntimeEnvironment.getApplication()
        // The SDK names the app's installer in its descriptor, as on a device where the app is installed.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        ClientHolder.current = null // the SDK's client of an earlier test is bound to that test's server app
        return PaymentServerStandIn.install(app)
    }

    private fun sell(amount: String): Map<String, String> {
        val server = install()
        server.signIn("Maribor")
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        CardPaymentHandler(activity).onResult(mapOf("amount" to amount, "currencyCode" to "EUR", "transactionId" to "T-1"))
        val end = System.currentTimeMillis() + 60_000
        while (activity.results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("one result; the payment-server app saw ${server.log()}", 1, activity.results.size)
        return activity.results[0]
    }
}
