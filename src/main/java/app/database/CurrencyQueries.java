package app.database;

import app.transaction.CurrencyStore;

import B2.w_2;

import O2.m_2;

import java.util.Collection;
import java.util.List;

/**
 * Writes to the Currencies table. Each write passes the same identifier to the driver and to the
 * listener notification that follows it.
 */
final class CurrencyQueries extends J1.e_2 implements CurrencyStore {
    private final MerchantDatabase database;
    private final L1.d_2 driver;
    private final java.util.List<J1.a_2<?>> allQueries;
    private final java.util.List<J1.a_2<?>> supportedQueries;

    public CurrencyQueries(MerchantDatabase database, L1.d_2 driver) {
        super(driver);
        m_2.g(database, "database");
        m_2.g(driver, "driver");
        this.database = database;
        this.driver = driver;
        this.allQueries = M1.a_2.a();
        this.supportedQueries = M1.a_2.a();
    }

    public static final MerchantDatabase getDatabase(CurrencyQueries queries) {
        return queries.database;
    }

    public final List<J1.a_2<?>> getAllQueries() {
        return this.allQueries;
    }

    public final List<J1.a_2<?>> getSupportedQueries() {
        return this.supportedQueries;
    }

    // Each write notifies every query that reads from Currencies.
    @Override
    public void onFinished() {
        // There is no WHERE clause, so every currency row is cleared and nothing is bound.
        L1.d_2.a_2.a(this.driver, 1612673722, "UPDATE Currencies\nSET isSupported = 0", 0, null, 8, null);
        // The notified lists include merchant and transaction queries, not only currency ones,
        // because the merchant select joins Currencies. Notifying after the statement lets
        // listeners read the new state.
        y(1612673722, () -> C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) this.database.getMerchantQueries().getQueries(), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodQueries()), (Iterable) this.database.getCurrencyQueries().getSupportedQueries()), (Iterable) this.database.getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) this.database.getTransactionQueries().getVoidTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByIdQueries()), (Iterable) this.database.getCurrencyQueries().getAllQueries()), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) this.database.getTransactionQueries().getQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByThirdPartyIdQueries()));
    }

    @Override
    public void onFailed(String code) {
        m_2.g(code, "code");

        // Only the matching row is marked. An unknown code updates nothing and raises no error.
        this.driver.F(545037320, "UPDATE Currencies\nSET isSupported = 1\nWHERE code = ?", 1, statement -> {
            statement.f(1, code);
            return w_2.a;
        });

        y(545037320, () -> C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) this.database.getMerchantQueries().getQueries(), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodQueries()), (Iterable) this.database.getCurrencyQueries().getSupportedQueries()), (Iterable) this.database.getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) this.database.getTransactionQueries().getVoidTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByIdQueries()), (Iterable) this.database.getCurrencyQueries().getAllQueries()), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) this.database.getTransactionQueries().getQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByThirdPartyIdQueries()));
    }

    @Override
    public void onResult(String code, String numericCode, String display) {
        m_2.g(code, "code");
        m_2.g(numericCode, "numericCode");
        m_2.g(display, "display");
        // REPLACE deletes any row with the same code and inserts a fresh one, so isSupported falls
        // back to its default 0 even for a currency marked earlier.
        this.driver.F(1900411137, "REPLACE INTO Currencies(code, numericCode, display)\nVALUES(?, ?, ?)", 3, statement -> {
            statement.f(1, code);
            statement.f(2, numericCode);
            statement.f(3, display);
            return w_2.a;
        });

        // This is the same listener set as the other two writes. A new reader of Currencies must
        // be added to all three.
        y(1900411137, () -> C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y((Collection) C2.m_2.Y( (Collection) this.database.getMerchantQueries().getQueries(), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodQueries()), (Iterable) this.database.getCurrencyQueries().getSupportedQueries()), (Iterable) this.database.getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) this.database.getTransactionQueries().getVoidTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByIdQueries()), (Iterable) this.database.getCurrencyQueries().getAllQueries()), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) this.database.getTransactionQueries().getQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByThirdPartyIdQueries()));
    }
}
