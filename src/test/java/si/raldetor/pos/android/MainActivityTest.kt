package si.raldetor.pos.android

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.payment2.PaymentManager
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity, started as the launcher starts it, with the application and component of the manifest. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
    }

    @Test
    fun startsOnTheLoadingScreenWithDrawerAndToolbar() {
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.loadingFragment, activity.findNavController(R.id.navHostFragment).currentDestination!!.id)
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is DrawerLayout)
        assertNotNull(activity.findViewById<NavigationView>(R.id.navView))
        assertTrue(activity.supportActionBar != null && activity.findViewById<Toolbar>(R.id.toolbar) != null)
    }

    @Test
    fun theLoadingScreenCreatesTheCardServiceConnector() {
        PaymentManager.setInstance(null) // an earlier test's
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        launch()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(PaymentManager.getInstance())
    }

    @Test
    fun theConfigurationLinkAndTheFlikCallbackOpenTheRunningMainActivity() {
        val packageManager = ApplicationProvider.getApplicationContext<RaldeTorApplication>().packageManager
        fun target(link: String) = packageManager.resolveActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo

        for (link in listOf("http://127.0.0.1:8080/configure?i=a&ti=b&ts=c&rs=d", "https://payment-callback.example/result?status=ACCEPTED")) {
            assertEquals(link, MainActivity::class.java.name, target(link)?.name)
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target(link)!!.launchMode)
        }
        assertNull(target("https://payment-callback.example/other"))
    }

    @Test
    fun aDrawerItemOpensItsDestination() {
        val activity = launch()

        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.posInfoFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.posInfoFragment, activity.findNavController(R.id.navHostFragment).currentDestination!!.id)
    }
}
