/*
 * Runs the SQL for the Transactions table through a SqlDriver and keeps track of the live Query
 * objects so they can be told about writes. Each read method wraps a statement in a Query together
 * with a row mapper that decodes the joined Transactions, PaymentMethods and Currencies columns.
 * The row mapper in turn uses a factory that builds the typed result. Every Query registers in one
 * of eight copy-on-write lists held here. The two writes, insertTransaction and
 * deleteReportedTransactionsBefore, execute their statement and then call notifyQueries with all
 * eight lists, so their listeners learn the data changed.
 */
package app.database;

import kotlin.Unit;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;

import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.db.SqlPreparedStatement;

import com.squareup.sqldelight.internal.FunctionsJvmKt;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.FunctionN;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.transaction.FindVoidTransaction;
import app.transaction.GetLastTransactionByMethod;
import app.transaction.GetLastTransactionByMethods;
import app.transaction.GetTransactionById;
import app.transaction.GetTransactionByRemoteId;
import app.transaction.TransactionByThirdPartyId;
import app.transaction.TransactionQueriesContract;
import app.transaction.UnreportedTransaction;

import java.util.List;

/**
 * Extends TransacterImpl for notifyQueries and transaction support, and implements the typed read
 * and write methods of TransactionQueriesContract.
 */
final class TransactionQueries extends TransacterImpl implements TransactionQueriesContract {
    /**
     * Used here only to reach getTransactionQueries when the write methods build the list of
     * queries to notify.
     */
    private final MerchantDatabase database;
    private final SqlDriver driver;
    /**
     * There is one list per query kind. Each Query receives its list in the constructor and is
     * tracked there. Both write paths gather all eight lists for notifyQueries.
     */
    private final List<Query<?>> queries;
    private final List<Query<?>> lastTransactionByMethodsQueries;
    private final List<Query<?>> transactionByRemoteIdQueries;
    private final List<Query<?>> transactionByThirdPartyIdQueries;
    private final List<Query<?>> transactionByIdQueries;
    private final List<Query<?>> lastTransactionByMethodQueries;
    private final List<Query<?>> unreportedTransactionQueries;
    private final List<Query<?>> voidTransactionQueries;

    public TransactionQueries(MerchantDatabase database, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.database = database;
        this.driver = driver;
        // Copy-on-write lists let queries be added or removed while a notification iterates over a
        // snapshot of them.
        this.queries = FunctionsJvmKt.copyOnWriteList();
        this.lastTransactionByMethodsQueries = FunctionsJvmKt.copyOnWriteList();
        this.transactionByRemoteIdQueries = FunctionsJvmKt.copyOnWriteList();
        this.transactionByThirdPartyIdQueries = FunctionsJvmKt.copyOnWriteList();
        this.transactionByIdQueries = FunctionsJvmKt.copyOnWriteList();
        this.lastTransactionByMethodQueries = FunctionsJvmKt.copyOnWriteList();
        this.unreportedTransactionQueries = FunctionsJvmKt.copyOnWriteList();
        this.voidTransactionQueries = FunctionsJvmKt.copyOnWriteList();
    }

    /**
     * These static accessors let the inner query and lambda classes reach the private driver and
     * database fields.
     */
    public static final SqlDriver getDriver(TransactionQueries $this) {
        return $this.driver;
    }

    public static final MerchantDatabase getDatabase(TransactionQueries $this) {
        return $this.database;
    }

    /**
     * referencedtransactionid may be null. In that case VoidTransactionQuery compares with IS and
     * finds rows whose referenced id is NULL.
     */
    public <T> Query<T> newVoidTransactionQuery(String referencedtransactionid, FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new VoidTransactionQuery<>(referencedtransactionid, new VoidTransactionRowMapper(mapper));
    }

    /**
     * These getters expose the registration lists so the notification lambdas can collect them
     * through the database object.
     */
    public final List<Query<?>> getVoidTransactionQueries() {
        return this.voidTransactionQueries;
    }

    public final List<Query<?>> getQueries() {
        return this.queries;
    }

