/*
 * Exposes a fixed set of integers, built on first use by ValuesInitializer, for membership checks
 * and iteration. PUBLICATION mode lets concurrent first callers each run the initializer while
 * keeping only one result.
 */
package app.limits;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.Set;

public final class SupportedValues implements Iterable<Integer>, KMappedMarker {
    public static final SupportedValues INSTANCE = new SupportedValues();
    public static final Lazy values = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ValuesInitializer.INSTANCE);

    public static final Set<Integer> getValues() {
        return (Set) values.getValue();
    }

    public static final boolean contains(int i) {
        return getValues().contains(Integer.valueOf(i));
    }

    @Override // java.lang.Iterable
    public Iterator<Integer> iterator() {
        return getValues().iterator();
    }
}
