package app.bridge;

import app.lazy.Pair2;

public final class StateCasts {

    public static final RangeEdge toState(Pair2 pair) {
        // Throws ClassCastException when the second element is not a RangeEdge; null passes
        // through.
        return (RangeEdge) pair.getSecond();
    }

}
