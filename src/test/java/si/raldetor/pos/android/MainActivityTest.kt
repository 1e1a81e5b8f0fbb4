package si.raldetor.pos.android

import android.content.Intent
import android.content.pm.PackageManager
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
    fun aDrawerItemOpensItsDestination() {
        val activity = launch()

        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.posInfoFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.posInfoFragment, activity.findNavController(R.id.navHostFragment).currentDestination!!.id)
    }
}
