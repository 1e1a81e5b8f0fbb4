package si.raldetor.pos.android.gratuity

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import si.raldetor.pos.android.ConfiguredTerminal
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The tip screen: the configured options for the typed amount; a chosen one is the tip the payment methods get.
 * Then the whole sale: cash pays amount and tip, and the status screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class GratuityFragmentTest {
    @get:Rule
    val terminal = ConfiguredTerminal(Settings(lastSelectedOperator = "Ana"))

    @Test
    fun aPercentOptionSetsTheTipAndCashPaysTheWholeSale() {
        terminal.awaitDestination(R.id.amountFragment)
        listOf("1", "2", "5", "0", terminal.activity.getString(R.string.confirm)).forEach(terminal::click)
        terminal.awaitDestination(R.id.gratuityFragment)

        // 5, 10 and 15 % of 12.50, and rounding up to 13.00
        listOf("€0.62", "€1.25", "€1.88", "€0.50").forEach { terminal.find(it) }
        terminal.click("10 %")

        terminal.awaitDestination(R.id.paymentMethodsFragment)
        val transaction = terminal.navController.currentBackStackEntry!!.arguments!!.getSerializable("transaction") as Transaction
        assertEquals(1250L, transaction.amount!!.cents)
        assertEquals(125L, transaction.tip!!.cents)

        terminal.click(terminal.activity.getString(R.string.cash_payment))
        terminal.awaitDestination(R.id.statusFragment)
        terminal.find("€13.75")
        terminal.find(terminal.activity.getString(R.string.payment_success))
    }
}
