/*
 * Runs the payment method SQL over a SqlDriver and returns observable queries whose rows pass
 * through the mapper classes into PaymentMethod2 or PaymentMethodOperationRow. Each select is tied
 * to one of four copy-on-write lists, and a Query adds itself to its list when it gains a
 * listener, so a write reaches it only through a notifier returning that list. Writes call
 * driver.execute with a binder that fills the placeholders, then notifyQueries with a notifier
 * that gathers the lists when invoked. Insert, enable and disableAll refresh this class's four
 * lists plus eight transaction query lists; linkOperation refreshes only the operation list.
 */
package app.database;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.transaction.PaymentMethod2;
import app.transaction.PaymentMethodDao;
import app.transaction.PaymentMethodOperationRow;

import java.util.List;
import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.db.SqlPreparedStatement;
import com.squareup.sqldelight.internal.FunctionsJvmKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function8;

/**
 * Data access for the PaymentMethods and PaymentMethodsHaveOperations tables. Each write method
 * runs its statement, then calls notifyQueries with the same numeric identifier and a notifier. The notifier
 * gathers query lists from this class and from the database's transaction queries.
 */
final class PaymentMethodQueries extends TransacterImpl implements PaymentMethodDao {
    /**
     * The notifiers reach both this object's lists and the transaction query lists through this
     * database object.
     */
    private final MerchantDatabase database;
    /**
     * Kept alongside the copy handed to TransacterImpl so the selects and writes below can call
     * execute and executeQuery directly.
     */
    private final SqlDriver driver;
    /**
     * Copy-on-write lists: a notifier reading one sees a snapshot even while queries are added or
     * removed on other threads.
     */
    private final List<Query<?>> otherQueries = FunctionsJvmKt.copyOnWriteList();
    /**
     * Holds the selectAll queries that have listeners.
     */
    private final List<Query<?>> allQueries = FunctionsJvmKt.copyOnWriteList();
    /**
     * Holds the selectAllEnabled queries that have listeners.
     */
    private final List<Query<?>> enabledQueries = FunctionsJvmKt.copyOnWriteList();
    /**
     * Holds the selectByOperation queries, and is the only list LinkNotifier returns.
     */
    private final List<Query<?>> operationQueries = FunctionsJvmKt.copyOnWriteList();

    // Queries to notify after a payment method is inserted.
    private final class InsertNotifier extends Lambda<List<? extends Query<?>>> implements Function0<List<? extends Query<?>>> {
        InsertNotifier() {
            super(0);
        }

