package si.raldetor.pos.android.payment

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.mapping.ModelMappersKt
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.RemoteService
import app.ui.binding.PaymentFragBinding
import client.ApiClient
import events.TransactionCancelEvent
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import paymentmethods.PaymentMethodsAdapter
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.RemoteOperationType
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.client.pos.model.FailureReason
import si.raldetor.pos.android.waitFor

/**
 * The payment methods and payment screens in MainActivity on a terminal set up against the backend
 * stand-in: the grid of the merchant's methods, a QR method's payment screen, and the customer
 * paying it. The advert screen after it is another step's: an empty fragment stands in for it.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    private val euro = Currency("EUR", "978", "€")
    @get:Rule val standIn = StandInBackend()
    private lateinit var activity: MainActivity
    private lateinit var remote: RemoteService

    @Before
    fun startTheApp() {
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        // The configuration the terminal holds once set up: the currency and the payment methods.
        val database = TestDatabases.open(app)
        val methods = PaymentMethodRepository(database)
        CurrencyRepository(database).insertCurrency(ModelMappersKt.toCurrencyRecord(euro))
        remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), app.settingsStore)), TransactionRepository(database), methods)
        runBlocking { remote.getPaymentMethods(RemoteOperationType.CHARGE.value) }
            .forEach { methods.insertPaymentMethod(ModelMappersKt.toPaymentMethodRecord(it)) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".AdvertFragment")) Fragment() else super.instantiate(classLoader, className)
        }
    }

    private fun <T> waitFor(value: () -> T?): T = waitFor(300, value)

    private val destination get() = activity.findNavController(R.id.navHostFragment).currentDestination!!.id

    /** The payment methods screen for 12.50 €, as the tip screen opens it. */
    private fun openPaymentMethods(): RecyclerView {
        val transaction = Transaction(Transaction.OperationType.CHARGE, Transaction.Status.IN_PREPARATION, Transaction.CreatedBy.LOCAL,
            amount = Money(1250, euro), timestamp = Instant.now(), transactionId = Transaction.generateTransactionId(), langCode = "en")
        activity.findNavController(R.id.navHostFragment).navigate(R.id.paymentMethodsFragment, bundleOf("transaction" to transaction))
        return waitFor { activity.findViewById<RecyclerView>(R.id.paymentmethods_grid)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
    }

    /** Chooses the Paydoo (QR) method and waits for the payment screen. */
    private fun chooseQrMethod(grid: RecyclerView): PaymentFragBinding {
        val position = (grid.adapter as PaymentMethodsAdapter).currentList.indexOfFirst { it.provider == "PAYDOO" }
        grid.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor { destination.takeIf { it == R.id.paymentFragment } }
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        return DataBindingUtil.getBinding(screen.requireView())!!
    }

    @Test
    fun theGridOffersEachOfTheMerchantsMethodsInTwoColumnsAndAQrMethodOpensItsPaymentScreen() {
        val grid = openPaymentMethods()

        assertEquals(10, grid.adapter!!.itemCount)
        assertEquals(2, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals("PAYDOO", chooseQrMethod(grid).paymentViewModel.currentTransaction.method!!.provider)
    }

    @Test
    fun thePaymentScreenShowsTheQrAndCountdownAndMovesOnOnceTheCustomerPays() {
        val binding = chooseQrMethod(openPaymentMethods())
        val payment = binding.paymentViewModel.currentTransaction

        assertNotNull(waitFor { binding.logoImage.drawable })
        assertTrue(waitFor { binding.payTitle.text.takeIf { it.isNotEmpty() } }.matches(Regex("\\d+:\\d\\d")))
        // The customer pays through the QR link; the backend's status change reaches the screen as
        // PusherCallbackService passes it on.
        val pay = Request.Builder().url(standIn.backend.url() + "/pay/" + payment.remoteTransactionId).post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(pay).execute().close()
        EventBus.getDefault().post(TransactionCancelEvent(payment.remoteTransactionId!!))

        waitFor { destination.takeIf { it == R.id.advertFragment } }
        assertEquals(Transaction.Status.SUCCESSFUL, payment.status)
    }

    @Test
    fun cancelOnThePaymentScreenCancelsThePaymentAtTheBackendAndMovesOn() {
        val binding = chooseQrMethod(openPaymentMethods())
        val payment = binding.paymentViewModel.currentTransaction

        binding.payButton.performClick()

        waitFor { destination.takeIf { it == R.id.advertFragment } }
        val atBackend = runBlocking { remote.getPayment(payment.remoteTransactionId!!) }
        assertEquals(FailureReason.CANCELLED_BY_USER, atBackend.failureReason)
        assertTrue(payment.isFinalized())
    }
}
