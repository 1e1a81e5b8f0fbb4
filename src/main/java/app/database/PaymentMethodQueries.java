package app.database;

import B2.w_2;

import O2.m_2;
import O2.n_2;

import app.transaction.PaymentMethod2;
import app.transaction.PaymentMethodDao;
import app.transaction.PaymentMethodOperationRow;

import java.util.List;

/**
 * Data access for the PaymentMethods and PaymentMethodsHaveOperations tables. Each write method
 * runs its statement, then calls y with the same numeric identifier and a notifier. The notifier
 * gathers query lists from this class and from the database's transaction queries.
 */
final class PaymentMethodQueries extends J1.e_2 implements PaymentMethodDao {
    private final MerchantDatabase database;
    private final L1.d_2 driver;
    /**
     * These four lists are passed into the query objects built here and are also gathered by the
     * notifiers. allQueries goes to selectAll, enabledQueries to selectAllEnabled and
     * operationQueries to selectByOperation. No query in this class takes otherQueries.
     */
    private final List<J1.a_2<?>> otherQueries = M1.a_2.a();
    private final List<J1.a_2<?>> allQueries = M1.a_2.a();
    private final List<J1.a_2<?>> enabledQueries = M1.a_2.a();
    private final List<J1.a_2<?>> operationQueries = M1.a_2.a();

    // Queries to notify after a payment method is inserted.
    private final class InsertNotifier extends n_2<List<? extends J1.a_2<?>>> implements N2.a_2<List<? extends J1.a_2<?>>> {
        InsertNotifier() {
            super(0);
        }

