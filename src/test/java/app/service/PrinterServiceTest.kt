package app.service

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.error2.MessageStateException
import app.store.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import pos.BluetoothPrinter
import pos.CsPrinterWrapper
import pos.FontPrinter
import pos.Neptune
import si.raldetor.pos.android.R
import standin.PaperRoll

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun paperBack() {
        PaperRoll.outOfPaper = false
    }

    @Test
    fun aPaxTerminalOutOfPaperRefusesTheSlipAndSaysWhy() {
        // On a PAX terminal the app prints on its thermal printer (FontPrinter through NeptuneLite).
        ShadowBuild.setManufacturer("PAX")
        val printer = PrinterService(SettingsStore(context), FontPrinter(context, Neptune(context)), BluetoothPrinter(false, 0), null, CsPrinterWrapper())
        PaperRoll.outOfPaper = true

        assertThrows(MessageStateException::class.java) { printer.print(Bitmap.createBitmap(384, 100, Bitmap.Config.ARGB_8888)) }
        assertEquals(PrinterService.Companion.PrintStatus.OUT_OF_PAPER, printer.getPrinterStatus())
        assertEquals(R.string.out_of_paper, printer.getErrorMessageRes())
        assertTrue(PaperRoll.folder(context).list().isNullOrEmpty())
    }
}
