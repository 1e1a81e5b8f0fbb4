package app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import app.di.TestDatabases;
import app.dto.Currency2;
import app.dto.PaymentMethodDto;
import app.dto.TransactionDto;
import app.repository.MerchantRepository;
import app.repository.TransactionRepository;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationTest {

    /** posappdb as schema version 1 left it: the columns the seven upgrade steps add are absent. */
    private static void createVersion1(Context context) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("posappdb"), null);
        db.execSQL("CREATE TABLE Currencies(code TEXT NOT NULL PRIMARY KEY, numericCode TEXT NOT NULL, display TEXT NOT NULL, isSupported INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE Merchant(id INTEGER NOT NULL PRIMARY KEY, merchantId TEXT NOT NULL, name TEXT NOT NULL, logotype BLOB, contactPerson TEXT, contactPhone TEXT NOT NULL, contactEmail TEXT NOT NULL, defaultLocale TEXT NOT NULL, defaultCurrencyCode TEXT NOT NULL, officeHoursText TEXT NOT NULL, slipFooterText TEXT NOT NULL, FOREIGN KEY (defaultCurrencyCode) REFERENCES Currencies(code))");
        db.execSQL("CREATE TABLE PaymentMethods(paymentMethodId TEXT NOT NULL PRIMARY KEY, provider TEXT NOT NULL, name TEXT NOT NULL, logotype BLOB NOT NULL, logotypeBig BLOB, isMethodEnabled INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE PaymentMethodsHaveOperations(paymentMethodId TEXT NOT NULL, operationName TEXT NOT NULL, PRIMARY KEY(paymentMethodId, operationName), FOREIGN KEY (paymentMethodId) REFERENCES PaymentMethods(paymentMethodId))");
        db.execSQL("CREATE TABLE Transactions(transactionId TEXT NOT NULL PRIMARY KEY, referencedTransactionId TEXT, remoteTransactionId TEXT, referencedRemoteTransactionId TEXT, operationType TEXT NOT NULL, status TEXT NOT NULL, timestamp INTEGER NOT NULL, cents INTEGER NOT NULL, paymentMethodId TEXT NOT NULL, currencyCode TEXT NOT NULL, reportedToRemote INTEGER NOT NULL, copySlip BLOB, additionalData TEXT NOT NULL, counter INTEGER NOT NULL, FOREIGN KEY (currencyCode) REFERENCES Currencies(code), FOREIGN KEY (paymentMethodId) REFERENCES PaymentMethods(paymentMethodId))");
        db.execSQL("INSERT INTO Currencies VALUES(?, ?, ?, 1)", new Object[] {"EUR", "978", "€"});
        db.execSQL("INSERT INTO Merchant VALUES(0, ?, ?, NULL, NULL, ?, ?, ?, ?, ?, ?)", new Object[] {"m-1", "Shop", "+386 1", "shop@example.si", "sl_SI", "EUR", "8-16", "Thanks"});
        db.execSQL("INSERT INTO PaymentMethods VALUES(?, ?, ?, ?, NULL, 1)", new Object[] {"cash", "CASH", "Cash", new byte[] {1}});
        db.execSQL("INSERT INTO Transactions VALUES(?, NULL, NULL, NULL, ?, ?, ?, ?, ?, ?, 1, NULL, ?, 1)", new Object[] {"old", "CHARGE", "SUCCESSFUL", 1_000L, 500L, "cash", "EUR", "{}"});
        db.setVersion(1);
        db.close();
    }

    @Test
    public void version1DatabaseIsUpgradedToVersion8() {
        Context context = ApplicationProvider.getApplicationContext();
        createVersion1(context);

        AppDatabase database = TestDatabases.open(context);

        assertEquals("Europe/Ljubljana", new MerchantRepository(database).getMerchant().getTimezone());
        TransactionRepository transactions = new TransactionRepository(database);
        TransactionDto old = transactions.getTransactionById("old");
        assertEquals("en", old.getLangCode());
        assertEquals("LOCAL", old.getCreatedBy());
        Currency2 eur = new Currency2("EUR", "978", "€");
        PaymentMethodDto cash = new PaymentMethodDto("cash", "CASH", "Cash", new byte[] {1}, null, null, null);
        transactions.insertTransaction(new TransactionDto("new", null, null, null, null, null, "CHARGE", "SUCCESSFUL",
                Instant.ofEpochMilli(2_000L), cash, eur, 700, false, null, null, "sl", "LOCAL", 150L, "Ana", Collections.emptyMap()));
        TransactionDto read = transactions.getTransactionById("new");
        assertEquals(Long.valueOf(150), read.getTip());
        assertEquals("Ana", read.getOperator());
    }
}
