/*
 * Zero-argument function that supplies the integer set behind SupportedValues; each invoke builds
 * a new set, so one shared instance depends on the lazy holder.
 */
package app.limits;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.SetsKt;

import java.util.Set;

final class ValuesInitializer extends Lambda<Set<? extends Integer>> implements Function0<Set<? extends Integer>> {
    public static final ValuesInitializer INSTANCE = new ValuesInitializer();

    public ValuesInitializer() {
        // super(0) records the lambda's arity as zero.
        super(0);
    }

    @Override
    public final Set<Integer> invoke() {
        return SetsKt.setOf(new Integer[]{5, 10, 20, 25, 30, 100, 110, 200, 210, 220, 300, 310, 320, 330, 335, 340, 345, 350});
    }
}
