/*
 * Launches a QR-only scan with CustomCaptureActivity whenever the scanner view model emits a scan
 * event, and returns the decoded text to that view model. The launcher is registered in onCreate,
 * observeState connects the event to startScanner, and the launcher callback goes to onScanResult;
 * viewModel must be a ScannerViewModel or the casts throw.
 */
package si.raldetor.pos.android.util

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.viewmodel.EventObserver
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import pos.ScannerViewModel
import si.raldetor.pos.android.payment.CustomPaymentFragment

// Payment fragment that scans a QR code and passes the result to its scanner view model
abstract class CustomBarcodePaymentFragment : CustomPaymentFragment() {

    private lateinit var barcodeLauncher: ActivityResultLauncher<ScanOptions>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here because AndroidX requires registration before the fragment starts, and
        // startScanner depends on this lateinit field already being set.
        barcodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            onScanResult(result)
        }
    }

    override fun observeState() {
        super.observeState()

        // Observe state of scanner viewModel
        (viewModel as ScannerViewModel).scanState.observe(viewLifecycleOwner, EventObserver {
            // Launch scanner
            startScanner()
        })
    }

    private fun startScanner() {
        val options = ScanOptions()
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        options.setCaptureActivity(CustomCaptureActivity::class.java)
        options.setBeepEnabled(true)
        options.setPrompt("")
        barcodeLauncher.launch(options)
    }

    /**
     * The scan library leaves contents null when the user exits the scanner without a result, so
     * the view model receives null in that case.
     */
    private fun onScanResult(result: ScanIntentResult) {
        (viewModel as ScannerViewModel).onScanResult(result.contents)
    }
}
