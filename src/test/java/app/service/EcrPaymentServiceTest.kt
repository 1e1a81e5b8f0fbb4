package app.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.dto.Currency2
import app.dto.MerchantDto
import app.error.EcrResponseException
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.CurrencyRepository
import app.repository.MerchantRepository
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.store.SettingsStore
import client.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import si.raldetor.pos.android.domain.model.LocalEcrResponse
import si.raldetor.pos.android.domain.model.Transaction

/** A cash register's request (the RALDETOR_POS_EXTRA JSON) read by EcrPaymentService, and the result JSON it gets back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcrPaymentServiceTest {
    private lateinit var ecr: EcrPaymentService

    @Before
    fun merchantInEuro() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val database = TestDatabases.open(context)
        val eur = Currency2("EUR", "978", "€")
        CurrencyRepository(database).insertCurrency(eur)
        val merchants = MerchantRepository(database)
        merchants.saveMerchant(MerchantDto("M-1001", "Shop", null, null, "+386 1", "shop@example.si", eur, "sl_SI", "8-16", "Thanks", "Europe/Ljubljana"))
        val settings = SettingsStore(context)
        val transactions = TransactionRepository(database)
        val remote = RemoteService(CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)), transactions, PaymentMethodRepository(database))
        ecr = EcrPaymentService(remote, transactions, merchants, settings)
    }

    @Test
    fun aChargeRequestBecomesACashRegisterTransactionAndItsResultJson() {
        val transaction = ecr.parseLocalTransaction(
            """{"operation":"CHARGE","amount":"12.50","currency":"EUR","transactionId":"ecr-7","operator":"Ana","tip":"1.00"}""")

        assertEquals(Transaction.CreatedBy.LOCAL_CASH_REGISTER, transaction.createdBy)
        assertEquals(1250L, transaction.amount!!.cents)
        assertEquals(100L, transaction.tip!!.cents)

        transaction.status = Transaction.Status.SUCCESSFUL
        val result = LocalEcrResponse.fromTransaction(transaction).toJson()
        assertEquals("SUCCESS", result.getString("status"))
        assertEquals("CHARGE", result.getString("operation"))
        assertEquals("ecr-7", result.getString("transactionId"))
        assertEquals("12.50", result.getString("amount"))
        assertEquals("EUR", result.getString("currency"))
        assertEquals("1.00", result.getString("tip"))
        assertEquals("Ana", result.getString("operator"))
    }

    @Test
    fun aChargeInAnotherCurrencyThanTheMerchantsIsAnsweredUnsupportedCurrency() {
        val refused = assertThrows(EcrResponseException::class.java) {
            ecr.parseLocalTransaction("""{"operation":"CHARGE","amount":"12.50","currency":"USD","transactionId":"ecr-8"}""")
        }

        assertEquals("UNSUPPORTED_CURRENCY", refused.response.toJson().getString("message"))
    }
}
