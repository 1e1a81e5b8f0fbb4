package si.raldetor.pos.android.status

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.database.AppDatabase
import app.di.TestDatabases
import app.dto.Currency2
import app.mapping.ModelMappersKt
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.RemoteService
import calmefen.CalmefenServicesStandIn
import client.ApiClient
import com.calmefen.sdk.CalmefenAPI
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.Instant
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction
import standin.PaperRoll
import java.time.Duration
import si.raldetor.pos.android.waitFor

/** The end of a sale in MainActivity: the advert screen, then the status screen, with a terminal printer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaleEndScreensTest {
    private val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
    private val euro = Currency("EUR", "978", "€")
    @get:Rule val standIn = StandInBackend()
    private lateinit var database: AppDatabase
    private lateinit var remote: RemoteService
    private lateinit var activity: MainActivity

    @Before
    fun startTheApp() {
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", finishTimeout = "5")) }
        CalmefenServicesStandIn.install(app)
        CalmefenAPI.init(app)
        database = TestDatabases.open(app)
        remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), app.settingsStore)), TransactionRepository(database), PaymentMethodRepository(database))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(app)
    }

    /** A cash sale of 12.50, stored at the backend and in the app's database as the payment screen leaves it. */
    private fun cashSale(status: Transaction.Status, createdBy: Transaction.CreatedBy): Transaction {
        val cash = runBlocking { remote.getPaymentMethods(RemoteOperationType.CHARGE.value) }.first { it.id == "pm-cash" }
        CurrencyRepository(database).insertCurrency(Currency2("EUR", "978", "€"))
        PaymentMethodRepository(database).insertPaymentMethod(ModelMappersKt.toPaymentMethodRecord(cash))
        val transaction = Transaction(Transaction.OperationType.CHARGE, status, createdBy, amount = Money(1250, euro),
            timestamp = Instant.now(), transactionId = Transaction.generateTransactionId(), method = cash, langCode = "en")
        if (status == Transaction.Status.SUCCESSFUL) transaction.update(runBlocking { remote.storePayment(transaction) }, false)
        TransactionRepository(database).insertTransaction(ModelMappersKt.toTransactionRecord(transaction))
        return transaction
    }

    private fun navigate(destination: Int, vararg args: Pair<String, Any>) {
        activity.findNavController(R.id.navHostFragment).navigate(destination, bundleOf(*args))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownTexts(): List<String> {
        val shown = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) shown += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return shown
    }

    @Test
    fun advertHandsThePaidTransactionOnToTheStatusScreen() {
        val sale = cashSale(Transaction.Status.SUCCESSFUL, Transaction.CreatedBy.LOCAL)
        navigate(R.id.advertFragment, "transaction" to sale)

        val shown = activity.findNavController(R.id.navHostFragment).currentBackStackEntry!!
        assertEquals(R.id.statusFragment, shown.destination.id)
        assertEquals(sale.transactionId, shown.arguments!!.getString("transId"))
    }

    @Test
    fun statusShowsThePaidSalePrintsItsSlipAndLeavesAfterItsTimeout() {
        val sale = cashSale(Transaction.Status.SUCCESSFUL, Transaction.CreatedBy.LOCAL)
        navigate(R.id.statusFragment, "transId" to sale.transactionId!!)

        val printed = waitFor { PaperRoll.folder(app).listFiles()?.singleOrNull() }
        assertEquals("0001-calmefen.png", printed.name)
        val texts = shownTexts()
        assertTrue(texts.toString(), app.getString(R.string.payment_success) in texts)
        assertTrue(texts.toString(), "€12.50" in texts)

        // After the finish timeout (5 s) it goes back to the screen below it: amount in a sale, the start screen here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val screens = activity.findNavController(R.id.navHostFragment).currentBackStack.value.map { it.destination.id }
        assertEquals(screens.toString(), R.id.loadingFragment, screens[1])
        assertFalse(R.id.statusFragment in screens)
    }

    @Test
    fun statusOfACancelledCashRegisterSaleSendsTheResultBackAfterItsTimeout() {
        val sale = cashSale(Transaction.Status.CANCELLED, Transaction.CreatedBy.LOCAL_CASH_REGISTER)
        navigate(R.id.statusFragment, "transId" to sale.transactionId!!)

        assertTrue(app.getString(R.string.payment_failed) in shownTexts())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = JSONArray(shadowOf(activity).resultIntent.getStringExtra("RALDETOR_POS_RESULT")).getJSONObject(0)
        assertEquals(result.toString(), "FAILURE", result.getString("status"))
        assertEquals("CANCELLED", result.getString("message"))
    }
}
