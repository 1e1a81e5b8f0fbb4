package app.database;

import B2.w_2;

import N2.l_2;

import O2.m_2;
import O2.n_2;

final class LinkOperationBinder extends n_2 implements l_2 {
    final String paymentMethodId;
    final String operationName;

    LinkOperationBinder(String paymentMethodId, String operationName) {
        super(1);
        this.paymentMethodId = paymentMethodId;
        this.operationName = operationName;
    }

    /**
     * Position 1 takes the method id and position 2 the operation name, matching the column order
     * the REPLACE statement relies on.
     */
    public final void bind(L1.f_2 execute) {
        m_2.g(execute, "$this$execute");
        execute.f(1, this.paymentMethodId);
        execute.f(2, this.operationName);
    }

    @Override
    public Object f(Object o) {
        bind((L1.f_2) o);
        return w_2.a;
    }
}
