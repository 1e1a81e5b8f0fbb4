/*
 * Entry points keyed on the AppDatabase class: getSchema returns the one shared schema object, and
 * createDatabase builds a new MerchantDatabase over the given driver on every call, with no
 * caching.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.sqldelight.db.SqlDriver;
import kotlin.reflect.KClass;

public final class MerchantDatabaseKt {
    public static final SqlDriver.Schema getSchema(KClass<AppDatabase> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        return MerchantDatabase.MerchantDatabaseSchema.INSTANCE;
    }

    public static final AppDatabase createDatabase(KClass<AppDatabase> kClass, SqlDriver driver) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Intrinsics.checkNotNullParameter(driver, "driver");
        return new MerchantDatabase(driver);
    }
}
