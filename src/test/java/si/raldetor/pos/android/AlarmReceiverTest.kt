package si.raldetor.pos.android

import android.app.AlarmManager
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import calmefen.CalmefenServicesStandIn
import com.calmefen.sdk.CalmefenAPI
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import si.raldetor.pos.android.domain.model.Settings
import standin.PaperRoll
import java.util.Calendar

/** The daily report alarm, delivered to the manifest's AlarmReceiver with the application's component. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlarmReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
    @get:Rule val standIn = StandInBackend()

    @After
    fun stop() {
        EventBus.getDefault().unregister(app)
    }

    @Test
    fun theAlarmPrintsYesterdaysReportOnTheTerminalPrinterAndSchedulesTheNextOne() {
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", printTransactionReportTime = "07:30")) }
        CalmefenServicesStandIn.install(app)
        CalmefenAPI.init(app)

        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        shadowOf(app.mainLooper).idle()

        val printed = PaperRoll.folder(app).listFiles()!!.single()
        assertEquals("0001-calmefen.png", printed.name)
        assertNotNull(printed.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        // The next report is due tomorrow at 07:30.
        val next = Calendar.getInstance().apply { timeInMillis = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.triggerAtTime }
        assertEquals(Calendar.getInstance().apply { add(Calendar.DATE, 1) }.get(Calendar.DATE), next.get(Calendar.DATE))
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, next.get(Calendar.MINUTE))
    }
}
