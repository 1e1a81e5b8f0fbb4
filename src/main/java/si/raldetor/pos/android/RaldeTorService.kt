/*
 * Runs a foreground service that holds a partial wake lock, starts the callback service, and
 * passes EventBus events to it and to the sanitation service. Every start command goes through
 * startBackgroundService. The started flag limits that to one effective run until onDestroy clears
 * it. EventBus registration comes last and happens only after the callback service has started, so
 * events reach only a fully started service. onDestroy undoes the work by unregistering, stopping
 * the callback service and releasing the wake lock.
 */
package si.raldetor.pos.android

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import dagger.android.AndroidInjection
import events.CallbackServiceEvent
import events.TransactionIdRequest
import net.jalvovia.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.service.PusherCallbackService
import app.service.SanitationService
import javax.inject.Inject

/**
 * Background service, which is running always.
 * It handles app boot, transaction sanitation and the callback service.
 */
class RaldeTorService : Service() {

    @Inject
    lateinit var sanitationService: SanitationService

    @Inject
    lateinit var callbackService: PusherCallbackService

    private var wakeLock: PowerManager.WakeLock? = null
    private var started = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // Injection runs before super.onCreate, so the injected fields are set before the service
        // does anything else.
        AndroidInjection.inject(this)

        super.onCreate()
        // The service is promoted to the foreground at once with notification id 1, and it shows
        // that notification while it runs.
        startForeground(1, createNotification())
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info { "Stopping background service" }

        // All cleanup steps share one try block. An exception in any of them is logged and the
        // later steps in the block are skipped, while started is still reset afterwards.
        try {
            EventBus.getDefault().unregister(this)
            callbackService.stop()
            wakeLock?.let {
                if (it.isHeld)
                    it.release()
            }
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            Logger.error("Exception was thrown while stopping background service", e)
        }

        Logger.info { "Background service stopped" }
        started = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On a sticky restart the system passes a null intent, so the boot flag falls back to
        // false.
        startBackgroundService(intent?.getBooleanExtra("startedFromBoot", false) ?: false)
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    private fun createNotification(): Notification {
        // Notification channels exist only from Android O on, and creating an existing channel
        // again leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mgr.createNotificationChannel(NotificationChannel("RALDETOR_SERVICE", "Lab4PayService", NotificationManager.IMPORTANCE_HIGH))
        }

        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Notification.Builder(this, "RALDETOR_SERVICE")
        else
            Notification.Builder(this)

        return notification
            .setContentTitle(this.getString(R.string.app_name) + " service")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_ellypos_elephant)
            .setPriority(Notification.PRIORITY_HIGH)
            .build()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onCallbackServiceEvent(event: CallbackServiceEvent) {
        // Only START and STOP act; any other action is ignored, and ThreadMode.MAIN delivers these
        // events on the main thread.
        when (event.action()) {
            CallbackServiceEvent.Action.START -> callbackService.connect()
            CallbackServiceEvent.Action.STOP -> callbackService.disconnect()
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUnreportedTransactionEvent(event: TransactionIdRequest) {
        sanitationService.reportTransactionById(event.transactionId())
    }

    private fun startBackgroundService(startFromBoot: Boolean) {
        // Repeated start commands return here, so the wake lock and the EventBus registration are
        // set up only once per run.
        if (started)
            return

        started = true
        Logger.info { "Starting background service with startFromBoot=$startFromBoot" }

        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RaldeTorService::lock")
        // acquire has no timeout, so the lock stays held until onDestroy releases it.
        wakeLock!!.acquire()

        if (startFromBoot)
            // Stuck-transaction recovery runs only for starts flagged as coming from boot.
            sanitationService.recoverStuckTransactions()

        try {
            // A false return is turned into an exception, so both failure paths end in the same
            // catch. That catch logs the error, stops the service and returns before the EventBus
            // registration.
            if (!callbackService.start()) {
                stopSelf()
                throw IllegalStateException("Callback service preparation failed")
            }
        } catch (e: Exception) {
            Logger.error("Background service start failed", e)
            stopSelf()
            return
        }

        EventBus.getDefault().register(this)
        Logger.info { "Background service started" }
    }
}
