package app.format;

import O2.A_2;

/**
 * Gives the display currency held in indexHolder at the time a() is called, not when the supplier
 * is created.
 */
public final class ValueSupplier extends O2.n_2<Integer> implements N2.a_2<Integer> {
    public final A_2<Integer> indexHolder;

    public ValueSupplier(A_2<Integer> indexHolder) {
        super(0);
        this.indexHolder = indexHolder;
    }

    @Override
    public final Integer a() {
        return indexHolder.a;
    }
}
