// Goes to src/test/java/si/raldetor/pos/android/service once OnBootBroadcastReceiver, ServiceStarter and
// RaldeTorService compile (RaldeTorService names MainActivity: see PusherCallbackServiceTest) and
// app.di.FragmentComponents has their injectors (src/test/pending/app/di/FragmentComponents-background.patch).
// Passes when run against those (tried with a throwaway app.payment4.CardPaymentHandler).
package si.raldetor.pos.android.service

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.database.AppDatabase
import app.dto.Currency2
import app.dto.PaymentMethodDto
import app.dto.TransactionDto
import app.repository.CurrencyRepository
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.Instant
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.RaldeTorService
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.provider.ContentProvider

/**
 * After boot the manifest's OnBootBroadcastReceiver starts the background service, which reports the
 * sale that was in progress when the terminal went down (stored, not yet reported) to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OnBootBroadcastReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
    @get:Rule val standIn = StandInBackend()

    @After
    fun stop() {
        EventBus.getDefault().unregister(app)
    }

    @Test
    fun bootStartsTheServiceWhichReportsTheStuckSaleToTheBackend() {
        // A cash register's payment the terminal had taken when it went down.
        val start = Request.Builder().url(standIn.backend.url() + "/control/remote-payments")
            .post("""{"amount":"9.90","currency":"EUR"}""".toRequestBody("application/json".toMediaType())).build()
        val remoteId = OkHttpClient().newCall(start).execute().use { response ->
            JsonParser.parseString(response.body!!.string()).asJsonObject.get("transactionId").asString
        }
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", transactionIdInProcessing = remoteId)) }
        val provider = Robolectric.setupContentProvider(ContentProvider::class.java, "si.raldetor.pos.android")
        val database: AppDatabase = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(provider.merchantRepository, "merchantDao"), "database")
        val eur = Currency2("EUR", "978", "€")
        val card = PaymentMethodDto("pm-renbeza", "RENBEZA", "Card", ByteArray(0), null, "VISA", null)
        CurrencyRepository(database).insertCurrency(eur)
        provider.paymentMethodRepository.insertPaymentMethod(card)
        provider.transactionRepository.insertTransaction(TransactionDto("t-9", null, remoteId, null, null, null, "CHARGE", "SUCCESSFUL",
            Instant.now(), card, eur, 990, false,
            null, null, "en", "REMOTE_CASH_REGISTER", null, null, mapOf("CARD_BRAND" to "VISA")))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(app.mainLooper).idle()

        val started = shadowOf(app).nextStartedService
        assertEquals(RaldeTorService::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("startedFromBoot", false))
        Robolectric.buildService(RaldeTorService::class.java, started).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (!provider.transactionRepository.getTransactionById("t-9")!!.reportedToRemote) {
            assertTrue("the sale was not reported", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
