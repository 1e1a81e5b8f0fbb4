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
        val before = System.currentTimeMillis()
        val result = sell("1250")
        assertEquals("CHARGE", result["type"])
        assertEquals("SUCCESS", result["status"])
        assertEquals("A0000000041010", result["aid"])
        // The receipt fields as the card screens store and print them: the server app's values, the time of the sale.
        assertEquals("RZ000001", result["hostTransId"])
        assertEquals("RZT00001", result["terminalId"])
        assertEquals("MASTERCARD", result["cardBrand"])
        assertTrue(result["maskedPan"]!!.endsWith("0119"))
        assertEquals("A00001", result["authCode"])
        assertTrue(result["timestamp"]!!.toLong() in before..System.currentTimeMillis())
    }

    @Test
    fun cardSaleIsVoidedOnceByItsHostTransactionId() {
        val server = install()
        server.signIn("Maribor")
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        val sale = activity.next(server) { CardPaymentHandler(activity).onResult(mapOf("amount" to "1250", "currencyCode" to "EUR", "transactionId" to "T-1")) }
        val void = mapOf("hostTransId" to sale["hostTransId"]!!)
        assertEquals("SUCCESS", activity.next(server) { CardPaymentHandler(activity).onCancel(void) }["status"])
        assertEquals(mapOf("type" to "VOID", "status" to "FAILURE"), activity.next(server) { CardPaymentHandler(activity).onCancel(void) })
    }

    @Test
    fun cardSaleOfMinorUnitsEndingIn13IsDeclined() {
        assertEquals(mapOf("type" to "CHARGE", "status" to "FAILURE"), sell("1013"))
    }

    @Test
    fun cardSaleFailsWhenNoPaymentServerAppIsInstalled() {
        newClient()
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        // The bind fails before a request is made: the failure still reaches the sale's listener.
        val result = activity.next(null) { CardPaymentHandler(activity).onResult(mapOf("amount" to "1250", "currencyCode" to "EUR", "transactionId" to "T-1")) }
        assertEquals(mapOf("type" to "CHARGE", "status" to "FAILURE"), result)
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

    private fun install(): PaymentServerStandIn = PaymentServerStandIn.install(newClient())

    private fun newClient(): Application {
        val app = RuntimeEnvironment.getApplication()
        // The SDK names the app's installer in its descriptor, as on a device where the app is installed.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        ClientHolder.current = null // the SDK's client of an earlier test is bound to that test's server app
        return app
    }

    private fun sell(amount: String): Map<String, String> {
        val server = install()
        server.signIn("Maribor")
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        return activity.next(server) { CardPaymentHandler(activity).onResult(mapOf("amount" to amount, "currencyCode" to "EUR", "transactionId" to "T-1")) }
    }

    /** Runs one card operation and returns the one result it hands the screen. */
    private fun ResultActivity.next(server: PaymentServerStandIn?, operation: () -> Unit): Map<String, String> {
        val count = results.size
        operation()
        val end = System.currentTimeMillis() + 60_000
        while (results.size == count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("one result; the payment-server app saw ${server?.log()}", count + 1, results.size)
        return results.last()
    }
}
