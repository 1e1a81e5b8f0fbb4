package app.request;

/**
 * A condition on what the payment-server app supports (its Capabilities), combined with and/or/xor
 * (BinaryCondition) and not (NotPredicate). getSize counts the leaves.
 */
public interface RequestFilter {
    boolean accepts(Capabilities capabilities);

    default int getSize() {
        return 1;
    }

    /**
     * A leaf is itself. A combination gives one of its sides (left or right), recursively the left
     * one below that.
     */
    default RequestFilter withOptions(boolean pickLeft, boolean recursive) {
        return this;
    }

    /** Default-argument form: mask bit 2 gives recursive false. */
    static RequestFilter withOptions$default(RequestFilter filter, boolean pickLeft, boolean recursive, int mask, Object marker) {
        return filter.withOptions(pickLeft, (mask & 2) != 0 ? false : recursive);
    }
}
