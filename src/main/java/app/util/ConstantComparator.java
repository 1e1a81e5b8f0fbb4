/*
 * A two-argument function that ignores both arguments and always returns the boolean given at
 * construction, boxed.
 */
package app.util;

import app.func.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConstantComparator extends Lambda implements Function2 {
    public final boolean constant;

    public ConstantComparator(boolean constant) {
        super(2);
        this.constant = constant;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return this.constant;
    }
}
