/*
 * Maps payment methods between PaymentMethodDto and a PaymentMethodStore built from the given
 * database. Writes pass the DTO's fields to the store as separate arguments. Each of the three
 * list readers calls a different store query and turns every returned row into a new DTO, keeping
 * the query's order. addOperation records a method id against an operation name, and
 * getPaymentMethodsByOperation reads methods back by that name.
 */
package app.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.database.AppDatabase;
import app.dto.PaymentMethodDto;
import app.store2.PaymentMethodStore;
import app.transaction.PaymentMethod2;
import app.transaction.PaymentMethodOperationRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PaymentMethodRepository {


    private final PaymentMethodStore paymentMethodDao;



    public PaymentMethodRepository(AppDatabase database) {
     Intrinsics.checkNotNullParameter(database, "database");
        this.paymentMethodDao = new PaymentMethodStore(database);
    }

    public final void insertPaymentMethod(PaymentMethodDto paymentMethod) {
     Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        paymentMethodDao.addPaymentMethod(paymentMethod.getMethodId(), paymentMethod.getName(), paymentMethod.getProvider(), paymentMethod.getLogotype(), paymentMethod.getLogotypeBig(), paymentMethod.getSubmethods(), paymentMethod.getApplicationId());
    }

    public final void deletePaymentMethod(String methodId) {
     Intrinsics.checkNotNullParameter(methodId, "methodId");
        paymentMethodDao.deletePaymentMethod(methodId);
    }

    public final void deleteAllPaymentMethods() {
        paymentMethodDao.clearPaymentMethods();
    }

    public final List<PaymentMethodDto> getPaymentMethods() {
        // getPaymentMethodList and getPaymentMethods are separate store queries; which rows each
        // returns is decided by the store, not here.
        Iterable<PaymentMethod2> rows = (Iterable) paymentMethodDao.getPaymentMethodList();
        // collectionSizeOrDefault presizes the list to the row count when the rows form a
        // Collection, otherwise to 10. An empty result gives an empty list, never null.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (PaymentMethod2 row : rows) {
            arrayList.add(new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()));
        }
        return (List) arrayList;
    }

    public final List<PaymentMethodDto> getAllPaymentMethods() {
        Iterable<PaymentMethod2> rows = (Iterable) paymentMethodDao.getPaymentMethods();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (PaymentMethod2 row : rows) {
            arrayList.add(new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()));
        }
        return (List) arrayList;
    }

    public final List<PaymentMethodDto> getPaymentMethodsByOperation(String operation) {
     Intrinsics.checkNotNullParameter(operation, "operation");
        // The rows are those the store matches to the given operation name, the value that
        // addOperation passes to updateOperation. This row type exposes the same method columns as
        // PaymentMethod2.
        Iterable<PaymentMethodOperationRow> rows = (Iterable) paymentMethodDao.getPaymentMethodsByOperation(operation);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (PaymentMethodOperationRow row : rows) {
            arrayList.add(new PaymentMethodDto(row.getPaymentMethodId(), row.getProvider(), row.getName(), row.getLogotype(), row.getLogotypeBig(), row.getSubmethods(), row.getApplicationId()));
        }
        return (List) arrayList;
    }

    /**
     * Both arguments go straight to updateOperation; whether an earlier operation for the method
     * is replaced or kept is up to the store.
     */
    public final void addOperation(String methodId, String operation) {
     Intrinsics.checkNotNullParameter(methodId, "methodId");
     Intrinsics.checkNotNullParameter(operation, "operation");
        paymentMethodDao.updateOperation(methodId, operation);
    }



}
