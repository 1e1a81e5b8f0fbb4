/*
 * Lifecycle states of a transaction, grouped by predicates. PROCESSING and COMPLETED count as
 * active; NOT_PROCESSED, ABORTED, SUCCEEDED and FAILED count as done. Terminal means done or
 * COMPLETED, so COMPLETED is both active and terminal, while CREATED is neither.
 */
package app.client;

public enum State {
    CREATED,
    PROCESSING,
    NOT_PROCESSED,
    COMPLETED,
    ABORTED,
    FAILED,
    SUCCEEDED;

    State() {
    }

    public final boolean isActive() {
        return this == PROCESSING || this == COMPLETED;
    }

    public final boolean isDone() {
        return this == NOT_PROCESSED || this == ABORTED || this == SUCCEEDED || this == FAILED;
    }

    public final boolean isFailed() {
        return this == FAILED;
    }

    public final boolean isTerminal() {
        return isDone() || this == COMPLETED;
    }

    public static final State[] allStates() {
        return new State[]{CREATED, PROCESSING, NOT_PROCESSED, COMPLETED, ABORTED, FAILED, SUCCEEDED};
    }
}
