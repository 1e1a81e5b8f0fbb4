package app.service

import android.app.Application
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.error2.PausedStateException
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.provider.PaymentProvider
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.store.SettingsStore
import client.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction

/**
 * RemoteService (over CustomPosClient and CustomAuthClient) against the merchant backend stand-in
 * (stubs/backend), one test per group of calls that the jobs make.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteServiceTest {
    private val euro = Currency("EUR", "978", "€")
    @get:Rule val standIn = StandInBackend()
    private lateinit var remote: RemoteService

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = SettingsStore(context)
        runBlocking { settings.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        val database = TestDatabases.open(context)
        remote = RemoteService(
            CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)),
            TransactionRepository(database),
            PaymentMethodRepository(database),
        )
    }

    private fun method(id: String): PaymentMethod =
        runBlocking { remote.getPaymentMethods(RemoteOperationType.CHARGE.value) }.first { it.id == id }

    private fun charge(methodId: String, status: Transaction.Status) = Transaction(
        Transaction.OperationType.CHARGE, status, Transaction.CreatedBy.LOCAL,
        amount = Money(1250, euro), timestamp = Instant.now(), transactionId = Transaction.generateTransactionId(),
        method = method(methodId), langCode = "en", tip = Money(100, euro), operator = "Ana",
    )

    @Test
    fun terminalAuthenticatesReadsMerchantAndConfigurationAndAuthenticatesAgainWhenItsTokenIsRefused() = runBlocking {
        val merchant = remote.getMerchant("en")
        assertEquals("M-1001", merchant.id)
        assertEquals("Mon-Fri 8:00-16:00", merchant.officeHoursText)
        assertEquals(euro, merchant.defaultCurrency)

        standIn.backend.expireTokens("T-0001")
        val configuration = remote.getTerminalConfiguration("sl")
        assertTrue(configuration.gratuityConfiguration.isEnabled)
        assertEquals(listOf("5", "10", "15"), configuration.gratuityConfiguration.percentValues)
        assertEquals(listOf("Ana", "Marko"), configuration.gratuityConfiguration.operators)

        val voidable = remote.getPaymentMethods(RemoteOperationType.VOID.value).map { it.provider }
        assertTrue(PaymentProvider.CASH.providerName in voidable)
        // Every provider the app names is one the backend sends.
        val providers = remote.getPaymentMethods(RemoteOperationType.CHARGE.value).map { it.provider }
        assertTrue(PaymentProvider.values().all { it.providerName in providers })
    }

    @Test
    fun paymentIsCreatedWithItsTipPolledUntilPaidAndVoidedOnce() = runBlocking {
        val transaction = charge("pm-paydoo", Transaction.Status.STARTED)
        val created = remote.createPayment(transaction)
        transaction.update(created, true)
        assertEquals(Transaction.Status.STARTED, transaction.status)
        assertEquals("12.50", created.amount)
        assertNotNull(transaction.additionalData[Transaction.AdditionalDataKeys.MOBILE_QR_CODE])

        val scope = CoroutineScope(Dispatchers.Default)
        val inquirer = PaymentStatusInquirer(scope, transaction, remote, 50L)
        inquirer.start()
        val pay = Request.Builder().url(standIn.backend.url() + "/pay/" + transaction.remoteTransactionId)
            .post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(pay).execute().close()
        val paid = withTimeout(10_000) { inquirer.paymentResponse.first { it?.isSuccess() == true } }!!
        inquirer.stop()
        scope.cancel()
        transaction.update(paid, true)
        assertEquals(Transaction.Status.SUCCESSFUL, transaction.status)

        val voided = remote.voidPayment(transaction.remoteTransactionId!!)
        assertTrue(voided.isSuccess())
        assertEquals(transaction.remoteTransactionId, voided.referencedTransId)
        assertTrue(runCatching { remote.voidPayment(transaction.remoteTransactionId!!) }.exceptionOrNull() is PausedStateException)
    }

    @Test
    fun storedCashPaymentHasItsSlipsAndIsInTheReportButOnlyLocalProvidersAreStored() = runBlocking {
        val transaction = charge("pm-cash", Transaction.Status.SUCCESSFUL)
        transaction.update(remote.storePayment(transaction), false)

        val copy = String(remote.getSlip(transaction, isCopy = true, isDuplicate = true).bytes, Charsets.UTF_8)
        assertTrue(copy, copy.contains("13.50 EUR") && copy.contains("*** COPY ***"))
        val original = remote.getSlip(transaction).bytes
        assertEquals(384, BitmapFactory.decodeByteArray(original, 0, original.size).width)

        val report = Base64.decode(remote.getTransactionReport("en", LocalDate.now()).reportBase64, Base64.DEFAULT)
        assertEquals(384, BitmapFactory.decodeByteArray(report, 0, report.size).width)

        val qrPayment = charge("pm-paydoo", Transaction.Status.SUCCESSFUL)
        assertTrue(runCatching { remote.storePayment(qrPayment) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun helpPageIsTheBackendsFaqInTheLanguageAsked() = runBlocking {
        val page = remote.getFaq("sl")
        assertEquals(standIn.backend.url(), page.baseUrl)
        assertTrue(page.content.contains("Pomoč"))
        assertTrue(runCatching { remote.getFaq("de") }.exceptionOrNull() is PausedStateException)
    }
}
