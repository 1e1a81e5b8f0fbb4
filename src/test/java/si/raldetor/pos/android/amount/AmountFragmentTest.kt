package si.raldetor.pos.android.amount

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import si.raldetor.pos.android.ConfiguredTerminal
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

/** The amount screen of a configured terminal: the keypad's amount, the operator asked first, confirm -> tip. */
@RunWith(RobolectricTestRunner::class)
class AmountFragmentTest {
    @get:Rule
    val terminal = ConfiguredTerminal()

    @Test
    fun typedAmountGoesToTheTipScreenOnceAnOperatorIsChosen() {
        terminal.awaitDestination(R.id.amountFragment)
        // 1, 00, backspace, 2, 5, 0: 0.01 -> 1.00 -> 0.10 -> 1.02 -> 10.25 -> 102.50
        listOf("1", "00").forEach(terminal::click)
        terminal.click(terminal.activity.findViewById<android.view.View>(R.id.keySpecial))
        listOf("2", "5", "0").forEach(terminal::click)
        terminal.find("€102.50")

        // The merchant's tips have operators: the first confirm asks for one.
        terminal.click(terminal.activity.getString(R.string.confirm))
        terminal.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        terminal.click(terminal.activity.getString(R.string.confirm))

        terminal.awaitDestination(R.id.gratuityFragment)
        val transaction = terminal.navController.currentBackStackEntry!!.arguments!!.getSerializable("transaction") as Transaction
        assertEquals(10250L, transaction.amount!!.cents)
        assertEquals("Marko", transaction.operator)
    }
}
