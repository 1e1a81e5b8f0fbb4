/*
 * Holds the owning database and the driver, and through TransacterImpl can run transactions on
 * that driver. It defines no statements or query lists of its own.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

final class PaymentMethodOperationQueries extends TransacterImpl {
    private final MerchantDatabase database;
    private final SqlDriver driver;

    public PaymentMethodOperationQueries(MerchantDatabase database, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.database = database;
        this.driver = driver;
    }
}
