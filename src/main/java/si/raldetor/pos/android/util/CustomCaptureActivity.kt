/*
 * Shows the scanner screen from a custom layout, with an optional instructions text from an intent
 * extra. It closes itself when a DismissEvent arrives on the default EventBus, but listens only
 * between onStart and onStop, so an event posted while the screen is stopped does not close it.
 */
package si.raldetor.pos.android.util

import android.view.View
import android.widget.TextView
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import si.raldetor.pos.android.R

// Captures the QR Code or Bar Code Screen in the app
class CustomCaptureActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.custom_barcode)

        // Render instructions
        intent.getStringExtra("instructions")?.run {
            // A missing extra skips this block, and the TextView keeps the visibility set in the
            // layout.
            findViewById<TextView>(R.id.instructions).apply {
                visibility = View.VISIBLE
                text = this@run
            }
        }

        // Make scanner area static
        val decoratedBarcodeView = findViewById<View>(R.id.barcode_view) as DecoratedBarcodeView
        val viewfinderView = decoratedBarcodeView.viewFinder
        try {
            // Reads a private field of the viewfinder by reflection; if the field is missing or
            // not accessible, the exception is swallowed and the viewfinder keeps its default
            // behavior.
            val declaredField = viewfinderView.javaClass.getDeclaredField("SCANNER_ALPHA")
            declaredField.isAccessible = true
            declaredField[viewfinderView] = IntArray(1) // length of anim is 1
        } catch (ignored: NoSuchFieldException) {
        } catch (ignored: IllegalAccessException) {
        }
        return decoratedBarcodeView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DismissEvent) {
        // Close the scanner
        onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Returns the same shared instance on every call, so callers post this one object to
         * dismiss the scanner.
         */
        val event: DismissEvent
            get() = defaultEvent

        private val defaultEvent = DismissEvent()

        class DismissEvent
    }
}
