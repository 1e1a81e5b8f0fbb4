package si.raldetor.pos.android.networkwarning

import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import si.raldetor.pos.android.CryptoScreenTest
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The chosen network's warning; its title shows the terms QR; continue creates the payment on that
 * network, whose QR link names it, and (no KYC check pending) leads on to the payment.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkWarningFragmentTest : CryptoScreenTest() {

    @Test
    fun continueCreatesThePaymentOnTheChosenNetwork() {
        open(R.id.networkWarningFragment, cryptoSale(1250, listOf("UST_PLY"), currency = "UST_PLY"))
        assertEquals(View.VISIBLE, shown(R.string.polygon_warning).visibility)
        assertEquals(View.VISIBLE, shown(R.string.usdt_polygon).visibility)
        click(R.string.bitfinex_terms_link)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.qrCodeImageView).drawable)
        ShadowDialog.getLatestDialog().dismiss()

        click(R.string.continue_)
        waitFor { navController.currentDestination!!.id == R.id.paymentFragment }
        val payment = navController.currentBackStackEntry!!.arguments!!.getSerializable("transaction") as Transaction
        assertEquals(Transaction.Status.PROCESSING, payment.status)
        val png = Base64.getDecoder().decode(payment.additionalData[Transaction.AdditionalDataKeys.MOBILE_QR_CODE])
        val image = ImageIO.read(ByteArrayInputStream(png))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals(standIn.backend.url() + "/pay/" + payment.remoteTransactionId + "?pay_currency=UST_PLY", link)
    }
}
