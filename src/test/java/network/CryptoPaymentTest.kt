package network

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.kyc.KycViewModel
import app.mapping.ModelMappersKt
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.security.KeyProvider
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.Event
import app.wallet.WalletSelectorViewModel
import backend.BackendStandIn
import client.ApiClient
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.DecodeHintType
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import networkselector.NetworkSelectorViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction
import java.io.ByteArrayInputStream
import java.security.SecureRandom
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The crypto screens' view models against the backend stand-in: wallet, network, warning's
 * continue, and the KYC check that comes first above the method's KYC amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoPaymentTest {
    private val euro = Currency("EUR", "978", "€")
    private lateinit var backend: BackendStandIn
    private lateinit var remote: RemoteService
    private lateinit var settings: SettingsStore
    private lateinit var transactions: TransactionRepository

    @Before
    fun startBackend() {
        val configKey = Base64.getEncoder().encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) })
        System.setProperty(KeyProvider.KEY_PROPERTY, configKey)
        backend = BackendStandIn.start(0, BackendStandIn.defaultSeed(), configKey, null)
        System.setProperty(ApiClient.BASE_PATH_PROPERTY, backend.url())
        val context = ApplicationProvider.getApplicationContext<Application>()
        settings = SettingsStore(context)
        runBlocking { settings.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        val database = TestDatabases.open(context)
        transactions = TransactionRepository(database)
        val paymentMethods = PaymentMethodRepository(database)
        remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)), transactions, paymentMethods)
        // The configuration the terminal holds once set up: the currency and the payment methods.
        CurrencyRepository(database).insertCurrency(ModelMappersKt.toCurrencyRecord(euro))
        runBlocking { remote.getPaymentMethods(RemoteOperationType.CHARGE.value) }
            .forEach { paymentMethods.insertPaymentMethod(ModelMappersKt.toPaymentMethodRecord(it)) }
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun crypto(cents: Long) = Transaction(
        Transaction.OperationType.CHARGE, Transaction.Status.STARTED, Transaction.CreatedBy.LOCAL,
        amount = Money(cents, euro), timestamp = Instant.now(), transactionId = Transaction.generateTransactionId(),
        method = runBlocking { remote.getPaymentMethods(RemoteOperationType.CHARGE.value) }.first { it.id == "pm-gocrypto" },
        langCode = "en",
    )

    /** Runs the main looper until the event is posted (the view models post from the IO dispatcher). */
    private fun <T> awaitEvent(events: LiveData<Event<T>>, seconds: Int = 5): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (events.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return assertNotNull(events.value).let { events.value!!.getContentIfNotHandled()!! }
    }

    private fun qrText(base64Png: String): String {
        val image = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64Png)))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun walletThenPolygonThenContinueCreatesThePaymentWithAQrForPolygon() {
        val wallet = WalletSelectorViewModel(settings, transactions, remote)
        wallet.updateTransaction(crypto(1250))
        wallet.selectWallet("UST")
        awaitEvent(wallet.networkSelectionEvent())

        val selector = NetworkSelectorViewModel(settings, remote)
        selector.setTransaction(wallet.currentTransaction)
        selector.selectNetwork("UST_PLY")
        val chosen = awaitEvent(selector.networkWarning)

        val warning = NetworkViewModel(settings, transactions, remote)
        warning.updateTransaction(chosen)
        warning.networkCode.observeForever {}
        assertEquals("UST_PLY", warning.networkCode.value)
        warning.onContinueClick()
        val created = awaitEvent(warning.navigateToKyc, 20)
        assertEquals(Transaction.Status.PROCESSING, created.status)
        val qr = qrText(created.additionalData[Transaction.AdditionalDataKeys.MOBILE_QR_CODE] as String)
        assertEquals(backend.url() + "/pay/" + created.remoteTransactionId + "?pay_currency=UST_PLY", qr)
    }

    @Test
    fun aboveTheKycAmountTheKycQrIsShownAndThePaymentFollowsTheCheck() {
        val wallet = WalletSelectorViewModel(settings, transactions, remote)
        wallet.updateTransaction(crypto(60000))
        wallet.selectWallet("ELLY")
        val started = awaitEvent(wallet.paymentStartEvent(), 20)
        assertEquals(Transaction.Status.KYC_PROCESSING, started.status)

        val kyc = KycViewModel(settings, remote, transactions)
        kyc.updateTransaction(started)
        val end = System.currentTimeMillis() + 5000
        while (kyc.qrBitmap.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(kyc.qrBitmap.value)

        val passed = Request.Builder().url(backend.url() + "/pay/" + started.remoteTransactionId + "/kyc")
            .post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(passed).execute().close()
        val retried = awaitEvent(kyc.retryEvents, 25)
        assertEquals(Transaction.Status.PROCESSING, retried.status)
    }
}
