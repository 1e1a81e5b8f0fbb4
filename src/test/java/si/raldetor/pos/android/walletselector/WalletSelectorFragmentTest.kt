package si.raldetor.pos.android.walletselector

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import si.raldetor.pos.android.CryptoScreenTest
import si.raldetor.pos.android.R

/** A wallet leads by its kind: USDT to the network selector, Lightning to its warning, Elly to the payment. */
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
}
