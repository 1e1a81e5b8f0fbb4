package app.database;

import O2.m_2;

import app.data.AppDatabase;

public final class MerchantDatabaseKt {
    /**
     * The receiver is checked but otherwise unused, and the same schema instance is always
     * returned.
     */
    public static final L1.d_2.b_2 getSchema(V2.b_2<AppDatabase> kClass) {
        m_2.g(kClass, "<this>");
        return MerchantDatabase.MerchantDatabaseSchema.INSTANCE;
    }

    /**
     * Builds a new database over the driver on every call.
     */
    public static final AppDatabase createDatabase(V2.b_2<AppDatabase> kClass, L1.d_2 driver) {
        m_2.g(kClass, "<this>");
        m_2.g(driver, "driver");
        return new MerchantDatabase(driver);
    }
}
