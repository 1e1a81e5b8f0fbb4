package si.raldetor.pos.android.coupon

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.CouponFragBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import renbeza.PaymentServerStandIn
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.StandInScreen
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.Transaction
import java.time.Duration

/** The coupon payment screen in MainActivity, with the sale the payment methods screen gives it, on a configured terminal. */
@RunWith(RobolectricTestRunner::class)
class CouponFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
    @get:Rule val standIn = StandInScreen()

    private fun awaitDestination(nav: NavController, id: Int) {
        val deadline = System.currentTimeMillis() + 15_000
        while (nav.currentDestination!!.id != id && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(id, nav.currentDestination!!.id)
    }

    @Test
    fun aTypedCodeWithEnoughBalancePaysTheSaleAndLeadsToTheStatusScreen() {
        // The terminal is configured as onboarding configures it: by its configuration link, opened as a deep link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(standIn.backend.configurationLink("T-0001"))).setClass(app, MainActivity::class.java)
        PaymentServerStandIn.install(app)
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        standIn.controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = standIn.controller.get()
        val nav = activity.findNavController(R.id.navHostFragment)
        // Onboarding stores the configuration (currencies, payment methods), then opens the amount screen.
        awaitDestination(nav, R.id.amountFragment)
        val sale = Transaction(Transaction.OperationType.CHARGE, Transaction.Status.IN_PREPARATION, Transaction.CreatedBy.LOCAL,
            amount = Money(1250, Currency("EUR", "978", "€")), timestamp = Instant.now(), transactionId = Transaction.generateTransactionId(),
            method = PaymentMethod("pm-gifty", "SMART_GIFTY", "Smart Gifty", ByteArray(0)), langCode = "en")
        nav.navigate(R.id.couponFragment, bundleOf("transaction" to sale))
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<CouponFragBinding>(activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView())!!

        binding.codeInput.setText("gift-1000")
        binding.confirmButton.performClick()
        awaitDestination(nav, R.id.statusFragment)

        assertEquals(sale.transactionId, nav.currentBackStackEntry!!.arguments!!.getString("transId"))
        assertEquals(Transaction.Status.SUCCESSFUL, sale.status)
        assertEquals("GIFT-1000", sale.additionalData[Transaction.AdditionalDataKeys.COUPON_ID])
        // The coupon held 50.00: the backend took the sale's 12.50 from it.
        assertEquals("37.50", sale.additionalData[Transaction.AdditionalDataKeys.EXTRA_COUPON_BALANCE])
    }
}
