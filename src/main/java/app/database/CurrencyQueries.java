/*
 * Keeps the Currencies table, and the queries that watch it, in step with a currency lookup
 * reported through TransactionCallback. onResult upserts one currency row, onFailed sets the
 * supported flag on one code, and onFinished clears that flag on every row. Each method runs its
 * SQL on the shared driver, then calls notifyQueries with a list gathered from the merchant,
 * transaction and currency query groups, reached through the owning MerchantDatabase. The two
 * lists held here are part of every such notification, so queries built on them are told to re-run
 * after any of the three writes.
 */
package app.database;

import app.transaction.TransactionCallback;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.internal.FunctionsJvmKt;
import kotlin.collections.CollectionsKt;

final class CurrencyQueries extends TransacterImpl implements TransactionCallback {
    private final MerchantDatabase database;
    private final SqlDriver driver;
    /**
     * Copy-on-write lists of Query objects that start empty. This class never adds to them; it
     * only hands them out through the getters and includes both in the list each of its writes
     * notifies.
     */
    private final java.util.List<Query<?>> allQueries;
    private final java.util.List<Query<?>> supportedQueries;

    public CurrencyQueries(MerchantDatabase database, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.database = database;
        this.driver = driver;
        this.allQueries = FunctionsJvmKt.copyOnWriteList();
        this.supportedQueries = FunctionsJvmKt.copyOnWriteList();
    }

    /**
     * Gives static or lambda code access to the private database field of a given instance.
     * MerchantQueries uses the same pattern inside its notify lambda.
     */
    public static final MerchantDatabase getDatabase(CurrencyQueries queries) {
        return queries.database;
    }

    public final List<Query<?>> getAllQueries() {
        return this.allQueries;
    }

    public final List<Query<?>> getSupportedQueries() {
        return this.supportedQueries;
    }

    // Each write notifies every query that reads from Currencies.
    @Override
    public void onFinished() {
        // There is no WHERE clause, so every row drops to isSupported = 0, and afterwards only
        // codes later passed to onFailed read as supported. No parameters are bound, hence the
        // count of 0 and the null binder.
        this.driver.execute(1612673722, "UPDATE Currencies\nSET isSupported = 0", 0, null);
        // The lambda is passed to notifyQueries rather than evaluated here, so the eleven lists
        // are read only when notifyQueries calls it and include queries registered up to then. It
        // uses the same identifier as the execute call above.
        notifyQueries(1612673722, () -> CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) this.database.getMerchantQueries().getQueries(), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodQueries()), (Iterable) this.database.getCurrencyQueries().getSupportedQueries()), (Iterable) this.database.getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) this.database.getTransactionQueries().getVoidTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByIdQueries()), (Iterable) this.database.getCurrencyQueries().getAllQueries()), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) this.database.getTransactionQueries().getQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByThirdPartyIdQueries()));
    }

    @Override
    public void onFailed(String code) {
        // A null code fails here, before any SQL runs.
        Intrinsics.checkNotNullParameter(code, "code");

        // Only the row whose primary key equals code changes. An unknown code changes nothing, but
        // the notification below still runs. Example: after onFinished, onFailed("USD") leaves USD
        // as the only row with isSupported = 1.
        this.driver.execute(545037320, "UPDATE Currencies\nSET isSupported = 1\nWHERE code = ?", 1, statement -> {
            statement.bindString(1, code);
            return Unit.INSTANCE;
        });

        notifyQueries(545037320, () -> CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) this.database.getMerchantQueries().getQueries(), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodQueries()), (Iterable) this.database.getCurrencyQueries().getSupportedQueries()), (Iterable) this.database.getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) this.database.getTransactionQueries().getVoidTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByIdQueries()), (Iterable) this.database.getCurrencyQueries().getAllQueries()), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) this.database.getTransactionQueries().getQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByThirdPartyIdQueries()));
    }

    @Override
    public void onResult(String code, String numericCode, String display) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");
        // REPLACE handles a clash on the code primary key by deleting the old row and inserting a
        // new one, so isSupported, which is not listed, goes back to its default of 0. Example: a
        // USD row with isSupported = 1 reported again through onResult ends with isSupported = 0,
        // so the order of calls decides the final flags.
        this.driver.execute(1900411137, "REPLACE INTO Currencies(code, numericCode, display)\nVALUES(?, ?, ?)", 3, statement -> {
            statement.bindString(1, code);
            statement.bindString(2, numericCode);
            statement.bindString(3, display);
            return Unit.INSTANCE;
        });

        // These are the same eleven lists the other two writes notify, so the merchant query,
        // whose row joins Currencies, also re-runs when a currency row is replaced.
        notifyQueries(1900411137, () -> CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus( (Collection) this.database.getMerchantQueries().getQueries(), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodQueries()), (Iterable) this.database.getCurrencyQueries().getSupportedQueries()), (Iterable) this.database.getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) this.database.getTransactionQueries().getVoidTransactionQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByIdQueries()), (Iterable) this.database.getCurrencyQueries().getAllQueries()), (Iterable) this.database.getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) this.database.getTransactionQueries().getQueries()), (Iterable) this.database.getTransactionQueries().getTransactionByThirdPartyIdQueries()));
    }
}
