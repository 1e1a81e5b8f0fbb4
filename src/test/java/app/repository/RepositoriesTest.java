package app.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import app.database.AppDatabase;
import app.di.TestDatabases;
import app.dto.Currency2;
import app.dto.MerchantDto;
import app.dto.PaymentMethodDto;
import app.dto.TransactionDto;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoriesTest {
    private static final Currency2 EUR = new Currency2("EUR", "978", "€");
    private static final PaymentMethodDto CARD = new PaymentMethodDto("card", "RENBEZA", "Card", new byte[] {1, 2}, null, "VISA,MC", "io.renbeza.app");

    private AppDatabase database;

    @Before
    public void configure() {
        database = TestDatabases.open(ApplicationProvider.getApplicationContext());
        // What ConfigurationService does with the configuration the server sends.
        CurrencyRepository currencies = new CurrencyRepository(database);
        currencies.deleteAllCurrencies();
        currencies.insertCurrency(EUR);
        currencies.deleteCurrency("EUR");
        new MerchantRepository(database).saveMerchant(new MerchantDto("m-1", "Shop", null, null, "+386 1", "shop@example.si", EUR, "sl_SI", "8-16", "Thanks", "Europe/Ljubljana"));
        PaymentMethodRepository methods = new PaymentMethodRepository(database);
        methods.deleteAllPaymentMethods();
        methods.insertPaymentMethod(CARD);
        methods.deletePaymentMethod("card");
        methods.addOperation("card", "CHARGE");
    }

    private static TransactionDto transaction(String id, long millis, boolean reported) {
        return new TransactionDto(id, "ref-1", "remote-1", "ref-remote-1", "ecr-1", "ref-ecr-1", "CHARGE", "SUCCESSFUL",
                Instant.ofEpochMilli(millis), CARD, EUR, 1250, reported, new byte[] {7}, null, "sl", "LOCAL", 150L, "Ana",
                Collections.singletonMap("CARD_HOST_TRANS_ID", "h-9"));
    }

    @Test
    public void transactionIsReadBackWithItsPaymentMethodAndMerchant() {
        new TransactionRepository(database).insertTransaction(transaction("t-1", 1_700_000_000_000L, false));

        MerchantDto merchant = new MerchantRepository(database).getMerchant();
        assertEquals("Shop", merchant.getName());
        assertEquals("shop@example.si", merchant.getContactEmail());
        assertEquals("978", merchant.getDefaultCurrency().getNumericCode());
        assertEquals("Europe/Ljubljana", merchant.getTimezone());
        List<PaymentMethodDto> charging = new PaymentMethodRepository(database).getPaymentMethodsByOperation("CHARGE");
        assertEquals(1, charging.size());
        assertEquals("Card", charging.get(0).getName());
        assertEquals("RENBEZA", charging.get(0).getProvider());

        TransactionDto read = new TransactionRepository(database).getTransactionById("t-1");
        assertEquals("ref-1", read.getReferencedTransactionId());
        assertEquals("remote-1", read.getRemoteTransactionId());
        assertEquals("ref-remote-1", read.getReferencedRemoteTransactionId());
        assertEquals("ecr-1", read.getThirdPartyTransactionId());
        assertEquals("ref-ecr-1", read.getReferencedThirdPartyTransactionId());
        assertEquals(Instant.ofEpochMilli(1_700_000_000_000L), read.getTimestamp());
        assertEquals(1250, read.getCents());
        assertEquals(Long.valueOf(150), read.getTip());
        assertEquals("Ana", read.getOperator());
        assertEquals("sl", read.getLangCode());
        assertArrayEquals(new byte[] {7}, read.getOriginalSlip());
        assertEquals("h-9", read.getAdditionalData().get("CARD_HOST_TRANS_ID"));
        assertEquals("€", read.getCurrency().getDisplay());
        assertEquals("Card", read.getMethod().getName());
        assertEquals("RENBEZA", read.getMethod().getProvider());
        assertEquals("VISA,MC", read.getMethod().getSubmethods());
        assertEquals("io.renbeza.app", read.getMethod().getApplicationId());
        assertEquals("t-1", new TransactionRepository(database).getTransactionByEcrTransId("ecr-1").getTransactionId());
    }

    @Test
    public void deleteOlderThanRemovesOnlyReportedTransactionsBeforeTheCutoff() {
        TransactionRepository transactions = new TransactionRepository(database);
        transactions.insertTransaction(transaction("old-reported", 1_000L, true));
        transactions.insertTransaction(transaction("old-unreported", 1_000L, false));
        transactions.insertTransaction(transaction("new-reported", 3_000L, true));

        transactions.deleteOlderThan(2_000L);

        assertNull(transactions.getTransactionById("old-reported"));
        assertNotNull(transactions.getTransactionById("old-unreported"));
        assertNotNull(transactions.getTransactionById("new-reported"));
        assertTrue(transactions.getAllTransactionsSnapshot().stream().allMatch(t -> t.getTransactionId().equals("old-unreported")));
    }
}
