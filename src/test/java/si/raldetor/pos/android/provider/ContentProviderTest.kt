package si.raldetor.pos.android.provider

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.database.AppDatabase
import app.dto.Currency2
import app.dto.MerchantDto
import app.dto.PaymentMethodDto
import app.dto.TransactionDto
import app.repository.CurrencyRepository
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.Instant
import si.raldetor.pos.android.RaldeTorApplication

/** What partner apps read through the content provider of the manifest, injected by the application's component. */
@RunWith(RobolectricTestRunner::class)
class ContentProviderTest {
    private val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()

    @After
    fun unregisterTheApplication() {
        EventBus.getDefault().unregister(app)
    }

    private fun uri(path: String) = Uri.parse("content://si.raldetor.pos.android/$path")

    @Test
    fun partnerAppsReadTheMerchantThePaymentMethodsAndATransactionByItsRemoteId() {
        val provider = Robolectric.setupContentProvider(ContentProvider::class.java, "si.raldetor.pos.android")
        val eur = Currency2("EUR", "978", "€")
        val card = PaymentMethodDto("card", "RENBEZA", "Card", byteArrayOf(1, 2), null, "VISA", null)
        // No merchant stored yet: no row, as for an unknown transaction.
        app.contentResolver.query(uri("merchant"), null, null, null, null)!!.use { assertFalse(it.moveToFirst()) }
        // The application's own database (a second connection to its file does not see the same rows here).
        val database: AppDatabase = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(provider.merchantRepository, "merchantDao"), "database")
        CurrencyRepository(database).insertCurrency(eur)
        provider.merchantRepository.saveMerchant(MerchantDto("M-1001", "Shop", null, null, "+386 1", "shop@example.si", eur, "sl_SI", "8-16", "Thanks", "Europe/Ljubljana"))
        // What ConfigurationService does with a method the server sends (deletePaymentMethod enables it).
        provider.paymentMethodRepository.insertPaymentMethod(card)
        provider.paymentMethodRepository.deletePaymentMethod("card")
        provider.paymentMethodRepository.addOperation("card", "CHARGE")
        provider.transactionRepository.insertTransaction(TransactionDto("t-1", null, "remote-1", null, null, null, "CHARGE", "SUCCESSFUL",
            Instant.ofEpochMilli(1_700_000_000_000L), card, eur, 1250, true, null, null, "sl", "LOCAL", null, null, mapOf("CARD_BRAND" to "VISA")))

        app.contentResolver.query(uri("merchant"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("M-1001", it.getString(it.getColumnIndexOrThrow("merchantId")))
            assertEquals("Shop", it.getString(it.getColumnIndexOrThrow("merchantName")))
        }
        app.contentResolver.query(uri("payment-methods"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("card", it.getString(it.getColumnIndexOrThrow("paymentMethodId")))
            assertEquals("RENBEZA", it.getString(it.getColumnIndexOrThrow("paymentMethodProvider")))
            assertEquals("AQI=", it.getString(it.getColumnIndexOrThrow("paymentMethodLogotype")))
        }
        app.contentResolver.query(uri("transaction"), null, "remoteTransactionId", arrayOf("remote-1"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("t-1", it.getString(it.getColumnIndexOrThrow("transactionId")))
            assertEquals("SUCCESSFUL", it.getString(it.getColumnIndexOrThrow("status")))
            assertEquals("12.50", it.getString(it.getColumnIndexOrThrow("amount")))
            assertEquals(1_700_000_000_000L, it.getLong(it.getColumnIndexOrThrow("timestamp")))
            assertEquals("VISA", it.getString(it.getColumnIndexOrThrow("cardBrand")))
        }
        for (path in listOf("credentials", "merchant", "payment-methods", "transaction")) {
            assertEquals(path, "vnd.android.cursor.dir/vnd.raldetor.pos.data", app.contentResolver.getType(uri(path)))
        }
    }
}
