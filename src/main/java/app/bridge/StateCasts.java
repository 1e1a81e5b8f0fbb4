package app.bridge;

import kotlin.Pair;

public final class StateCasts {

    public static final RangeEdge toState(Pair pair) {
        // The sent state of a sendMessage result; null when the send failed.
        return (RangeEdge) pair.getFirst();
    }

}
