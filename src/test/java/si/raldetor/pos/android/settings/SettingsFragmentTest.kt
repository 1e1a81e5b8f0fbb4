package si.raldetor.pos.android.settings

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.datastore.SettingsMessage
import si.raldetor.pos.android.domain.model.Settings
import java.io.File
import java.security.Permission
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * The drawer's settings item asks for the PIN: a wrong one is refused with its message, the
 * merchant's (ddMM) opens the form without the admin part; a changed report time is saved to the
 * settings file and the report alarm is set to it, then the app ends its process.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @get:Rule val standIn = StandInBackend()
    private lateinit var app: RaldeTorApplication
    private lateinit var activity: MainActivity

    /** Stands for the process end of MainActivity.shutdown(true). */
    private class Exit : SecurityException()

    @Before
    fun startTheApp() {
        app = ApplicationProvider.getApplicationContext()
        runBlocking {
            app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", requestSecret = "request-secret-0001"))
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (destination() == R.id.loadingFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination!!.id

    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun click(text: String) =
        views().first { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }.performClick()

    private fun field(hint: Int) = views().filterIsInstance<TextInputLayout>().first { it.hint == activity.getString(hint) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePinGuardsTheSettingsAndASavedReportTimeIsKept() {
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.settingsFragment, 0)
        idle()
        assertEquals(R.id.pinFragment, destination())

        activity.findViewById<EditText>(R.id.pinEditText).requestFocus()
        click("9")
        click(activity.getString(R.string.confirm))
        assertEquals(R.id.pinFragment, destination())
        assertEquals(activity.getString(R.string.wrong_password), activity.findViewById<TextInputLayout>(R.id.outlinedTextField).error)

        activity.findViewById<EditText>(R.id.pinEditText).requestFocus()
        (activity.findViewById<View>(R.id.keySpecial).parent as View).performClick()
        LocalDate.now().format(DateTimeFormatter.ofPattern("ddMM")).forEach { click(it.toString()) }
        click(activity.getString(R.string.confirm))
        idle()
        assertEquals(R.id.settingsFragment, destination())
        assertFalse(field(R.string.terminal_id).isShown)

        field(R.string.print_transaction_report_time).editText!!.setText("0630")
        val security = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit()
        })
        var exited = false
        try {
            click(activity.getString(R.string.confirm))
            val deadline = System.currentTimeMillis() + 20_000
            while (!exited && System.currentTimeMillis() < deadline) {
                try {
                    idle()
                } catch (e: Throwable) {
                    exited = generateSequence(e) { it.cause }.any { it is Exit } || throw e
                }
                Thread.sleep(50)
            }
        } finally {
            System.setSecurityManager(security)
        }
        assertTrue(exited)

        val alarm = Calendar.getInstance().apply {
            timeInMillis = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.triggerAtTime
        }
        assertEquals(listOf(6, 30), listOf(alarm.get(Calendar.HOUR_OF_DAY), alarm.get(Calendar.MINUTE)))
        val stored = SettingsMessage.parseFrom(File(app.filesDir, "datastore/Settings.pb").readBytes())
        assertEquals("0630", stored.printTransactionReportTime)
    }
}
