package app.database;

import B2.w_2;

import N2.h_2;

import O2.m_2;

import app.transaction.TransactionStore;

import java.util.List;

/**
 * Reads and replaces the single merchant row.
 */
final class MerchantQueries extends J1.e_2 implements TransactionStore {
    private final MerchantDatabase database;
    private final L1.d_2 driver;
    private final java.util.List<J1.a_2<?>> queries;

    public MerchantQueries(MerchantDatabase database, L1.d_2 driver) {
        super(driver);
        m_2.g(database, "database");
        m_2.g(driver, "driver");

        this.database = database;
        this.driver = driver;
        this.queries = M1.a_2.a();
    }

    public static final MerchantDatabase getDatabase(MerchantQueries queries) {
        return queries.database;
    }

    @Override
    public J1.a_2<app.transaction.Merchant2> get() {
        return selectMerchant(MerchantRowFactory.INSTANCE);
    }

    public <T> J1.a_2<T> selectMerchant(h_2<? super Long, ? super String, ? super String, ? super byte[], ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Boolean, ? extends T> mapper) {
        m_2.g(mapper, "mapper");
        // SELECT * over the join yields the 12 Merchant columns at indices 0–11, then the 4
        // Currencies columns at 12–15. INNER JOIN drops the merchant when its default currency has
        // no Currencies row.
        return J1.b_2.a(-1866916095, this.queries, this.driver, "Merchant.sq", "get", "SELECT * FROM Merchant\nINNER JOIN Currencies ON Merchant.defaultCurrencyCode = Currencies.code\nLIMIT 1", cursor -> {
            Long id = cursor.j0(0);
            m_2.d(id);
            String merchantId = cursor.j1(1);
            m_2.d(merchantId);
            String name = cursor.j1(2);
            m_2.d(name);
            // logotype and contactPerson are the Merchant columns the schema allows to be null.
            byte[] logotype = cursor.F0(3);
            String contactPerson = cursor.j1(4);
            String contactPhone = cursor.j1(5);
            m_2.d(contactPhone);
            String contactEmail = cursor.j1(6);
            m_2.d(contactEmail);
            String defaultLocale = cursor.j1(7);
            m_2.d(defaultLocale);
            String defaultCurrencyCode = cursor.j1(8);
            m_2.d(defaultCurrencyCode);
            String officeHoursText = cursor.j1(9);
            m_2.d(officeHoursText);
            String slipFooterText = cursor.j1(10);
            m_2.d(slipFooterText);
            String timezone = cursor.j1(11);
            m_2.d(timezone);
            String code = cursor.j1(12);
            m_2.d(code);
            String numericCode = cursor.j1(13);
            m_2.d(numericCode);
            String display = cursor.j1(14);
            m_2.d(display);
            Long isSupported = cursor.j0(15);
            m_2.d(isSupported);
            // isSupported becomes true only when the stored value is exactly 1; any other value
            // maps to false.
            return mapper.o(id, merchantId, name, logotype, contactPerson, contactPhone, contactEmail, defaultLocale, defaultCurrencyCode, officeHoursText, slipFooterText, timezone, code, numericCode, display, isSupported.longValue() == 1);
        });
    }

    public List<J1.a_2<?>> getQueries() {
        return this.queries;
    }

    @Override
    public void replaceMerchant(String merchantId, String name, byte[] logotype, String contactPerson, String contactPhone, String contactEmail, String defaultLocale, String defaultCurrencyCode, String officeHoursText, String slipFooterText, String timezone) {
        m_2.g(merchantId, "merchantId");
        m_2.g(name, "name");
        m_2.g(contactPhone, "contactPhone");
        m_2.g(contactEmail, "contactEmail");
        m_2.g(defaultLocale, "defaultLocale");
        m_2.g(defaultCurrencyCode, "defaultCurrencyCode");
        m_2.g(officeHoursText, "officeHoursText");
        m_2.g(slipFooterText, "slipFooterText");
        m_2.g(timezone, "timezone");
        // id is always 0, so REPLACE overwrites the one row instead of adding another. The eleven
        // placeholders follow the Merchant column order after id.
        this.driver.F(-1866904563, "REPLACE INTO Merchant\nVALUES(0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 11, statement -> {
            statement.f(1, merchantId);
            statement.f(2, name);
            statement.h(3, logotype);
            statement.f(4, contactPerson);
            statement.f(5, contactPhone);
            statement.f(6, contactEmail);
            statement.f(7, defaultLocale);
            statement.f(8, defaultCurrencyCode);
            statement.f(9, officeHoursText);
            statement.f(10, slipFooterText);
            statement.f(11, timezone);
            return w_2.a;
        });
        // Only merchant queries are notified here. Currency writes also notify them, because the
        // select joins Currencies.
        y(-1866904563, () -> getDatabase(this).getMerchantQueries().getQueries());
    }
}
