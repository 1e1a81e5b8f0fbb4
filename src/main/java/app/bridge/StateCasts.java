package app.bridge;

import kotlin.Pair;

public final class StateCasts {

    public static final RangeEdge toState(Pair pair) {
        // Throws ClassCastException when the second element is not a RangeEdge; null passes
        // through.
        return (RangeEdge) pair.getSecond();
    }

}
