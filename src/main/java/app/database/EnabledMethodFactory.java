package app.database;

import N2.v_2;

import O2.m_2;
import O2.n_2;

import app.transaction.PaymentMethod2;

/**
 * Identical in shape to PaymentMethodFactory, but selectAllEnabled uses this one. A change to the
 * row type must be made in both.
 */
final class EnabledMethodFactory extends n_2 implements v_2 {
    public static final EnabledMethodFactory INSTANCE = new EnabledMethodFactory();

    EnabledMethodFactory() {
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
        // A null isMethodEnabled would throw when unboxed; SelectAllEnabledMapper never passes
        // null.
        return invoke((String) paymentMethodId, (String) provider, (String) name, (byte[]) logotype, (byte[]) logotypeBig, (Boolean) isMethodEnabled, (String) submethods, (String) applicationId);
    }
}
