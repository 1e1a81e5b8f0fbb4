package app.database;

import B2.w_2;

import N2.l_2;

import O2.m_2;
import O2.n_2;

final class InsertMethodBinder extends n_2 implements l_2 {
    final String paymentMethodId;
    final String name;
    final String provider;
    final byte[] logotype;
    final byte[] logotypeBig;
    final String submethods;
    final String applicationId;

    InsertMethodBinder(String paymentMethodId, String name, String provider, byte[] logotype, byte[] logotypeBig, String submethods, String applicationId) {
        super(1);
        this.paymentMethodId = paymentMethodId;
        this.name = name;
        this.provider = provider;
        this.logotype = logotype;
        this.logotypeBig = logotypeBig;
        this.submethods = submethods;
        this.applicationId = applicationId;
    }

    /**
     * Positions 1 to 7 follow the REPLACE column list in order. Positions 4 and 5 hold the byte
     * arrays and go through h; the rest go through f. logotypeBig, submethods and applicationId
     * are bound as received.
     */
    public final void bind(L1.f_2 execute) {
        m_2.g(execute, "$this$execute");
        execute.f(1, this.paymentMethodId);
        execute.f(2, this.name);
        execute.f(3, this.provider);
        execute.h(4, this.logotype);
        execute.h(5, this.logotypeBig);
        execute.f(6, this.submethods);
        execute.f(7, this.applicationId);
    }

    @Override
    public Object f(Object o) {
        bind((L1.f_2) o);
        return w_2.a;
    }
}
