package si.raldetor.pos.android

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.MerchantRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.ConfigurationService
import app.service.RemoteService
import client.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import si.raldetor.pos.android.domain.model.Settings
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The terminal T-0001 of the backend stand-in, configured as onboarding leaves it (credentials, the
 * pulled merchant and configuration, the configured flag) with [settings] on top, and MainActivity
 * launched on it.
 */
class ConfiguredTerminal(private val settings: Settings? = null) : StandInBackend() {
    lateinit var activity: MainActivity
    val navController: NavController get() = activity.findNavController(R.id.navHostFragment)

    override fun before() {
        super.before()

        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        val database = TestDatabases.open(app)
        val methods = PaymentMethodRepository(database)
        val remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), app.settingsStore)), TransactionRepository(database), methods)
        val configuration = ConfigurationService(app.settingsStore, remote, CurrencyRepository(database), MerchantRepository(database), methods, null)
        configuration.updateTerminalId("T-0001")
        configuration.updateTerminalSecret("terminal-secret-0001")
        configuration.updateRequestSecret("request-secret-0001")
        runBlocking { configuration.pullConfigFromRemote("en") }
        configuration.markConfigured()
        settings?.let { runBlocking { app.settingsStore.save(it) } }

        // As a device user would: the permissions the loading screen asks for are granted.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
    }

    /** Runs the main looper until [done] holds (the screens' work runs on background threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun awaitDestination(id: Int) {
        idleUntil { navController.currentDestination?.id == id }
        assertEquals(activity.resources.getResourceEntryName(id), activity.resources.getResourceEntryName(navController.currentDestination!!.id))
    }

    /** The visible text view showing [text], once the screen shows it (lists fill in after the screen opens). */
    fun find(text: String): TextView {
        val found = ArrayList<View>()
        val shown = { found.firstOrNull { it is TextView && it.text.toString() == text && it.isShown } }
        idleUntil { found.clear(); activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); shown() != null }
        return shown() as TextView
    }

    fun click(text: String) = click(find(text))

    /** Clicks [view], or its nearest clickable parent. */
    fun click(view: View) {
        var target = view
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
