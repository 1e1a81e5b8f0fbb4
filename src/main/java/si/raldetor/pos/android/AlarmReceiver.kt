/*
 * Keeps a daily alarm that prints the previous day's transaction report. scheduleAlarm arms one
 * exact wake-up alarm at the configured time. onReceive first re-arms the alarm, then fetches the
 * report image and sends it to the printer. A boot broadcast only re-arms the alarm without
 * printing, and a blank print time ends the cycle.
 */
package si.raldetor.pos.android

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.DaggerApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.jalvovia.Logger
import app.service.PrinterService
import app.service.RemoteService
import app.store.SettingsStore
import org.threeten.bp.LocalDate
import java.util.Calendar
import javax.inject.Inject

class AlarmReceiver: BroadcastReceiver() {

    companion object {
        /**
         * The first two characters give the hour and the last two the minute, so both "07:30" and
         * "0730" mean 7:30.
         */
        fun scheduleAlarm(context: Context, hour: String, forceNextDay: Boolean) {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour.take(2).toInt())
                set(Calendar.MINUTE, hour.takeLast(2).toInt())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Example: called at 09:00 with "07:30", today's time has passed, so the alarm
                // moves to tomorrow at 07:30. forceNextDay skips today even when the time is still
                // ahead.
                if (forceNextDay || timeInMillis <= System.currentTimeMillis())
                    add(Calendar.DATE, 1)
            }

            Logger.info { "Setting next alarm at ${calendar.timeInMillis}." }

            val intent = Intent(context, AlarmReceiver::class.java)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // Each call uses the fixed request code 0 with FLAG_UPDATE_CURRENT and so gets the
            // same pending broadcast, which means a new alarm replaces the previous one instead of
            // adding to it.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    @Inject
    lateinit var remoteService: RemoteService

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var printerService: PrinterService

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as DaggerApplication).androidInjector().inject(this)

        Logger.info { "Alarm triggered!" }
        // runBlocking keeps onReceive from returning until the settings read, the remote call and
        // the printing finish.
        runBlocking(Dispatchers.IO) {
            val printTime = settings.getSettings().printTransactionReportTime!!
            if (printTime.trim() == "")
                return@runBlocking

            val isBoot = intent.action == Intent.ACTION_BOOT_COMPLETED
            // A fired alarm forces the next day, so it is not re-armed for the minute it just
            // fired in. After boot, today's time is kept if it still lies ahead.
            scheduleAlarm(context, printTime, !isBoot)
            if (isBoot)
                return@runBlocking

            // The report covers the previous day
            val cal = Calendar.getInstance().also {
                it.add(Calendar.DATE, -1)
            }

            val currentLanguage = settings.getSettings().languageCodeOrDefault
            // Calendar months count from 0, hence the +1 for LocalDate.
            val date = LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE))
            val report = remoteService.getTransactionReport(currentLanguage, date)
            val bitmap = PrinterService.ImageFormatConverter.decodeBase64ToBitmap(report.reportBase64)
            printerService.print(bitmap!!)
        }
    }
}
