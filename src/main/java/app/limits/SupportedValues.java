package app.limits;

import B2.g_2;
import B2.h_2;
import B2.k_2;

import P2.a_2;

import java.util.Iterator;
import java.util.Set;

public final class SupportedValues implements Iterable<Integer>, a_2 {
    public static final SupportedValues INSTANCE = new SupportedValues();
    /**
     * Holds the shared set of supported values, obtained through ValuesInitializer.
     */
    public static final g_2 values = h_2.a(k_2.PUBLICATION, ValuesInitializer.INSTANCE);

    public static final Set<Integer> getValues() {
        return (Set) values.getValue();
    }

    public static final boolean contains(int i) {
        // Boxes i because the set holds Integer objects.
        return getValues().contains(Integer.valueOf(i));
    }

    @Override // java.lang.Iterable
    public Iterator<Integer> iterator() {
        return getValues().iterator();
    }
}
