/*
 * Wraps the database's payment method queries for inserting rows, linking a method to an
 * operation, switching enabled state and reading lists. Reads come back whole through
 * executeAsList. getPaymentMethods uses the query over every row, getPaymentMethodList uses the
 * enabled-only query, and getPaymentMethodsByOperation returns rows for one operation.
 */
package app.store2;

import kotlin.jvm.internal.Intrinsics;

import app.transaction.PaymentMethod2;
import app.transaction.PaymentMethodOperationRow;

import app.database.AppDatabase;

import java.util.List;

public final class PaymentMethodStore {
    private final AppDatabase database;

    public PaymentMethodStore(final AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    public final void updateOperation(final String paymentMethodId, final String paymentMethodOperation) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(paymentMethodOperation, "paymentMethodOperation");
        // Both strings must be non-null; the pair goes to linkOperation unchanged, id first.
        database.getPaymentMethodQueries().linkOperation(paymentMethodId, paymentMethodOperation);
    }

    public final void clearPaymentMethods() {
        // Takes no argument and acts on all rows through one disableAll call.
        database.getPaymentMethodQueries().disableAll();
    }

    public final void deletePaymentMethod(final String paymentMethodId) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        // The id is null-checked and then passed to the enable query.
        database.getPaymentMethodQueries().enable(paymentMethodId);
    }

    public final List<PaymentMethod2> getPaymentMethods() {
        return database.getPaymentMethodQueries().selectAll().executeAsList();
    }

    public final List<PaymentMethod2> getPaymentMethodList() {

        return database.getPaymentMethodQueries().selectAllEnabled().executeAsList();
    }

    public final List<PaymentMethodOperationRow> getPaymentMethodsByOperation(final String operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return database.getPaymentMethodQueries().selectByOperation(operation).executeAsList();
    }

    public final void addPaymentMethod(final String paymentMethodId, final String name, final String provider, final byte[] logotype, final byte[] logotypeBig, final String alias, final String operation) {
        // Only the id, name, provider and small logotype are required; logotypeBig, alias and
        // operation may be null and are passed through as given.
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        database.getPaymentMethodQueries().insert(paymentMethodId, name, provider, logotype, logotypeBig, alias, operation);
    }

}
