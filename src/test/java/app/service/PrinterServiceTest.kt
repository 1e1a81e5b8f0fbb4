package app.service

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import androidx.test.core.app.ApplicationProvider
import app.dto.Currency2
import app.dto.PaymentMethodDto
import app.dto.TransactionDto
import app.error2.MessageStateException
import app.format.LocaleFormatter
import app.format.TemplateFormatter
import app.format.TemplateParser
import app.format.TransactionStatus
import app.format.ValueBundle
import app.store.SettingsStore
import com.calmefen.sdk.CalmefenAPI
import com.calmefen.sdk.printer.CsPrinterBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.threeten.bp.Instant
import pos.BluetoothPrinter
import pos.CsPrinterWrapper
import pos.FontPrinter
import pos.Neptune
import si.raldetor.pos.android.R
import standin.PaperRoll
import text.format.TextFormatter
import text.format.TextWrapper
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// Native graphics draw the slip's text into its pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinterServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private val zone = TimeZone.getDefault()

    @After
    fun paperAndZoneBack() {
        PaperRoll.outOfPaper = false
        TimeZone.setDefault(zone)
    }

    @Test
    fun aSlipRenderedFromATransactionIsPrintedOnTheCalmefenTerminal() {
        calmefenTerminal()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val transaction = TransactionDto("t-1", null, "remote-1", null, null, null, "CHARGE", "SUCCESSFUL",
            Instant.parse("2024-06-10T14:35:00Z"), PaymentMethodDto("card", "RENBEZA", "Card", ByteArray(0), null, "VISA", null),
            Currency2("EUR", "978", "€"), 1250, false, null, null, "en", "LOCAL", null, null, emptyMap())

        val text = slip(transaction)
        assertTrue(text, text.contains("Card") && text.contains("EUR 12.50") && text.contains("10 Jun 2024") && text.contains("14:35"))

        val paper = CsPrinterBuffer()
        paper.addTextToPrint(text, 20, false, false, 0, Typeface.MONOSPACE)
        val slip = paper.getBitmapToPrint()
        PrinterService(SettingsStore(context), null, BluetoothPrinter(false, 0), null, CsPrinterWrapper()).print(slip)

        val printed = PaperRoll.folder(context).listFiles()!!.single()
        assertEquals("0001-calmefen.png", printed.name)
        val page = printed.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(slip.width, page.width)
        assertEquals(slip.height, page.height)
        assertTrue((0 until page.height).all { y -> (0 until page.width).all { x -> page.getPixel(x, y) == slip.getPixel(x, y) } })
        assertTrue((0 until page.height).any { y -> (0 until page.width).any { x -> page.getPixel(x, y) != Color.WHITE } })
    }

    @Test
    fun aPaperBufferWithNothingAddedGivesABlankPage() {
        val page = CsPrinterBuffer().getBitmapToPrint()

        assertEquals(CsPrinterBuffer.PAPER_OPTIMIZED_WIDTH, page.width)
    }

    @Test
    fun aPaxTerminalOutOfPaperRefusesTheSlipAndSaysWhy() {
        // On a PAX terminal the app prints on its thermal printer (FontPrinter through NeptuneLite).
        ShadowBuild.setManufacturer("PAX")
        val printer = PrinterService(SettingsStore(context), FontPrinter(context, Neptune(context)), BluetoothPrinter(false, 0), null, CsPrinterWrapper())
        PaperRoll.outOfPaper = true

        assertThrows(MessageStateException::class.java) { printer.print(Bitmap.createBitmap(384, 100, Bitmap.Config.ARGB_8888)) }
        assertEquals(PrinterService.Companion.PrintStatus.OUT_OF_PAPER, printer.getPrinterStatus())
        assertEquals(R.string.out_of_paper, printer.errorMessageRes)
        assertTrue(PaperRoll.folder(context).list().isNullOrEmpty())
    }

    /** The transaction's slip as text, laid out by a receipt template. */
    private fun slip(transaction: TransactionDto): String {
        val template = TemplateParser(false).parse(
            """
            :@{DATE}@< >@{TIME|right}
            :@{METHOD}@< >@{AMOUNT|right}
            :@{SEPARATOR|default=-|fill}
            """.trimIndent(), Locale.UK)
        val values = ValueBundle(Locale.UK, TransactionStatus.COMPLETED, null, null, null, null)
        val time = transaction.timestamp.toEpochMilli()
        values.withValue("DATE", time).withValue("TIME", time).withValue("METHOD", transaction.method.name)
        values.withValue("AMOUNT", object : LocaleFormatter.CurrencyAmount {
            override fun getValue() = transaction.cents
            override fun getCurrency(): Currency = Currency.getInstance(transaction.currency.code)
        })
        return TemplateFormatter<String, TextFormatter.Buffer, TextWrapper>(template, TextFormatter(null), null).format(values, 32, null, null)
    }

    /** A Calmefen terminal has the vendor's side-key and print services; the app binds them at start. */
    private fun calmefenTerminal() {
        val packages = shadowOf(context.packageManager)
        for ((action, service) in listOf("com.mediatek.settings.LateralKeyAPIService.action" to "LateralKeyService",
                "sagereal.intent.action.CONN_PRINTIO_SERVICE_AIDL" to "PrintIOService")) {
            val component = ComponentName("com.sagereal.terminal", "com.sagereal.terminal.$service")
            packages.addServiceIfNotPresent(component)
            packages.addIntentFilterForService(component, IntentFilter(action))
        }
        CalmefenAPI.init(context)
    }
}
