/*
 * Base view model that polls a PICC reader, pausing one second between attempts, and hands each
 * detected card's serial, as a hex string, to the subclass through onScanResult. startScanning
 * posts a one-shot event to scanState for observers and starts polling. stopScanning posts
 * CustomCaptureActivity.event on the default EventBus and cancels the polling coroutine, which
 * then closes the reader.
 */
package pos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.logError
import com.pax.dal.entity.EDetectMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CancellationException
import si.raldetor.pos.android.util.CustomCaptureActivity

abstract class ScannerViewModel(
    settings: SettingsStore,
    remoteService: RemoteService,
    private val piccScanner: PiccReader?,
) : CustomPaymentViewModel(remoteService, settings) {

    private var scanJob: Job? = null

    val scanState = MutableLiveData<Event<Unit>>()

    fun startScanning() {
        scanState.postValue(Event(Unit))
        startNfcScanner()
    }

    fun stopScanning() {
        EventBus.getDefault().post(CustomCaptureActivity.event)

        scanJob?.cancel()
    }

    private fun startNfcScanner() {
        // Keeps a second start from opening the reader again or launching a parallel loop.
        if (scanJob?.isActive == true) {
            return
        }

        try {
            piccScanner?.open()
        } catch (t: Exception) {
            // No job is launched on this path, so scanning stays off until startScanning is called
            // again.
            t.logError("Can't open PICC scanner.")
            return
        }

        // Runs on Dispatchers.Default, so onScanResult is called off the main thread.
        scanJob = viewModelScope.launch(Dispatchers.Default) {
            while (this.isActive) {
                try {
                    val cardInfo = piccScanner?.detectCard(EDetectMode.ONLY_M)
                    if (cardInfo != null) {
                        // Each element becomes at least two lowercase hex digits, joined with no
                        // separator; values 0x0A and 0xFF give 0aff.
                        val serialInfo = cardInfo.serialInfo.joinToString("") { String.format("%02x", it) }
                        onScanResult(serialInfo)
                    }
                } catch (t: Exception) {
                    // Cancellation is not logged, and no scan error stops the loop.
                    if (t !is CancellationException) {
                        t.logError("Exception during PICC scan.")
                    }
                }

                try {
                    delay(1000)
                } catch (e: CancellationException) {
                    // The loop exits at the next isActive check, and the scanner is then closed.
                }
            }

            try {
                piccScanner?.close()
            } catch (t: Exception) {
                t.logError("Can't close PICC scanner.")
            }
        }
    }

    abstract fun onScanResult(data: String)
}
