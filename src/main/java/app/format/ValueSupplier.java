package app.format;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Gives the display currency held in indexHolder at the time invoke() is called, not when the supplier
 * is created.
 */
public final class ValueSupplier extends Lambda<Integer> implements Function0<Integer> {
    public final ObjectRef<Integer> indexHolder;

    public ValueSupplier(ObjectRef<Integer> indexHolder) {
        super(0);
        this.indexHolder = indexHolder;
    }

    @Override
    public final Integer invoke() {
        return indexHolder.element;
    }
}
