package app.database;

import B2.w_2;

import N2.l_2;

import O2.m_2;
import O2.n_2;

final class EnableMethodBinder extends n_2 implements l_2 {
    final String paymentMethodId;

    EnableMethodBinder(String paymentMethodId) {
        super(1);
        this.paymentMethodId = paymentMethodId;
    }

    /**
     * Binds the id to the single placeholder in the enable statement's WHERE clause.
     */
    public final void bind(L1.f_2 execute) {
        m_2.g(execute, "$this$execute");
        execute.f(1, this.paymentMethodId);
    }

    @Override
    public Object f(Object o) {
        bind((L1.f_2) o);
        return w_2.a;
    }
}
