package app.format;

/**
 * The index is read from source on every getIndex call, with no caching.
 */
public final class LazyIndex implements JalraVik, O2.h_2 {
    public final N2.a_2 source;

    @Override
    public final B2.c_2<?> b() {
        return this.source;
    }

    public LazyIndex(N2.a_2 source2) {
        this.source = source2;
    }

    @Override
    public final int getIndex() {
        return ((Number) this.source.a()).intValue();
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any object implementing both JalraVik and O2.h_2 whose b() returns an
        // equal source. hashCode agrees with this by hashing source.
        if (!(other instanceof JalraVik) || !(other instanceof O2.h_2)) {
            return false;
        }
        return O2.m_2.b((Object) this.source, (Object) ((O2.h_2) other).b());
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
