package app.database;

import N2.l_2;
import N2.v_2;

import O2.m_2;
import O2.n_2;

final class SelectAllEnabledMapper extends n_2 implements l_2 {
    final v_2 mapper;

    SelectAllEnabledMapper(v_2 mapper) {
        super(1);
        this.mapper = mapper;
    }

    /**
     * Same column layout as SelectAllMapper. The enabled query's WHERE clause means column 5 is
     * always 1 here, so the flag passed on is true.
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
        return rowMapper.s(paymentMethodId, provider, name, logotype, logotypeBig, Boolean.valueOf(enabled.longValue() == 1), cursor.j1(6), cursor.j1(7));
    }

    @Override
    public Object f(Object o) {
        return mapRow((L1.c_2) o);
    }
}
