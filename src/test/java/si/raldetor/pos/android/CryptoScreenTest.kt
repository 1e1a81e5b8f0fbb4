package si.raldetor.pos.android

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The crypto screens run in MainActivity on a configured terminal against the backend stand-in.
 * The tests start on the loading screen and stop at the payment screen's destination (stood in by
 * an empty fragment there).
 */
abstract class CryptoScreenTest {
    @get:Rule val standIn = StandInScreen()
    protected lateinit var activity: MainActivity
    protected val navController: NavController get() = activity.findNavController(R.id.navHostFragment)

    @Before
    fun startTheApp() {
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        runBlocking {
            app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001",
                requestSecret = "request-secret-0001", isConfigured = true))
        }
        // As a device user would: the permissions the manifest asks for are granted before the start.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        standIn.controller = Robolectric.buildActivity(MainActivity::class.java, launcher)
        standIn.controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "si.raldetor.pos.android.payment.PaymentFragment") Fragment() else super.instantiate(classLoader, className)
        }
        activity = standIn.controller.setup().get()
        waitFor { navController.currentDestination?.id == R.id.amountFragment }
    }

    /** A crypto sale as the payment methods screen hands it on, with the wallets or networks [offered]. */
    protected fun cryptoSale(cents: Long, offered: List<String>, currency: String? = null) = Transaction(
        Transaction.OperationType.CHARGE, Transaction.Status.STARTED, Transaction.CreatedBy.LOCAL,
        amount = Money(cents, Currency("EUR", "978", "€")), timestamp = Instant.now(),
        transactionId = Transaction.generateTransactionId(),
        method = PaymentMethod("pm-gocrypto", "GO_CRYPTO", "GoCrypto", ByteArray(0), subMethods = offered),
        langCode = "en",
    ).apply { currency?.let { additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY] = it } }

    protected fun open(destination: Int, transaction: Transaction) {
        navController.navigate(destination, bundleOf("transaction" to transaction, "isThirdParty" to false))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown view with the text of [text] on the current screen. */
    protected fun shown(text: Int): View {
        val wanted = activity.getString(text)
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == wanted -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        return find(screen.requireView()) ?: throw AssertionError("no view shows \"$wanted\"")
    }

    protected fun click(text: Int) {
        shown(text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds (the view models work on the IO dispatcher). */
    protected fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out on ${navController.currentDestination?.let { activity.resources.getResourceEntryName(it.id) }}")
            Thread.sleep(50)
        }
    }
}