    public final List<Query<?>> getLastTransactionByMethodQueries() {
        return this.lastTransactionByMethodQueries;
    }

    public final List<Query<?>> getLastTransactionByMethodsQueries() {
        return this.lastTransactionByMethodsQueries;
    }

    public final List<Query<?>> getTransactionByIdQueries() {
        return this.transactionByIdQueries;
    }

    public final List<Query<?>> getTransactionByRemoteIdQueries() {
        return this.transactionByRemoteIdQueries;
    }

    public final List<Query<?>> getTransactionByThirdPartyIdQueries() {
        return this.transactionByThirdPartyIdQueries;
    }

    public final List<Query<?>> getUnreportedTransactionQueries() {
        return this.unreportedTransactionQueries;
    }

    /**
     * Accepts any 33-argument mapper. LastTransactionByMethodRowMapper reads the cursor and passes
     * it the columns in order.
     */
    public <T> Query<T> newLastTransactionByMethodQuery(String paymentMethodId, FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new LastTransactionByMethodQuery<>(paymentMethodId, new LastTransactionByMethodRowMapper(mapper));
    }

    public <T> Query<T> newLastTransactionByMethodsQuery(FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The SQL is fixed, so it goes through QueryKt.Query with a constant identifier and
        // registers in lastTransactionByMethodsQueries. GROUP BY paymentMethodId returns at most
        // one row per payment method, and the rows are sorted by counter, highest first.
        return QueryKt.Query(1393861703, this.lastTransactionByMethodsQueries, this.driver, "Transactions.sq", "getLastTransactionByMethods", "SELECT * FROM Transactions\nINNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\nINNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\nGROUP BY Transactions.paymentMethodId\nHAVING MAX(counter)\nORDER BY counter DESC", new LastTransactionByMethodsRowMapper(mapper));
    }

    /**
     * transactionId is required because this SQL only uses = and has no IS branch for null.
     */
    public <T> Query<T> newTransactionByIdQuery(String transactionId, FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new TransactionByIdQuery<>(transactionId, new TransactionByIdRowMapper(mapper));
    }

    /**
     * A null id is allowed. TransactionByRemoteIdQuery then matches rows that have no remote
     * transaction id.
     */
    public <T> Query<T> newTransactionByRemoteIdQuery(String remotetransactionid, FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new TransactionByRemoteIdQuery<>(remotetransactionid, new TransactionByRemoteIdRowMapper(mapper));
    }

    /**
     * A null id is allowed here too. TransactionByThirdPartyIdQuery then uses IS to match rows
     * with a NULL third-party id.
     */
    public <T> Query<T> newTransactionByThirdPartyIdQuery(String thirdpartytransactionid, FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new TransactionByThirdPartyIdQuery<>(thirdpartytransactionid, new TransactionByThirdPartyIdRowMapper(mapper));
    }

    public <T> Query<T> newUnreportedTransactionQuery(FunctionN<? extends T> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // Returns only rows whose reportedToRemote is 0, in ascending counter order, so the lowest
        // counter comes first. insertTransaction stores false as 0, so every unreported row
        // qualifies.
        return QueryKt.Query(-935484706, this.unreportedTransactionQueries, this.driver, "Transactions.sq", "getUnreportedTransaction", "SELECT * FROM Transactions\nINNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\nINNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\nWHERE Transactions.reportedToRemote = 0\nORDER BY counter ASC", new UnreportedTransactionRowMapper(mapper));
    }

    @Override
    public Query<GetTransactionByRemoteId> getTransactionByRemoteId(String remotetransactionid) {
        // Each public read method pairs its query with the matching factory singleton, so rows
        // come back as the contract's typed objects.
        return newTransactionByRemoteIdQuery(remotetransactionid, TransactionByRemoteIdFactory.INSTANCE);
    }

