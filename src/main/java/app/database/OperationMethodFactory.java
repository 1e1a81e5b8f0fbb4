package app.database;

import O2.m_2;
import O2.n_2;

import app.transaction.PaymentMethodOperationRow;

/**
 * Builds the joined row for selectByOperation. The 10 given to super equals the number of values z
 * receives.
 */
final class OperationMethodFactory extends n_2 implements N2.b_2 {
    public static final OperationMethodFactory INSTANCE = new OperationMethodFactory();

    OperationMethodFactory() {
        super(10);
    }

    /**
     * paymentMethodId_ and operationName_ are the link table's copies. For rows from
     * selectByOperation, paymentMethodId_ always equals paymentMethodId, and isMethodEnabled is
     * always true because of the WHERE filter.
     */
    public final PaymentMethodOperationRow invoke(String paymentMethodId, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean isMethodEnabled, String submethods, String applicationId, String paymentMethodId_, String operationName_) {
        m_2.g(paymentMethodId, "paymentMethodId");
        m_2.g(provider, "provider");
        m_2.g(name, "name");
        m_2.g(logotype, "logotype");
        m_2.g(paymentMethodId_, "paymentMethodId_");
        m_2.g(operationName_, "operationName_");
        return new PaymentMethodOperationRow(paymentMethodId, provider, name, logotype, logotypeBig, isMethodEnabled, submethods, applicationId, paymentMethodId_, operationName_);
    }

    @Override
    public Object z(Object paymentMethodId, Object provider, Object name, Object logotype, Object logotypeBig, Object isMethodEnabled, Object submethods, Object applicationId, Object paymentMethodId_,
            Object operationName_) {
        return invoke((String) paymentMethodId, (String) provider, (String) name, (byte[]) logotype, (byte[]) logotypeBig, (Boolean) isMethodEnabled, (String) submethods, (String) applicationId,
                (String) paymentMethodId_, (String) operationName_);
    }
}
