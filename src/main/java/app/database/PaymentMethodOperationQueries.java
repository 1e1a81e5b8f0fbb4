package app.database;

import O2.m_2;

/**
 * Holds the owning database and the shared driver, and declares no queries of its own.
 */
final class PaymentMethodOperationQueries extends J1.e_2 {
    private final MerchantDatabase database;
    private final L1.d_2 driver;

    public PaymentMethodOperationQueries(MerchantDatabase database, L1.d_2 driver) {
        super(driver);
        m_2.g(database, "database");
        m_2.g(driver, "driver");
        this.database = database;
        this.driver = driver;
    }
}
