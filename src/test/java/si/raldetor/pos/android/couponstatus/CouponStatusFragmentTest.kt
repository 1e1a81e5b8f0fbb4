package si.raldetor.pos.android.couponstatus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.CouponStatusFragBinding
import com.google.zxing.client.android.Intents
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.StandInScreen
import si.raldetor.pos.android.domain.model.Settings

/** The coupon balance screen in MainActivity, with the argument the drawer's coupon item gives it, on a configured terminal. */
@RunWith(RobolectricTestRunner::class)
class CouponStatusFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
    @get:Rule val standIn = StandInScreen()

    @Test
    fun aScannedCodeShowsItsBalance() {
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        standIn.controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = standIn.controller.get()
        activity.findNavController(R.id.navHostFragment).navigate(R.id.couponStatusFragment, bundleOf("paymentMethodId" to "pm-gifty"))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        val binding = DataBindingUtil.getBinding<CouponStatusFragBinding>(screen.requireView())!!

        binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intents.Scan.ACTION, scanner.intent.action)
        // The stand-in holds its reply until the scanned code is in the field (as a device's running looper
        // puts it there within a frame): filling the field clears the balance, and so would a reply before it.
        synchronized(standIn.backend) {
            shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "GIFT-2000"))
            shadowOf(Looper.getMainLooper()).idle()
        }

        val deadline = System.currentTimeMillis() + 10_000
        while (binding.statusText.text.toString() != "€ 5.00" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("GIFT-2000", binding.codeInput.text.toString())
        assertEquals("€ 5.00", binding.statusText.text.toString())
    }
}
