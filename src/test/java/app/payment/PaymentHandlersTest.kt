package app.payment

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.mapping.ModelMappersKt
import app.model.Operation
import app.model.PaymentMethod2
import app.payment4.ActivityResultPaymentHandler
import app.payment4.NovideaPaymentHandler
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.ClientResultReceiver
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import client.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Payments run through their handlers against the merchant backend stand-in (stubs/backend), each to
 * the final state that the transaction repository then holds. External apps are launched by the
 * payment clients as CustomDaggerFragment.launchExternalHandler does, and answered through the host
 * activity's onActivityResult.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentHandlersTest {
    private val euro = Currency("EUR", "978", "€")
    @get:Rule val standIn = StandInBackend()
    private lateinit var settings: SettingsStore
    private lateinit var remote: RemoteService
    private lateinit var transactions: TransactionRepository
    private lateinit var methods: List<PaymentMethod>

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        settings = SettingsStore(context)
        runBlocking { settings.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        val database = TestDatabases.open(context)
        transactions = TransactionRepository(database)
        val paymentMethods = PaymentMethodRepository(database)
        remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)), transactions, paymentMethods)
        // The configuration the terminal holds once set up: the currency and the payment methods.
        CurrencyRepository(database).insertCurrency(ModelMappersKt.toCurrencyRecord(euro))
        methods = runBlocking { remote.getPaymentMethods(RemoteOperationType.CHARGE.value) }
        methods.forEach { paymentMethods.insertPaymentMethod(ModelMappersKt.toPaymentMethodRecord(it)) }
    }

    private fun charge(methodId: String) = Transaction(
        Transaction.OperationType.CHARGE, Transaction.Status.IN_PREPARATION, Transaction.CreatedBy.LOCAL,
        amount = Money(1250, euro), timestamp = Instant.now(), transactionId = Transaction.generateTransactionId(),
        method = methods.first { it.id == methodId }, langCode = "en", tip = Money(100, euro), operator = "Ana",
    )

    private fun stored(transaction: Transaction) = transactions.getTransactionById(transaction.transactionId!!)!!

    /** The next launch that a handler asked its screen for, taken as the screen's observer takes it. */
    private fun <T> LiveData<Event<T>>.awaitEvent(): T {
        var content: T? = null
        val observer = Observer<Event<T>> { content = it.getContentIfNotHandled() ?: content }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (content == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return content!!
    }

    /** A payment screen's view model as the handlers' communicator. */
    private fun paymentViewModel() = object : CustomPaymentViewModel(remote, settings) {}

    @Test
    fun cashPaymentIsSuccessfulReportedAndStored() = runBlocking {
        val transaction = charge("pm-cash")
        CashPaymentHandler(transactions, remote, transaction, false).charge()

        assertEquals(Transaction.Status.SUCCESSFUL, transaction.status)
        val row = stored(transaction)
        assertEquals("SUCCESSFUL", row.status)
        assertTrue(row.reportedToRemote)
        val atBackend = remote.getPayment(row.remoteTransactionId!!)
        assertTrue(atBackend.isSuccess())
        assertEquals("12.50", atBackend.amount)
    }

    @Test
    fun qrPaymentIsCreatedPaidByTheCustomerAndStoredOnceTheStatusChangeArrives() = runBlocking {
        val transaction = charge("pm-paydoo")
        val scope = CoroutineScope(Dispatchers.Default)
        val handler = MobilePaymentHandler(transactions, remote, transaction, false, scope)

        val created = async(Dispatchers.IO) { handler.create() }
        val remoteId = withTimeout(10_000) {
            while (transaction.remoteTransactionId == null) delay(20)
            transaction.remoteTransactionId!!
        }
        assertNotNull(transaction.additionalData[Transaction.AdditionalDataKeys.MOBILE_QR_CODE])
        // The customer pays through the QR code's link; the backend's status-change callback makes
        // the screen ask the handler for the status at once.
        val pay = Request.Builder().url(standIn.backend.url() + "/pay/" + remoteId).post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(pay).execute().close()
        handler.transactionId(remoteId)
        withTimeout(10_000) { created.await() }
        handler.charge()
        scope.cancel()

        assertEquals(Transaction.Status.SUCCESSFUL, transaction.status)
        val row = stored(transaction)
        assertEquals("SUCCESSFUL", row.status)
        assertEquals(remoteId, row.remoteTransactionId)
    }

    @Test
    fun cardPaymentInTheTerminalAppIsAnsweredThroughTheActivityResult() = runBlocking {
        val transaction = charge("pm-sia")
        val viewModel = paymentViewModel()
        val handler = MpasPaymentHandler(transactions, remote, transaction, false, viewModel)
        val charging = async(Dispatchers.IO) { handler.charge() }

        val launch = viewModel.launchEvents.awaitEvent()
        assertEquals(PaymentMethod2.ACTIVITY_FOR_RESULT, launch.handler)
        assertEquals(Operation.CHARGE, launch.type)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        ActivityResultPaymentHandler(activity).onResult(launch.params)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(76575, started.requestCode)
        assertEquals(ComponentName("sk.co.lorvolor.posterminal", "sk.co.lorvolor.posterminal.MainActivity"), started.intent.component)
        val request = JSONObject(started.intent.getStringExtra("POS_EMULATOR_EXTRA")!!)
        assertEquals("CP", request.getString("Operation"))
        assertEquals("13.50", request.getString("Amount"))
        assertEquals("978", request.getString("CurrencyCode"))

        val answer = JSONObject()
            .put("Result", "0").put("TransactionID", request.getString("TransactionID")).put("HostTransID", "H-7781")
            .put("TransactionTime", "20261217101500").put("CardBrand", "VISA").put("MaskedPAN", "411111******1111")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("POS_EMULATOR_RESULT", answer.toString()))
        val (success, data) = activity.result!!
        handler.report(success, data)
        withTimeout(10_000) { charging.await() }

        assertEquals(Transaction.Status.SUCCESSFUL, transaction.status)
        val row = stored(transaction)
        assertEquals("SUCCESSFUL", row.status)
        assertTrue(row.reportedToRemote)
        assertEquals("H-7781", row.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID.name])
        assertTrue(remote.getPayment(row.remoteTransactionId!!).isSuccess())
    }

    @Test
    fun cardPaymentCancelledInTheBankAppIsStoredAsFailedAndLoggedAtTheBackend() = runBlocking {
        val transaction = charge("pm-bankart")
        val viewModel = paymentViewModel()
        val handler = BankartPaymentHandler(transactions, remote, transaction, false, viewModel)
        val charging = async(Dispatchers.IO) { handler.charge() }

        val launch = viewModel.launchEvents.awaitEvent()
        assertEquals(PaymentMethod2.BANKART, launch.handler)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        NovideaPaymentHandler(activity).onResult(launch.params)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ComponentName("com.trsys.bankartpayment", "com.trsys.bankartpayment.activities.DeepLinkActivity"), started.intent.component)
        val request = JSONObject(started.intent.getStringExtra("POS_PAYMENT_REQUEST_EXTRA_KEY")!!)
        assertEquals("SALE", request.getString("operation"))
        assertEquals(1250, request.getJSONObject("data").getJSONObject("transaction").getInt("amount"))

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        val (success, data) = activity.result!!
        assertFalse(success)
        handler.report(success, data)
        withTimeout(10_000) { charging.await() }

        assertEquals(Transaction.Status.FAILED, transaction.status)
        val row = stored(transaction)
        assertEquals("FAILED", row.status)
        assertTrue(row.reportedToRemote)
        val atBackend = remote.getPayment(row.remoteTransactionId!!)
        assertTrue(atBackend.isFinished() && !atBackend.isSuccess())
        val log = OkHttpClient().newCall(Request.Builder().url(standIn.backend.url() + "/control/log").build()).execute().use {
            JSONArray(it.body!!.string())
        }
        val messages = (0 until log.length()).map { log.getJSONObject(it).getString("message") }
        assertTrue(messages.toString(), messages.any {
            it.startsWith("Payment application result processing encountered exception") && it.contains(transaction.transactionId!!)
        })
    }

    /** The activity that hosts the payment screens: it takes the external app's result as String extras. */
    class HostActivity : Activity(), ClientResultReceiver {
        var result: Pair<Boolean, Map<String, String>>? = null

        override fun onClientResult(success: Boolean, resultParameters: Map<String, String>) {
            result = success to resultParameters
        }

        @Deprecated("The platform's")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val params = mutableMapOf<String, String>()
            val extras = data?.extras
            extras?.keySet()?.forEach { key -> extras.getString(key)?.also { params[key] = it } }
            onClientResult(resultCode == RESULT_OK, params)
        }
    }
}
