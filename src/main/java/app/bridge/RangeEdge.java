package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Sequence number of a message and whether it is a reply (include): a request goes out with its own
 * number and include false, the reply comes back with the same number and include true. Carried in a
 * message's arg2, negative when included (MessageUtils).
 */
public final class RangeEdge {
    public final int bound;
    public final boolean include;

    public RangeEdge(int bound, boolean include) {
        this.bound = bound;
        this.include = include;
    }

    /** Default-argument copy: mask bit 1 keeps the bound, bit 2 keeps the include flag. */
    public static RangeEdge copy$default(RangeEdge edge, int bound, boolean include, int mask, Object marker) {
        if ((mask & 1) != 0) {
            bound = edge.bound;
        }
        if ((mask & 2) != 0) {
            include = edge.include;
        }
        return new RangeEdge(bound, include);
    }

    public final int getBound() {
        return bound;
    }

    public final boolean getInclude() {
        return include;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RangeEdge)) return false;
        return bound == ((RangeEdge) other).bound && include == ((RangeEdge) other).include;
    }

    @Override
    public int hashCode() {
        return bound * 31 + (include ? 1 : 0);
    }

    @Override
    public String toString() {
        return (include ? "<" : ">") + bound;
    }
}
