package si.raldetor.pos.android.walletselector

import android.os.Environment
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import si.raldetor.pos.android.CryptoScreenTest
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction
import java.io.File
import java.time.Duration

/**
 * A wallet leads by its kind: USDT to the network selector, Lightning to its warning, Elly to the payment.
 * In kiosk mode the wallets time out after 30 s, but not a sale already being paid.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSelectorFragmentTest : CryptoScreenTest() {
    private val wallets = listOf("LNX", "UST_ETH", "UST_PLY", "UST_TRX", "ELLY", "BITCOIN_COM", "BINANCE_PAY", "NIMIQ")

    @Test
    fun eachWalletLeadsToItsNextScreen() {
        open(R.id.walletSelectorFragment, cryptoSale(1250, wallets))
        click(R.string.tether_usdt)
        assertEquals(R.id.networkSelectorFragment, navController.currentDestination!!.id)

        open(R.id.walletSelectorFragment, cryptoSale(1250, wallets))
        click(R.string.bitcoin_lightning)
        assertEquals(R.id.networkWarningFragment, navController.currentDestination!!.id)

        open(R.id.walletSelectorFragment, cryptoSale(1250, wallets))
        click(R.string.elly_wallet)
        waitFor { navController.currentDestination!!.id == R.id.paymentFragment }
    }

    @Test
    fun aKioskSaleBeingPaidOutlivesTheTimeoutOfAnEarlierVisitToTheWallets() {
        File(Environment.getExternalStorageDirectory(), "raldetor_adapter.json").writeText("""{"isKioskModeEnabled":true}""")
        val sale = cryptoSale(1250, wallets)
        open(R.id.walletSelectorFragment, sale)
        // The customer looks at the languages and comes back to the wallets.
        navController.navigate(WalletSelectorDirections.toLanguage(true, false))
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        click(R.string.elly_wallet)
        waitFor { navController.currentDestination!!.id == R.id.paymentFragment }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(Transaction.Status.CANCELLED, sale.status)
    }
}
