package app.database;

import N2.l_2;

import O2.m_2;
import O2.n_2;

final class SelectByOperationMapper extends n_2 implements l_2 {
    final N2.b_2 mapper;

    SelectByOperationMapper(N2.b_2 mapper) {
        super(1);
        this.mapper = mapper;
    }

    /**
     * Columns 0 to 7 come from PaymentMethods and columns 8 and 9 from
     * PaymentMethodsHaveOperations, in SELECT * join order.
     */
    public final Object mapRow(L1.c_2 cursor) {
        m_2.g(cursor, "cursor");
        N2.b_2 rowMapper = this.mapper;
        String paymentMethodId = cursor.j1(0);
        m_2.d(paymentMethodId);
        String provider = cursor.j1(1);
        m_2.d(provider);
        String name = cursor.j1(2);
        m_2.d(name);
        byte[] logotype = cursor.F0(3);
        m_2.d(logotype);
        byte[] logotypeBig = cursor.F0(4);
        Long enabled = cursor.j0(5);
        m_2.d(enabled);
        Boolean bool = Boolean.valueOf(enabled.longValue() == 1);
        String submethods = cursor.j1(6);
        String applicationId = cursor.j1(7);
        // By the join condition this equals paymentMethodId at column 0. Column 9 below equals the
        // bound operation name.
        String linkedPaymentMethodId = cursor.j1(8);
        m_2.d(linkedPaymentMethodId);
        String operationName = cursor.j1(9);
        m_2.d(operationName);
        return rowMapper.z(paymentMethodId, provider, name, logotype, logotypeBig, bool, submethods, applicationId, linkedPaymentMethodId, operationName);
    }

    @Override
    public Object f(Object o) {
        return mapRow((L1.c_2) o);
    }
}
