package app.database;

import N2.l_2;
import N2.v_2;

import O2.m_2;
import O2.n_2;

final class SelectAllMapper extends n_2 implements l_2 {
    final v_2 mapper;

    SelectAllMapper(v_2 mapper) {
        super(1);
        this.mapper = mapper;
    }

    /**
     * Reads columns by position in SELECT * order. logotypeBig, submethods and applicationId are
     * passed on without m_2.d.
     */
    public final Object mapRow(L1.c_2 cursor) {
        m_2.g(cursor, "cursor");
        v_2 rowMapper = this.mapper;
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
        // Only a stored 1 yields true; 0 or 2 yields false.
        return rowMapper.s(paymentMethodId, provider, name, logotype, logotypeBig, Boolean.valueOf(enabled.longValue() == 1), cursor.j1(6), cursor.j1(7));
    }

    @Override
    public Object f(Object o) {
        return mapRow((L1.c_2) o);
    }
}
