package si.raldetor.pos.android.language

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ListView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import java.util.Locale

/** The drawer's language item lists the languages; choosing one switches the app's texts to it. */
@RunWith(RobolectricTestRunner::class)
class LanguageFragmentTest {

    @Test
    fun choosingALanguageSwitchesTheTexts() {
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // As a device user would: the permissions the manifest asks for are granted before the start.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val navController = activity.findNavController(R.id.navHostFragment)
        val started = System.currentTimeMillis() + 10_000
        while (navController.currentDestination!!.id == R.id.loadingFragment && System.currentTimeMillis() < started) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        val locale = Locale.getDefault()

        fun choose(language: String, settingsTitle: String) {
            menu.performIdentifierAction(R.id.languageFragment, 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.languageFragment, navController.currentDestination!!.id)
            val list = activity.findViewById<ListView>(R.id.languagesListView)
            assertEquals(listOf("Slovenščina", "English"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

            val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == language }
            list.performItemClick(list.getChildAt(index), index, index.toLong())
            val deadline = System.currentTimeMillis() + 10_000
            while (menu.findItem(R.id.settingsFragment).title != settingsTitle && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(settingsTitle, menu.findItem(R.id.settingsFragment).title)
        }
        try {
            choose("Slovenščina", "Nastavitve")
            choose("English", "Settings")
        } finally {
            Locale.setDefault(locale)
        }
    }
}