    @Override
    public void deleteReportedTransactionsBefore(final long timestamp) {
        // Deletes only rows already reported (reportedToRemote = 1) whose timestamp is strictly
        // below the argument. For example, with a cutoff of 1000, a reported row at 999 is
        // removed, while a reported row at 1000 and an unreported row at 0 both remain.
        this.driver.execute(-1465017489, "DELETE FROM Transactions\nWHERE Transactions.timestamp < ? AND Transactions.reportedToRemote = 1", 1, new ReportedTransactionsDeleteBinder(timestamp));

        // Collects every transaction query that has to be notified of the change
        final class QueriesSnapshot extends Lambda<List<? extends Query<?>>> implements Function0<List<? extends Query<?>>> {
            QueriesSnapshot() {
                super(0);
            }

            @Override
            public final List<? extends Query<?>> invoke() {
                // Joins the eight lists with CollectionsKt.plus, reading each one through the
                // database's transaction queries rather than this instance's fields. The list
                // therefore reflects the registrations at the moment notifyQueries invokes the
                // lambda.
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getLastTransactionByMethodQueries(), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getVoidTransactionQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getTransactionByIdQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getTransactionByThirdPartyIdQueries());
            }
        }

        // Notification comes after execute, so listeners re-read only once the delete has been
        // applied. The identifier passed is the same one given to execute.
        notifyQueries(-1465017489, new QueriesSnapshot());
    }

    @Override
    public Query<GetLastTransactionByMethods> getLastTransactionByMethods() {
        // Takes no parameters. Each call builds a new Query around the shared factory.
        return newLastTransactionByMethodsQuery(LastTransactionByMethodsFactory.INSTANCE);
    }

    @Override
    public void insertTransaction(final String transactionId, final String referencedtransactionid, final String remotetransactionid, final String referencedremotetransactionid, final String thirdpartytransactionid, final String referencedthirdpartytransactionid, final String operationType, final String status, final long timestamp, final long cents, final String paymentMethodId, final String currencyCode, final boolean reportedtoremote, final byte[] originalslip, final byte[] copyslip, final String langCode, final String createdBy, final Long tip, final String operator, final String additionalData) {
        // Eight arguments are required. The referenced and external ids, both slips, tip and
        // operator may be null and are stored as NULL.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        // counter is computed inside the statement as one more than the current maximum. For
        // example, with counters up to 41 the new row gets 42. On an empty table MAX is NULL, NULL
        // + 1 is NULL, and IFNULL turns that into 1. REPLACE INTO replaces a row that conflicts on
        // a unique key instead of failing. The binder fills the 20 placeholders, and counter has
        // none.
        this.driver.execute(1555069879, "REPLACE INTO Transactions(transactionId, referencedTransactionId, remoteTransactionId, referencedRemoteTransactionId, thirdPartyTransactionId, referencedThirdPartyTransactionId, operationType, status, timestamp, cents, paymentMethodId, currencyCode, reportedToRemote, originalSlip, copySlip, langCode, createdBy, tip, operator, additionalData, counter)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?, ?, ?, ?, (IFNULL((SELECT MAX(counter) FROM Transactions) + 1, 1)))", 20, new TransactionInsertBinder(transactionId, referencedtransactionid, remotetransactionid, referencedremotetransactionid, thirdpartytransactionid, referencedthirdpartytransactionid, operationType, status, timestamp, cents, paymentMethodId, currencyCode, reportedtoremote, originalslip, copyslip, langCode, createdBy, tip, operator, additionalData));

        // Collects every transaction query that has to be notified of the change
        final class QueriesSnapshotAfterInsert extends Lambda<List<? extends Query<?>>> implements Function0<List<? extends Query<?>>> {
            QueriesSnapshotAfterInsert() {
                super(0);
            }

            @Override
            public final List<? extends Query<?>> invoke() {
                // Covers the same eight lists as the delete path, since a new row can change the
                // result of any transaction query.
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getLastTransactionByMethodQueries(), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getUnreportedTransactionQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getTransactionByRemoteIdQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getVoidTransactionQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getTransactionByIdQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getLastTransactionByMethodsQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getQueries()), (Iterable) TransactionQueries.getDatabase(TransactionQueries.this).getTransactionQueries().getTransactionByThirdPartyIdQueries());
            }
        }

        // Runs after the REPLACE has executed, so a listener that re-queries sees the new row and
        // its counter.
        notifyQueries(1555069879, new QueriesSnapshotAfterInsert());
    }

    @Override
    public Query<GetLastTransactionByMethod> getLastTransactionByMethod(String paymentMethodId) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        // The SQL compares with = only, so a null payment method id is refused up front.
        return newLastTransactionByMethodQuery(paymentMethodId, LastTransactionByMethodFactory.INSTANCE);
    }

    @Override
    public Query<FindVoidTransaction> findVoidTransaction(String referencedtransactionid) {
        // Null is passed through, and the query switches to an IS comparison for it.
        return newVoidTransactionQuery(referencedtransactionid, VoidTransactionFactory.INSTANCE);
    }

    @Override
    public Query<UnreportedTransaction> getUnreportedTransaction() {
        // Decodes each unreported row into UnreportedTransaction through the shared factory.
        return newUnreportedTransactionQuery(UnreportedTransactionFactory.INSTANCE);
    }

    @Override
    public Query<GetTransactionById> getTransactionById(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // The id is checked here and again in TransactionByIdQuery's constructor.
        return newTransactionByIdQuery(transactionId, TransactionByIdFactory.INSTANCE);
    }

    @Override
    public Query<TransactionByThirdPartyId> getTransactionByThirdPartyId(String thirdpartytransactionid) {
        // May be called with null. The query then selects rows whose third-party id is NULL.
        return newTransactionByThirdPartyIdQuery(thirdpartytransactionid, TransactionByThirdPartyIdFactory.INSTANCE);
    }

    /**
     * The SQL text depends on whether the remote id is null, so it is assembled in execute and
     * sent with a null identifier instead of a constant one.
     */
    private final class TransactionByRemoteIdQuery<T> extends Query<T> {
        private final String remoteTransactionId;

        public TransactionByRemoteIdQuery(String remoteTransactionId, Function1<? super SqlCursor, ? extends T> mapper) {
            // Passing transactionByRemoteIdQueries to Query is what ties this query to the write
            // methods' notification lists.
            super(TransactionQueries.this.getTransactionByRemoteIdQueries(), mapper);
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.remoteTransactionId = remoteTransactionId;
        }

        @Override
        public SqlCursor execute() {
            final class RemoteIdQueryBinder extends Lambda implements Function1 {
                RemoteIdQueryBinder() {
                    super(1);
                }

                public final void bindParameters(SqlPreparedStatement $this$executeQuery) {
                    Intrinsics.checkNotNullParameter($this$executeQuery, "$this$executeQuery");
                    // Reads the id through the getter at bind time. A null id binds SQL NULL,
                    // which the IS form of the clause then matches.
                    $this$executeQuery.bindString(1, TransactionByRemoteIdQuery.this.getRemoteTransactionId());
                }

                @Override
                public Object invoke(Object o1) {
                    bindParameters((SqlPreparedStatement) o1);
                    return Unit.INSTANCE;
                }
            }
            // In SQL, = compared with NULL never matches, so the null case uses IS. For example,
            // null yields "WHERE remoteTransactionId IS ?" with NULL bound, while "r1" yields "=
            // ?". trimMargin strips the indentation up to each pipe and drops the blank first and
            // last lines.
            return TransactionQueries.getDriver(TransactionQueries.this).executeQuery((Integer) null, StringsKt.trimMargin("\n    |SELECT * FROM Transactions\n    |INNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\n    |INNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\n    |WHERE remoteTransactionId " + (this.remoteTransactionId == null ? "IS" : "=") + " ?\n    ", "|"), 1, new RemoteIdQueryBinder());
        }

        public final String getRemoteTransactionId() {
            return this.remoteTransactionId;
        }

        @Override
        public String toString() {
            // Fixed label naming the source file and query, returned whenever the Query is
            // printed.
            return "Transactions.sq:getTransactionByRemoteId";
        }
    }

    private final class TransactionByThirdPartyIdQuery<T> extends Query<T> {
        private final String thirdPartyTransactionId;

        public TransactionByThirdPartyIdQuery(String thirdPartyTransactionId, Function1<? super SqlCursor, ? extends T> mapper) {
            // Registers in transactionByThirdPartyIdQueries, so inserts and deletes notify this
            // query.
            super(TransactionQueries.this.getTransactionByThirdPartyIdQueries(), mapper);
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.thirdPartyTransactionId = thirdPartyTransactionId;
        }

        @Override
        public SqlCursor execute() {
            final class ThirdPartyIdQueryBinder extends Lambda implements Function1 {
                ThirdPartyIdQueryBinder() {
                    super(1);
                }

                public final void bindParameters(SqlPreparedStatement $this$executeQuery) {
                    Intrinsics.checkNotNullParameter($this$executeQuery, "$this$executeQuery");
                    // Binds the stored id at execution time. null becomes SQL NULL, which the IS
                    // branch below matches.
                    $this$executeQuery.bindString(1, TransactionByThirdPartyIdQuery.this.getThirdPartyTransactionId());
                }

                @Override
                public Object invoke(Object o1) {
                    bindParameters((SqlPreparedStatement) o1);
                    return Unit.INSTANCE;
                }
            }
            // Chooses IS when the id is null and = otherwise, because = NULL matches no row. Since
            // the text varies, the executeQuery identifier is null. trimMargin removes the leading
            // whitespace before each pipe.
            return TransactionQueries.getDriver(TransactionQueries.this).executeQuery((Integer) null, StringsKt.trimMargin("\n    |SELECT * FROM Transactions\n    |INNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\n    |INNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\n    |WHERE thirdPartyTransactionId " + (this.thirdPartyTransactionId == null ? "IS" : "=") + " ?\n    ", "|"), 1, new ThirdPartyIdQueryBinder());
        }

        public final String getThirdPartyTransactionId() {
            return this.thirdPartyTransactionId;
        }

        @Override
        public String toString() {
            return "Transactions.sq:getTransactionByThirdPartyId";
        }
    }

    /**
     * The id cannot be null, so the SQL text is constant and executeQuery gets a fixed identifier.
     */
    private final class TransactionByIdQuery<T> extends Query<T> {
        private final String transactionId;

        public TransactionByIdQuery(String transactionId, Function1<? super SqlCursor, ? extends T> mapper) {
            // Tracked in transactionByIdQueries, so the write methods notify it.
            super(TransactionQueries.this.getTransactionByIdQueries(), mapper);
            Intrinsics.checkNotNullParameter(transactionId, "transactionId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.transactionId = transactionId;
        }

        @Override
        public SqlCursor execute() {
            final class TransactionIdQueryBinder extends Lambda implements Function1 {
                TransactionIdQueryBinder() {
                    super(1);
                }

                public final void bindParameters(SqlPreparedStatement $this$executeQuery) {
                    Intrinsics.checkNotNullParameter($this$executeQuery, "$this$executeQuery");
                    // The single placeholder receives the non-null transaction id.
                    $this$executeQuery.bindString(1, TransactionByIdQuery.this.getTransactionId());
                }

                @Override
                public Object invoke(Object o1) {
                    bindParameters((SqlPreparedStatement) o1);
                    return Unit.INSTANCE;
                }
            }
            // Fixed statement with one parameter. It returns every joined row whose transactionId
            // equals the bound id.
            return TransactionQueries.getDriver(TransactionQueries.this).executeQuery(798386908, "SELECT * FROM Transactions\nINNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\nINNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\nWHERE transactionId = ?", 1, new TransactionIdQueryBinder());
        }

        public final String getTransactionId() {
            return this.transactionId;
        }

        @Override
        public String toString() {
            return "Transactions.sq:getTransactionById";
        }
    }

    /**
     * Query for the newest transaction of one payment method. The method id is required because
     * the SQL only compares with =.
     */
    private final class LastTransactionByMethodQuery<T> extends Query<T> {
        private final String paymentMethodId;

        public LastTransactionByMethodQuery(String paymentMethodId, Function1<? super SqlCursor, ? extends T> mapper) {
            super(TransactionQueries.this.getLastTransactionByMethodQueries(), mapper);
            Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.paymentMethodId = paymentMethodId;
        }

        @Override
        public SqlCursor execute() {
            final class LastMethodQueryBinder extends Lambda implements Function1 {
                LastMethodQueryBinder() {
                    super(1);
                }

                public final void bindParameters(SqlPreparedStatement $this$executeQuery) {
                    Intrinsics.checkNotNullParameter($this$executeQuery, "$this$executeQuery");
                    // Binds the payment method id to the only placeholder.
                    $this$executeQuery.bindString(1, LastTransactionByMethodQuery.this.getPaymentMethodId());
                }

                @Override
                public Object invoke(Object o1) {
                    bindParameters((SqlPreparedStatement) o1);
                    return Unit.INSTANCE;
                }
            }
            // ORDER BY counter DESC with LIMIT 1 keeps the row with the highest counter. For
            // example, with counters 7, 12 and 30 for the method, only 30 is returned. A method
            // with no transactions gives an empty result.
            return TransactionQueries.getDriver(TransactionQueries.this).executeQuery(-1063415380, "SELECT * FROM Transactions\nINNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\nINNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\nWHERE Transactions.paymentMethodId = ?\nORDER BY counter DESC\nLIMIT 1", 1, new LastMethodQueryBinder());
        }

        public final String getPaymentMethodId() {
            return this.paymentMethodId;
        }

        @Override
        public String toString() {
            return "Transactions.sq:getLastTransactionByMethod";
        }
    }

    /**
     * Looks up a transaction by the id it references. The SQL changes with the null case, so it is
     * built in execute and sent with a null identifier.
     */
    private final class VoidTransactionQuery<T> extends Query<T> {
        private final String referencedTransactionId;

        public VoidTransactionQuery(String referencedTransactionId, Function1<? super SqlCursor, ? extends T> mapper) {
            // Registers in voidTransactionQueries, one of the lists both write paths notify.
            super(TransactionQueries.this.getVoidTransactionQueries(), mapper);
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.referencedTransactionId = referencedTransactionId;
        }

        @Override
        public SqlCursor execute() {
            final class VoidTransactionQueryBinder extends Lambda implements Function1 {
                VoidTransactionQueryBinder() {
                    super(1);
                }

                public final void bindParameters(SqlPreparedStatement $this$executeQuery) {
                    Intrinsics.checkNotNullParameter($this$executeQuery, "$this$executeQuery");
                    // A null reference id is bound as SQL NULL for the IS branch.
                    $this$executeQuery.bindString(1, VoidTransactionQuery.this.getReferencedTransactionId());
                }

                @Override
                public Object invoke(Object o1) {
                    bindParameters((SqlPreparedStatement) o1);
                    return Unit.INSTANCE;
                }
            }
            // Uses IS for a null id and = otherwise. With null, rows whose referencedTransactionId
            // is NULL are candidates. LIMIT 1 returns at most one row in either case.
            return TransactionQueries.getDriver(TransactionQueries.this).executeQuery((Integer) null, StringsKt.trimMargin("\n    |SELECT * FROM Transactions\n    |INNER JOIN PaymentMethods ON Transactions.paymentMethodId = PaymentMethods.paymentMethodId\n    |INNER JOIN Currencies ON Transactions.currencyCode = Currencies.code\n    |WHERE Transactions.referencedTransactionId " + (this.referencedTransactionId == null ? "IS" : "=") + " ?\n    |LIMIT 1\n    ", "|"), 1, new VoidTransactionQueryBinder());
        }

        public final String getReferencedTransactionId() {
            return this.referencedTransactionId;
        }

        @Override
        public String toString() {
            return "Transactions.sq:findVoidTransaction";
        }
    }
}
