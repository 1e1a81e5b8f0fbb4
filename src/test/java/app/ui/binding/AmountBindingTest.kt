package app.ui.binding

import amount.AmountViewModel
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.service.PrinterService
import app.store.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import si.raldetor.pos.android.domain.model.Settings

/** The amount screen's layout through AmountBindingImpl: operator button, keypad and confirm reach the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountBindingTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun operatorButtonOffersOperatorsAndConfirmMakesTheCharge() {
        val settings = SettingsStore(context)
        runBlocking { settings.save(Settings(gratuityEnabled = true, gratuityOperators = listOf("Ana", "Bor"))) }
        val viewModel = AmountViewModel(
            PrinterService(settings, null, BluetoothPrinter(false, 0), null, CsPrinterWrapper()), settings, null
        )
        viewModel.start(Merchant("m", "Shop", null, null, "", "", Currency("EUR", "978", "€"), "sl", "", "", "Europe/Ljubljana"), "en")
        val binding = DataBindingUtil.inflate<AmountBinding>(LayoutInflater.from(context), R.layout.amount_frag, null, false)
        binding.setKeyboardViewModel(viewModel)
        binding.lifecycleOwner = ResumedOwner()
        binding.executePendingBindings()

        // With tips on, the operator button shows its prompt; it offers the operators, not the charge.
        assertEquals(View.VISIBLE, binding.clearButton.visibility)
        assertEquals(context.getString(R.string.select_operator), binding.clearButton.text.toString())
        binding.clearButton.performClick()
        idleUntil { viewModel.gratuityOperators.value != null }
        assertEquals(listOf("Ana", "Bor"), viewModel.gratuityOperators.value!!.getContentIfNotHandled())
        assertEquals(null, viewModel.transaction.value)

        viewModel.selectOperator("Bor")
        listOf("1", "2", "5", "0").forEach { digit -> binding.root.findViewWithText(digit).performClick() }
        binding.executePendingBindings()
        assertEquals("Bor", binding.clearButton.text.toString())
        assertEquals(View.VISIBLE, binding.confirmButton.visibility)
        // Once an operator is chosen and an amount typed, the operator button still only offers the operators.
        val offered = viewModel.gratuityOperators.value
        binding.clearButton.performClick()
        idleUntil { viewModel.gratuityOperators.value !== offered }
        assertEquals(listOf("Ana", "Bor"), viewModel.gratuityOperators.value!!.getContentIfNotHandled())
        assertEquals(null, viewModel.transaction.value)

        binding.confirmButton.performClick()
        idleUntil { viewModel.transaction.value != null }
        val transaction = viewModel.transaction.value!!.getContentIfNotHandled()!!
        assertEquals(1250L, transaction.amount!!.cents)
        assertEquals("Bor", transaction.operator)
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first { it is android.widget.TextView && (it as android.widget.TextView).text.toString() == text }
    }

    /** The view's lifecycle, as a fragment's viewLifecycleOwner gives it: the binding observes its LiveData only with one. */
    private class ResumedOwner : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
