/*
 * A Kotlin function object that orders two Named values by the natural String order of their
 * names, shared through INSTANCE.
 */
package app.bundle2;

import app.util.Named;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class NameComparator extends Lambda<Integer> implements Function2<Named, Named, Integer> {
    public static final NameComparator INSTANCE = new NameComparator();

    public NameComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(Named a, Named b) {
        return a.getName().compareTo(b.getName());
    }
}
