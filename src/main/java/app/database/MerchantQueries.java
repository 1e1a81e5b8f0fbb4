/*
 * Reads and writes the merchant row. get passes MerchantRowFactory to selectMerchant, which builds
 * a Query joining Merchant with its default currency and decodes sixteen columns by position into
 * a Merchant2. replaceMerchant overwrites the row and then notifies the queries list, which is the
 * list every merchant Query is built on. The three CurrencyQueries writes notify that same list.
 */
package app.database;

import kotlin.Unit;

import kotlin.jvm.functions.Function16;

import kotlin.jvm.internal.Intrinsics;

import app.transaction.TransactionStore;

import java.util.List;
import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.internal.FunctionsJvmKt;

final class MerchantQueries extends TransacterImpl implements TransactionStore {
    private final MerchantDatabase database;
    private final SqlDriver driver;
    /**
     * selectMerchant hands this list to every Query it builds. replaceMerchant notifies it, and so
     * do the three CurrencyQueries writes.
     */
    private final java.util.List<Query<?>> queries;

    public MerchantQueries(MerchantDatabase database, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(driver, "driver");

        this.database = database;
        this.driver = driver;
        this.queries = FunctionsJvmKt.copyOnWriteList();
    }

    public static final MerchantDatabase getDatabase(MerchantQueries queries) {
        return queries.database;
    }

    @Override
    public Query<app.transaction.Merchant2> get() {
        // Each call builds a new Query, and the shared stateless factory turns each row into a
        // Merchant2.
        return selectMerchant(MerchantRowFactory.INSTANCE);
    }

    public <T> Query<T> selectMerchant(Function16<? super Long, ? super String, ? super String, ? super byte[], ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Boolean, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // SELECT * over the join returns Merchant's twelve columns and then Currencies' four, in
        // create order, so indices 0 to 11 are Merchant and 12 to 15 are Currencies. If there is
        // no Merchant row, or its defaultCurrencyCode has no match in Currencies, the inner join
        // returns no row. LIMIT 1 caps the result at one row.
        return QueryKt.Query(-1866916095, this.queries, this.driver, "Merchant.sq", "get", "SELECT * FROM Merchant\nINNER JOIN Currencies ON Merchant.defaultCurrencyCode = Currencies.code\nLIMIT 1", cursor -> {
            // Each checkNotNull throws if a NOT NULL column comes back null, before the mapper is
            // called.
            Long id = cursor.getLong(0);
            Intrinsics.checkNotNull(id);
            String merchantId = cursor.getString(1);
            Intrinsics.checkNotNull(merchantId);
            String name = cursor.getString(2);
            Intrinsics.checkNotNull(name);
            // logotype and contactPerson are the two nullable Merchant columns, so they skip the
            // check and may reach the mapper as null.
            byte[] logotype = cursor.getBytes(3);
            String contactPerson = cursor.getString(4);
            String contactPhone = cursor.getString(5);
            Intrinsics.checkNotNull(contactPhone);
            String contactEmail = cursor.getString(6);
            Intrinsics.checkNotNull(contactEmail);
            String defaultLocale = cursor.getString(7);
            Intrinsics.checkNotNull(defaultLocale);
            String defaultCurrencyCode = cursor.getString(8);
            Intrinsics.checkNotNull(defaultCurrencyCode);
            String officeHoursText = cursor.getString(9);
            Intrinsics.checkNotNull(officeHoursText);
            String slipFooterText = cursor.getString(10);
            Intrinsics.checkNotNull(slipFooterText);
            String timezone = cursor.getString(11);
            Intrinsics.checkNotNull(timezone);
            String code = cursor.getString(12);
            Intrinsics.checkNotNull(code);
            String numericCode = cursor.getString(13);
            Intrinsics.checkNotNull(numericCode);
            String display = cursor.getString(14);
            Intrinsics.checkNotNull(display);
            Long isSupported = cursor.getLong(15);
            Intrinsics.checkNotNull(isSupported);
            // isSupported becomes true only for exactly 1. A stored 0 gives false, and so would
            // any other integer, such as 2.
            return mapper.invoke(id, merchantId, name, logotype, contactPerson, contactPhone, contactEmail, defaultLocale, defaultCurrencyCode, officeHoursText, slipFooterText, timezone, code, numericCode, display, isSupported.longValue() == 1);
        });
    }

    public List<Query<?>> getQueries() {
        return this.queries;
    }

    @Override
    public void replaceMerchant(String merchantId, String name, byte[] logotype, String contactPerson, String contactPhone, String contactEmail, String defaultLocale, String defaultCurrencyCode, String officeHoursText, String slipFooterText, String timezone) {
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        Intrinsics.checkNotNullParameter(defaultLocale, "defaultLocale");
        Intrinsics.checkNotNullParameter(defaultCurrencyCode, "defaultCurrencyCode");
        Intrinsics.checkNotNullParameter(officeHoursText, "officeHoursText");
        Intrinsics.checkNotNullParameter(slipFooterText, "slipFooterText");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        // VALUES names no columns, so positions must follow the table's column order from create
        // and the migrate steps. id is always 0, so REPLACE deletes any earlier row with that key,
        // and this path keeps a single merchant row. The eleven parameters fill positions 1 to 11
        // in order.
        this.driver.execute(-1866904563, "REPLACE INTO Merchant\nVALUES(0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 11, statement -> {
            statement.bindString(1, merchantId);
            statement.bindString(2, name);
            // logotype and contactPerson are not null-checked above, so they may be bound as null,
            // which matches their nullable columns.
            statement.bindBytes(3, logotype);
            statement.bindString(4, contactPerson);
            statement.bindString(5, contactPhone);
            statement.bindString(6, contactEmail);
            statement.bindString(7, defaultLocale);
            statement.bindString(8, defaultCurrencyCode);
            statement.bindString(9, officeHoursText);
            statement.bindString(10, slipFooterText);
            statement.bindString(11, timezone);
            return Unit.INSTANCE;
        });
        // Only the merchant list is notified. This write leaves the Currencies table unchanged.
        notifyQueries(-1866904563, () -> getDatabase(this).getMerchantQueries().getQueries());
    }
}