        @Override
        public final List<J1.a_2<?>> a() {
            // This gathers twelve query lists: eight from the transaction queries and four from
            // this class. The disable-all and enable notifiers gather the same twelve in the same
            // order, so a list added here should be checked against those two.
            return C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getThirdQueries(),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getEighthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOtherQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getEnabledQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSixthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getAllQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFirstQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFifthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFourthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSecondQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSeventhQueries());
        }
    }

    // Queries to notify after all payment methods are disabled.
    private final class DisableAllNotifier extends n_2<List<? extends J1.a_2<?>>> implements N2.a_2<List<? extends J1.a_2<?>>> {
        DisableAllNotifier() {
            super(0);
        }

        @Override
        public final List<J1.a_2<?>> a() {
            // Same twelve lists, in the same order, as the insert notifier.
            return C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getThirdQueries(),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getEighthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOtherQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getEnabledQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSixthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getAllQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFirstQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFifthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFourthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSecondQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSeventhQueries());
        }
    }

    // Queries to notify after a payment method is enabled.
    private final class EnableNotifier extends n_2<List<? extends J1.a_2<?>>> implements N2.a_2<List<? extends J1.a_2<?>>> {
        EnableNotifier() {
            super(0);
        }

        @Override
        public final List<J1.a_2<?>> a() {
            // Same twelve lists, in the same order, as the insert notifier.
            return C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(C2.m_2.Y(
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getThirdQueries(),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getEighthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOtherQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getEnabledQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSixthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getAllQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFirstQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFifthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getFourthQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSecondQueries()),
                    PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getTransactionQueries().getSeventhQueries());
        }
    }

    // Queries to notify after a payment method is linked to an operation.
    private final class LinkNotifier extends n_2<List<? extends J1.a_2<?>>> implements N2.a_2<List<? extends J1.a_2<?>>> {
        LinkNotifier() {
            super(0);
        }

        @Override
        public final List<J1.a_2<?>> a() {
            // Only operationQueries is gathered here. Linking writes only
            // PaymentMethodsHaveOperations, and selectByOperation is the only query in this class
            // that reads that table.
            return PaymentMethodQueries.getDatabase(PaymentMethodQueries.this).getPaymentMethodQueries().getOperationQueries();
        }
    }

    public PaymentMethodQueries(MerchantDatabase merchantDatabase, L1.d_2 driver) {
        super(driver);
        this.database = merchantDatabase;
        this.driver = driver;
    }

    /**
     * Static accessors let the inner query and notifier classes reach the driver and database of
     * the enclosing instance.
     */
    public static final L1.d_2 getDriver(PaymentMethodQueries paymentMethodQueries) {
        return paymentMethodQueries.driver;
    }

    public static final MerchantDatabase getDatabase(PaymentMethodQueries paymentMethodQueries) {
        return paymentMethodQueries.database;
    }

    public final List<J1.a_2<?>> getOtherQueries() {
        return this.otherQueries;
    }

    public final List<J1.a_2<?>> getAllQueries() {
        return this.allQueries;
    }

    public final List<J1.a_2<?>> getEnabledQueries() {
        return this.enabledQueries;
    }

    public final List<J1.a_2<?>> getOperationQueries() {
        return this.operationQueries;
    }

    public <T> J1.a_2<T> selectAllMapped(N2.v_2<? super String, ? super String, ? super String, ? super byte[], ? super byte[], ? super Boolean, ? super String, ? super String, ? extends T> mapper) {
        m_2.g(mapper, "mapper");
        // SELECT * hands columns to SelectAllMapper by position. The mapper's indexes therefore
        // follow the table's declared column order, not the column list of the insert statement.
        return J1.b_2.a(668381996, this.allQueries, this.driver, "PaymentMethods.sq", "selectAll", "SELECT * FROM PaymentMethods", new SelectAllMapper(mapper));
    }

    public <T> J1.a_2<T> selectAllEnabledMapped(N2.v_2<? super String, ? super String, ? super String, ? super byte[], ? super byte[], ? super Boolean, ? super String, ? super String, ? extends T> mapper) {
        m_2.g(mapper, "mapper");
        // Rows that disableAll sets to 0 stay in the table but drop out of this query until enable
        // sets them back to 1.
        return J1.b_2.a(-876231051, this.enabledQueries, this.driver, "PaymentMethods.sq", "selectAllEnabled", "SELECT * FROM PaymentMethods\nWHERE isMethodEnabled = 1", new SelectAllEnabledMapper(mapper));
    }

    public <T> J1.a_2<T> selectByOperationMapped(String operationName,
            N2.b_2<? super String, ? super String, ? super String, ? super byte[], ? super byte[], ? super Boolean, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper) {
        m_2.g(operationName, "operationName");
        m_2.g(mapper, "mapper");
        // A dedicated query class keeps operationName, so the name is bound again each time the
        // query runs.
        return new SelectByOperationQuery<>(operationName, new SelectByOperationMapper(mapper));
    }

    @Override
    public void insert(String paymentMethodId, String name, String provider, byte[] logotype, byte[] logotypeBig, String submethods, String applicationId) {
        m_2.g(paymentMethodId, "paymentMethodId");
        m_2.g(name, "name");
        m_2.g(provider, "provider");
        m_2.g(logotype, "logotype");
        // If the new row clashes with an existing row on a unique key, REPLACE removes the old row
        // before inserting. isMethodEnabled is not in the column list, so it takes the column
        // default instead of keeping its previous value.
        this.driver.F(-312442210, "REPLACE INTO PaymentMethods(paymentMethodId, name, provider, logotype, logotypeBig, submethods, applicationId)\nVALUES(?, ?, ?, ?, ?, ?, ?)", 7,
                new InsertMethodBinder(paymentMethodId, name, provider, logotype, logotypeBig, submethods, applicationId));
        // The identifier passed to y matches the one in the statement above; keep the two equal
        // when editing either.
        y(-312442210, new InsertNotifier());
    }

    @Override
    public void disableAll() {
        // There is no WHERE clause and no parameter, so every row is set to 0. On an empty table
        // nothing changes, and y below is still called.
        L1.d_2.a_2.a(this.driver, -2113137218, "UPDATE PaymentMethods SET isMethodEnabled = 0", 0, null, 8, null);
        y(-2113137218, new DisableAllNotifier());
    }

    @Override
    public J1.a_2<PaymentMethod2> selectAll() {
        return selectAllMapped(PaymentMethodFactory.INSTANCE);
    }

    @Override
    public J1.a_2<PaymentMethodOperationRow> selectByOperation(String operationName) {
        m_2.g(operationName, "operationName");
        return selectByOperationMapped(operationName, OperationMethodFactory.INSTANCE);
    }

    @Override
    public void enable(String paymentMethodId) {
        m_2.g(paymentMethodId, "paymentMethodId");
        // An id with no matching row updates zero rows without failing the statement, and y below
        // still runs.
        this.driver.F(-1437385429, "UPDATE PaymentMethods SET isMethodEnabled = 1 WHERE paymentMethodId = ?", 1, new EnableMethodBinder(paymentMethodId));
        y(-1437385429, new EnableNotifier());
    }

    @Override
    public J1.a_2<PaymentMethod2> selectAllEnabled() {
        return selectAllEnabledMapped(EnabledMethodFactory.INSTANCE);
    }

    @Override
    public void linkOperation(String paymentMethodId, String operationName) {
        m_2.g(paymentMethodId, "paymentMethodId");
        m_2.g(operationName, "operationName");
        // The unnamed VALUES list relies on the table's columns being in the order
        // (paymentMethodId, operationName), matching binder positions 1 and 2. If the pair is a
        // unique key, linking the same pair again replaces the row instead of adding a duplicate.
        this.driver.F(-85356577, "REPLACE INTO PaymentMethodsHaveOperations VALUES (?, ?)", 2, new LinkOperationBinder(paymentMethodId, operationName));
        y(-85356577, new LinkNotifier());
    }

    /**
     * Query for enabled methods linked to one operation. Its constructor passes operationQueries
     * to the superclass, which ties it to the list LinkNotifier gathers.
     */
    private final class SelectByOperationQuery<T> extends J1.a_2<T> {
        private final String operationName;

        public SelectByOperationQuery(String operationName, N2.l_2<? super L1.c_2, ? extends T> mapper) {
            super(PaymentMethodQueries.this.getOperationQueries(), mapper);
            m_2.g(operationName, "operationName");
            m_2.g(mapper, "mapper");
            this.operationName = operationName;
        }

        public final String getOperationName() {
            return this.operationName;
        }

        @Override
        public L1.c_2 a() {
            // Binds the operation name to the query's only parameter.
            final class OperationNameBinder extends n_2 implements N2.l_2 {
                OperationNameBinder() {
                    super(1);
                }

                public final void bind(L1.f_2 executeQuery) {
                    m_2.g(executeQuery, "$this$executeQuery");
                    executeQuery.f(1, SelectByOperationQuery.this.getOperationName());
                }

                @Override
                public Object f(Object o) {
                    bind((L1.f_2) o);
                    return w_2.a;
                }
            }
            // SELECT * over the join yields the PaymentMethods columns first, then the
            // PaymentMethodsHaveOperations columns. With eight columns in the first table, the
            // link columns land at indexes 8 and 9. Disabled methods are left out even when they
            // are linked.
            return PaymentMethodQueries.getDriver(PaymentMethodQueries.this).R0(1365021484, "SELECT * FROM PaymentMethods\nJOIN PaymentMethodsHaveOperations ON PaymentMethods.paymentMethodId = PaymentMethodsHaveOperations.paymentMethodId\nWHERE operationName = ? AND isMethodEnabled = 1", 1, new OperationNameBinder());
        }

        @Override
        public String toString() {
            return "PaymentMethods.sq:selectByPaymentMethodOperation";
        }
    }
}
