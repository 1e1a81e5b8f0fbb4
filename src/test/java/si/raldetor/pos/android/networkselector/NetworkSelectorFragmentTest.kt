package si.raldetor.pos.android.networkselector

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import si.raldetor.pos.android.CryptoScreenTest
import si.raldetor.pos.android.R

/** Only the networks the method offers have buttons; the chosen one's warning follows. */
@RunWith(RobolectricTestRunner::class)
class NetworkSelectorFragmentTest : CryptoScreenTest() {

    @Test
    fun showsTheOfferedNetworksAndLeadsToTheChosenOnesWarning() {
        open(R.id.networkSelectorFragment, cryptoSale(1250, listOf("UST_PLY", "UST_TRX"), currency = "UST"))
        assertEquals(View.VISIBLE, shown(R.string.usdt_polygon).visibility)
        assertEquals(View.VISIBLE, shown(R.string.usdt_tron).visibility)
        assertEquals(View.GONE, shown(R.string.usdt_ethereum).visibility)

        click(R.string.usdt_polygon)
        assertEquals(R.id.networkWarningFragment, navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, shown(R.string.polygon_warning).visibility)
    }
}
