package si.raldetor.pos.android.kyc

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import si.raldetor.pos.android.CryptoScreenTest
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction

/** Above the method's KYC amount the wallet leads to the KYC QR; the passed check leads on to the payment. */
@RunWith(RobolectricTestRunner::class)
class KycFragmentTest : CryptoScreenTest() {

    @Test
    fun showsTheKycQrAndGoesOnToThePaymentOnceTheCheckIsPassed() {
        open(R.id.walletSelectorFragment, cryptoSale(60000, listOf("ELLY")))
        click(R.string.elly_wallet)
        waitFor { navController.currentDestination!!.id == R.id.kycFragment }
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        val root = screen.requireView() as ViewGroup
        waitFor { (0 until root.childCount).map { root.getChildAt(it) }.any { it is ImageView && (it.drawable as? BitmapDrawable)?.bitmap != null } }

        val payment = navController.currentBackStackEntry!!.arguments!!.getSerializable("transaction") as Transaction
        OkHttpClient().newCall(Request.Builder().url(standIn.backend.url() + "/pay/" + payment.remoteTransactionId + "/kyc")
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        waitFor(30) { navController.currentDestination!!.id == R.id.paymentFragment }
        assertEquals(Transaction.Status.PROCESSING, payment.status)
    }
}
