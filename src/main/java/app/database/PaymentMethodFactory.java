package app.database;

import N2.v_2;

import O2.m_2;
import O2.n_2;

import app.transaction.PaymentMethod2;

/**
 * Builds PaymentMethod2 rows for selectAll. The 8 given to super equals the number of values s
 * receives.
 */
final class PaymentMethodFactory extends n_2 implements v_2 {
    public static final PaymentMethodFactory INSTANCE = new PaymentMethodFactory();

    PaymentMethodFactory() {
        super(8);
    }

    public final PaymentMethod2 invoke(String paymentMethodId, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean isMethodEnabled, String submethods, String applicationId) {
        m_2.g(paymentMethodId, "paymentMethodId");
        m_2.g(provider, "provider");
        m_2.g(name, "name");
        m_2.g(logotype, "logotype");
        return new PaymentMethod2(paymentMethodId, provider, name, logotype, logotypeBig, isMethodEnabled, submethods, applicationId);
    }

    @Override
    public Object s(Object paymentMethodId, Object provider, Object name, Object logotype, Object logotypeBig, Object isMethodEnabled, Object submethods, Object applicationId) {
        // Unboxing a null isMethodEnabled would throw NullPointerException. The mappers here
        // always pass Boolean.valueOf, never null.
        return invoke((String) paymentMethodId, (String) provider, (String) name, (byte[]) logotype, (byte[]) logotypeBig, (Boolean) isMethodEnabled, (String) submethods, (String) applicationId);
    }
}
