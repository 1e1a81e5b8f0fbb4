package app.transaction;

import com.squareup.sqldelight.Query;

/**
 * Statements of PaymentMethods.sq over the PaymentMethods and PaymentMethodsHaveOperations tables.
 */
public interface PaymentMethodDao {
    void insert(String paymentMethodId, String name, String provider, byte[] logotype, byte[] logotypeBig, String submethods, String applicationId);

    void disableAll();

    Query<PaymentMethod2> selectAll();

    Query<PaymentMethodOperationRow> selectByOperation(String operationName);

    void enable(String paymentMethodId);

    Query<PaymentMethod2> selectAllEnabled();

    void linkOperation(String paymentMethodId, String operationName);
}
