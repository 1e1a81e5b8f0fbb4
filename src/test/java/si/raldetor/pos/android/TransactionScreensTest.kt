package si.raldetor.pos.android

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.error2.PausedStateException
import app.mapping.ModelMappersKt
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.TransactionRepository
import app.service.RemoteService
import calmefen.CalmefenServicesStandIn
import client.ApiClient
import com.calmefen.sdk.CalmefenAPI
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.provider.ContentProvider
import standin.PaperRoll

/**
 * Void, refund, slip reprint and daily report, run from MainActivity on a configured terminal (a Calmefen
 * terminal, whose printer stand-in writes each page under files/printed) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransactionScreensTest {
    private val euro = Currency("EUR", "978", "€")
    @get:Rule val standIn = StandInBackend()
    private lateinit var app: RaldeTorApplication
    private lateinit var remote: RemoteService
    private lateinit var transactions: TransactionRepository
    private lateinit var activity: MainActivity

    @Before
    fun configureACalmefenTerminal() {
        app = ApplicationProvider.getApplicationContext()
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", requestSecret = "request-secret-0001")) }
        // As a device user would: the permissions the manifest asks for are granted before the start.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        CalmefenServicesStandIn.install(app)
        CalmefenAPI.init(app)
        val provider = Robolectric.setupContentProvider(ContentProvider::class.java, "si.raldetor.pos.android")
        transactions = provider.transactionRepository
        remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), app.settingsStore)), transactions, provider.paymentMethodRepository)
        launch()
        // The loading screen has pulled the configuration once the payment methods are stored.
        waitFor { provider.paymentMethodRepository.allPaymentMethods.takeIf { it.isNotEmpty() } }
        waitFor { destination().takeIf { it == R.id.amountFragment } }
    }

    private fun launch(ecrRequest: String? = null) {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ecrRequest?.let { launcher.putExtra("RALDETOR_POS_EXTRA", it) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).create()
        activity = controller.get()
        controller.start().postCreate(null).resume().visible()
    }

    /** A sale stored at the backend and in the app's database, as the payment screens leave one. */
    private fun sale(methodId: String, cents: Long, ecrTransactionId: String? = null): Transaction = runBlocking {
        val method = remote.getPaymentMethods(RemoteOperationType.CHARGE.value).first { it.id == methodId }
        val createdBy = if (ecrTransactionId == null) Transaction.CreatedBy.LOCAL else Transaction.CreatedBy.LOCAL_CASH_REGISTER
        Transaction(Transaction.OperationType.CHARGE, Transaction.Status.SUCCESSFUL, createdBy, Money(cents, euro), Instant.now(),
            Transaction.generateTransactionId(), ecrTransactionId = ecrTransactionId, method = method, langCode = "en").apply {
            if (method.provider == "PAYDOO") { // paid by the customer's QR
                update(remote.createPayment(this), false)
                OkHttpClient().newCall(Request.Builder().url(standIn.backend.url() + "/pay/" + remoteTransactionId).post(ByteArray(0).toRequestBody()).build()).execute().close()
                update(remote.getPayment(remoteTransactionId!!), false)
            } else update(remote.storePayment(this), false)
            transactions.insertTransaction(ModelMappersKt.toTransactionRecord(this))
        }
    }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination!!.id

    private fun openFromDrawer(id: Int) {
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screen(): View = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0].requireView()

    private fun View.find(test: (View) -> Boolean): View? = if (test(this)) this else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

    private fun click(text: String) = screen().find { it is TextView && it !is EditText && it.text.toString() == text }!!.performClick()

    private fun firstRow(): View = waitFor {
        val list = screen().find { it is RecyclerView } as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)?.itemView
    }

    /** Types [pin] on the PIN screen's keypad and confirms it. */
    private fun enterPin(pin: String) {
        pin.forEach { click(it.toString()) }
        click(app.getString(R.string.confirm))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printed() = PaperRoll.folder(app).listFiles().orEmpty().map { it.name }

    @Test
    fun voidAsksThePinRefusesAWrongOneAndVoidsTheSaleAtTheBackend() {
        val sale = sale("pm-cash", 1250)
        openFromDrawer(R.id.tormeTraFragment)
        firstRow().performClick()
        waitFor { destination().takeIf { it == R.id.pinFragment } }

        enterPin("1")
        assertEquals(R.id.pinFragment, destination())
        (screen().findViewById<View>(R.id.keySpecial).parent as View).performClick()
        // The PIN is today's day and month.
        enterPin(LocalDate.now().format(DateTimeFormatter.ofPattern("ddMM")))
        val void = waitFor { transactions.getTransaction(sale.transactionId!!)?.takeIf { it.status == "SUCCESSFUL" } }

        assertEquals("VOID", void.operationType)
        // A cash void goes back to the screen before the void screen.
        assertEquals(R.id.amountFragment, destination())
        assertTrue(runCatching { runBlocking { remote.voidPayment(sale.remoteTransactionId!!) } }.exceptionOrNull() is PausedStateException)
    }

    @Test
    fun leavingTheStatusOfAVoidDoesNotGoBackToTheVoidScreen() {
        sale("pm-paydoo", 500)
        openFromDrawer(R.id.tormeTraFragment)
        firstRow().performClick()
        waitFor { destination().takeIf { it == R.id.pinFragment } }
        enterPin(LocalDate.now().format(DateTimeFormatter.ofPattern("ddMM")))
        waitFor { destination().takeIf { it == R.id.statusFragment } }

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // The void screen would void the sale again.
        assertEquals(R.id.amountFragment, destination())
    }

    @Test
    fun theSlipListReprintsACopy() {
        sale("pm-renbeza", 1350)
        openFromDrawer(R.id.transactionSlipFragment)
        firstRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        assertEquals(listOf("0001-calmefen.png"), waitFor { printed().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun theReportOfTodayIsPrinted() {
        sale("pm-cash", 1250)
        openFromDrawer(R.id.transactionReportFragment)
        waitFor { screen().find { it is TextView && it.text.toString() == app.getString(R.string.print) }?.takeIf { it.isEnabled } }

        click(app.getString(R.string.print))

        assertEquals(listOf("0001-calmefen.png"), waitFor { printed().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aTipOfAnotherAmountKeepsACashRegistersSaleThirdParty() {
        launch("""{"operation":"CHARGE","amount":"12.50","currency":"EUR","transactionId":"ecr-3","operator":"Ana"}""")
        waitFor { destination().takeIf { it == R.id.gratuityFragment } }
        listOf(app.getString(R.string.gratuity_custom), "1", "0", "0", app.getString(R.string.confirm)).forEach { text ->
            var target = waitFor { screen().find { it is TextView && it !is EditText && it.text.toString() == text } }
            while (!target.isClickable) target = target.parent as View
            target.performClick()
        }

        waitFor { destination().takeIf { it == R.id.paymentMethodsFragment } }
        assertTrue(activity.findNavController(R.id.navHostFragment).currentBackStackEntry!!.arguments!!.getBoolean("isThirdParty"))
    }

    @Test
    fun aCashRegistersRefundRequestRefundsItsSaleAndShowsTheStatus() {
        val sale = sale("pm-cash", 1250, "ecr-1")

        launch("""{"operation":"REFUND","amount":"5.00","currency":"EUR","transactionId":"ecr-2","referencedTransactionId":"ecr-1"}""")
        assertEquals(R.id.statusFragment, waitFor { destination().takeIf { it != R.id.loadingFragment && it != R.id.refundFragment } })

        val refund = transactions.getTransactionByEcrTransId("ecr-2")!!
        assertEquals("REFUND" to "SUCCESSFUL", refund.operationType to refund.status)
        assertEquals(sale.transactionId, refund.referencedTransactionId)
        assertEquals(sale.remoteTransactionId, runBlocking { remote.getPayment(refund.remoteTransactionId!!) }.referencedTransId)
    }
}