        @Override
        public final List<Query<?>> invoke() {
            // Eleven plus calls join twelve lists, four from this class and eight from the
            // transaction queries. Each plus returns a new list, so the stored lists are left as
            // they are. The getters run only when notifyQueries invokes this notifier, not when it
            // is created.
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByRemoteIdQueries(),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getVoidTransactionQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOtherQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getEnabledQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getLastTransactionByMethodQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getAllQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByIdQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByThirdPartyIdQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getLastTransactionByMethodsQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getUnreportedTransactionQueries());
        }
    }

    // Queries to notify after all payment methods are disabled.
    private final class DisableAllNotifier extends Lambda<List<? extends Query<?>>> implements Function0<List<? extends Query<?>>> {
        DisableAllNotifier() {
            super(0);
        }

        @Override
        public final List<Query<?>> invoke() {
            // Returns the same twelve lists in the same order as InsertNotifier. selectAllEnabled
            // and selectByOperation both filter on isMethodEnabled = 1, so their lists must be
            // part of it.
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByRemoteIdQueries(),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getVoidTransactionQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOtherQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getEnabledQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getLastTransactionByMethodQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getAllQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByIdQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByThirdPartyIdQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getLastTransactionByMethodsQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getUnreportedTransactionQueries());
        }
    }

    // Queries to notify after a payment method is enabled.
    private final class EnableNotifier extends Lambda<List<? extends Query<?>>> implements Function0<List<? extends Query<?>>> {
        EnableNotifier() {
            super(0);
        }

        @Override
        public final List<Query<?>> invoke() {
            // Same twelve lists as InsertNotifier; enabling a method can add it to
            // selectAllEnabled and to each selectByOperation result for its linked operations, so
            // enabledQueries and operationQueries are included.
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByRemoteIdQueries(),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getVoidTransactionQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOtherQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getEnabledQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getLastTransactionByMethodQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getAllQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByIdQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getTransactionByThirdPartyIdQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getLastTransactionByMethodsQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getUnreportedTransactionQueries());
        }
    }

    // Queries to notify after a payment method is linked to an operation.
    private final class LinkNotifier extends Lambda<List<? extends Query<?>>> implements Function0<List<? extends Query<?>>> {
        LinkNotifier() {
            super(0);
        }

        @Override
        public final List<Query<?>> invoke() {
            // Only operationQueries: a new link changes the join that selectByOperation reads, but
            // no column of PaymentMethods, so selectAll and selectAllEnabled results stay the
            // same.
            return PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries();
        }
    }

    /**
     * Both arguments are stored without checks; the driver also goes to TransacterImpl, which
     * provides notifyQueries.
     */
    public PaymentMethodQueries(MerchantDatabase merchantDatabase, SqlDriver driver) {
        super(driver);
        this.database = merchantDatabase;
        this.driver = driver;
    }

    /**
     * Static accessors let the inner query class and the notifiers reach the private fields of an
     * enclosing instance, here and in getDatabase below.
     */
    public static final SqlDriver getDriver(PaymentMethodQueries paymentMethodQueries) {
        return paymentMethodQueries.driver;
    }

    public static final MerchantDatabase getDatabase(PaymentMethodQueries paymentMethodQueries) {
        return paymentMethodQueries.database;
    }

    public final List<Query<?>> getOtherQueries() {
        return this.otherQueries;
    }

    public final List<Query<?>> getAllQueries() {
        return this.allQueries;
    }

    public final List<Query<?>> getEnabledQueries() {
        return this.enabledQueries;
    }

    public final List<Query<?>> getOperationQueries() {
        return this.operationQueries;
    }

    /**
     * Wraps the caller's eight-argument mapper in SelectAllMapper, which reads columns by
     * position. The Query is tied to allQueries, so insert, enable and disableAll re-run it and
     * linkOperation does not.
     */
    public <T> Query<T> selectAllMapped(Function8<? super String, ? super String, ? super String, ? super byte[], ? super byte[], ? super Boolean, ? super String, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The number is the key the driver uses to cache this compiled statement, and it differs
        // from every other statement key in this class.
        return QueryKt.Query(668381996, this.allQueries, this.driver, "PaymentMethods.sq", "selectAll", "SELECT * FROM PaymentMethods", new SelectAllMapper(mapper));
    }

    /**
     * Same pattern as selectAllMapped with a WHERE on the flag: only rows whose isMethodEnabled
     * equals 1 come back, so a row holding 0 or any other number is left out.
     */
    public <T> Query<T> selectAllEnabledMapped(Function8<? super String, ? super String, ? super String, ? super byte[], ? super byte[], ? super Boolean, ? super String, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return QueryKt.Query(-876231051, this.enabledQueries, this.driver, "PaymentMethods.sq", "selectAllEnabled", "SELECT * FROM PaymentMethods\nWHERE isMethodEnabled = 1", new SelectAllEnabledMapper(mapper));
    }

    /**
     * The SQL has a placeholder, so this uses a Query subclass rather than QueryKt.Query.
     * SelectByOperationQuery keeps operationName and binds it again on each execute, so a re-run
     * after a notification uses the same name.
     */
    public <T> Query<T> selectByOperationMapped(String operationName,
            Function10<? super String, ? super String, ? super String, ? super byte[], ? super byte[], ? super Boolean, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper) {
        Intrinsics.checkNotNullParameter(operationName, "operationName");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new SelectByOperationQuery<>(operationName, new SelectByOperationMapper(mapper));
    }

    @Override
    public void insert(String paymentMethodId, String name, String provider, byte[] logotype, byte[] logotypeBig, String submethods, String applicationId) {
        // The first four values throw on null before anything is written; logotypeBig, submethods
        // and applicationId are not checked and may be bound as null.
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        // In SQLite, REPLACE first deletes any row that conflicts on a unique key and then
        // inserts. isMethodEnabled is not in the column list, so when the id already exists it
        // does not keep the old value; it gets whatever a new row receives. The 7 is the number of
        // placeholders the binder fills.
        this.driver.execute(-312442210, "REPLACE INTO PaymentMethods(paymentMethodId, name, provider, logotype, logotypeBig, submethods, applicationId)\nVALUES(?, ?, ?, ?, ?, ?, ?)", 7,
                new InsertMethodBinder(paymentMethodId, name, provider, logotype, logotypeBig, submethods, applicationId));
        // The identifier passed to notifyQueries matches the one in the statement above; keep the two equal
        // when editing either.
        notifyQueries(-312442210, new InsertNotifier());
    }

    @Override
    public void disableAll() {
        // There is no WHERE clause and no parameter, so every row is set to 0. On an empty table
        // nothing changes, and notifyQueries below is still called.
        this.driver.execute(-2113137218, "UPDATE PaymentMethods SET isMethodEnabled = 0", 0, null);
        notifyQueries(-2113137218, new DisableAllNotifier());
    }

    /**
     * Builds a new Query on each call around the shared PaymentMethodFactory; each Query joins
     * allQueries once it gains a listener.
     */
    @Override
    public Query<PaymentMethod2> selectAll() {
        return selectAllMapped(PaymentMethodFactory.INSTANCE);
    }

    @Override
    public Query<PaymentMethodOperationRow> selectByOperation(String operationName) {
        // A null name throws here, before any Query object is built.
        Intrinsics.checkNotNullParameter(operationName, "operationName");
        return selectByOperationMapped(operationName, OperationMethodFactory.INSTANCE);
    }

    @Override
    public void enable(String paymentMethodId) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        // An id with no matching row updates zero rows without failing the statement, and notifyQueries below
        // still runs.
        this.driver.execute(-1437385429, "UPDATE PaymentMethods SET isMethodEnabled = 1 WHERE paymentMethodId = ?", 1, new EnableMethodBinder(paymentMethodId));
        notifyQueries(-1437385429, new EnableNotifier());
    }

    /**
     * EnabledMethodFactory builds the same PaymentMethod2 as PaymentMethodFactory from the same
     * eight values.
     */
    @Override
    public Query<PaymentMethod2> selectAllEnabled() {
        return selectAllEnabledMapped(EnabledMethodFactory.INSTANCE);
    }

    @Override
    public void linkOperation(String paymentMethodId, String operationName) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(operationName, "operationName");
        // With no column list, the id fills the table's first column and the operation name its
        // second. If a unique key already holds the pair, the row is replaced, leaving one link,
        // and notifyQueries still runs.
        this.driver.execute(-85356577, "REPLACE INTO PaymentMethodsHaveOperations VALUES (?, ?)", 2, new LinkOperationBinder(paymentMethodId, operationName));
        notifyQueries(-85356577, new LinkNotifier());
    }

    /**
     * Keeps its operation name for its whole lifetime and is tied to operationQueries. All four
     * notifiers return that list, so every write in this class re-runs it.
     */
    private final class SelectByOperationQuery<T> extends Query<T> {
        private final String operationName;

        public SelectByOperationQuery(String operationName, Function1<? super SqlCursor, ? extends T> mapper) {
            super(PaymentMethodQueries.this.getOperationQueries(), mapper);
            Intrinsics.checkNotNullParameter(operationName, "operationName");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.operationName = operationName;
        }

        public final String getOperationName() {
            return this.operationName;
        }

        /**
         * Query calls this each time results are needed; a new binder is built on every call and
         * reads the stored name through getOperationName.
         */
        @Override
        public SqlCursor execute() {
            // Binds the operation name to the query's only parameter.
            final class OperationNameBinder extends Lambda implements Function1 {
                OperationNameBinder() {
                    super(1);
                }

                public final void bind(SqlPreparedStatement executeQuery) {
                    Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                    executeQuery.bindString(1, SelectByOperationQuery.this.getOperationName());
                }

                @Override
                public Object invoke(Object o) {
                    bind((SqlPreparedStatement) o);
                    return Unit.INSTANCE;
                }
            }
            // The join returns the eight PaymentMethods columns followed by the two link columns,
            // the layout SelectByOperationMapper reads by position. For example, after
            // linkOperation with method m1 and operation SALE, the query for SALE stays empty
            // until enable with m1 sets the flag to 1. enable notifies operationQueries, so
            // listeners then see the row.
            return PaymentMethodQueries.getDriver(PaymentMethodQueries.this).executeQuery(1365021484, "SELECT * FROM PaymentMethods\nJOIN PaymentMethodsHaveOperations ON PaymentMethods.paymentMethodId = PaymentMethodsHaveOperations.paymentMethodId\nWHERE operationName = ? AND isMethodEnabled = 1", 1, new OperationNameBinder());
        }

        @Override
        public String toString() {
            return "PaymentMethods.sq:selectByPaymentMethodOperation";
        }
    }
}
