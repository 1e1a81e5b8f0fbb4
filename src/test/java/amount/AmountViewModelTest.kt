package amount

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.service.PrinterService
import app.store.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pos.BluetoothPrinter
import pos.CsPrinterWrapper
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.Merchant
import si.raldetor.pos.android.domain.model.Transaction

/** The amount screen's view model: keys typed on the keypad, then confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settings = SettingsStore(context)
    private val viewModel = AmountViewModel(
        PrinterService(settings, null, BluetoothPrinter(false, 0), null, CsPrinterWrapper()), settings, null
    ).apply {
        start(Merchant("m", "Shop", null, null, "", "", Currency("EUR", "978", "€"), "sl", "", "", "Europe/Ljubljana"), "en")
    }

    private fun press(vararg keys: KeypadKeys.KeypadKey) = keys.forEach { viewModel.pressKey(it) }

    /** Runs the main looper until the confirm task (on the IO dispatcher) has posted, at most 5 s. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typedAmountConfirmedBecomesACharge() {
        // A leading zero is refused; backspace takes the last digit off.
        press(KeypadKeys.KeypadKey.ZERO, KeypadKeys.KeypadKey.ONE, KeypadKeys.KeypadKey.TWO, KeypadKeys.KeypadKey.NINE,
            KeypadKeys.KeypadKey.BACKSPACE, KeypadKeys.KeypadKey.FIVE, KeypadKeys.KeypadKey.ZERO)
        assertEquals(1250L, viewModel.amount.value!!.cents)
        assertEquals(false, viewModel.isEmpty.value)

        viewModel.goToMethodSelection()
        settle { viewModel.transaction.value != null }

        val transaction = viewModel.transaction.value!!.getContentIfNotHandled()!!
        assertEquals(Transaction.OperationType.CHARGE, transaction.operationType)
        assertEquals(Transaction.Status.IN_PREPARATION, transaction.status)
        assertEquals(1250L, transaction.amount!!.cents)
        assertEquals("EUR", transaction.amount!!.currency.code)
        assertEquals("en", transaction.langCode)
    }

    @Test
    fun confirmOnAnEmptyAmountMakesNoTransaction() {
        assertEquals(true, viewModel.isEmpty.value)
        viewModel.goToMethodSelection()
        settle { viewModel.messageRes.value == R.string.amount_too_low }

        assertNull(viewModel.transaction.value)
        assertEquals(R.string.amount_too_low, viewModel.messageRes.value)
    }
}
