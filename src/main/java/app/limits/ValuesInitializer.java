package app.limits;

import N2.a_2;

import O2.n_2;

import app.event.r_2;

import java.util.Set;

final class ValuesInitializer extends n_2<Set<? extends Integer>> implements a_2<Set<? extends Integer>> {
    public static final ValuesInitializer INSTANCE = new ValuesInitializer();

    public ValuesInitializer() {
        super(0);
    }

    @Override
    public final Set<Integer> a() {
        // The fixed values that contains accepts; a value added here is accepted from then on.
        return r_2.i(new Integer[]{5, 10, 20, 25, 30, 100, 110, 200, 210, 220, 300, 310, 320, 330, 335, 340, 345, 350});
    }
}
