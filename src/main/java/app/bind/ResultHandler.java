package app.bind;

/**
 * Handler for a result together with a state.
 *
 * @param <R> Result type.
 * @param <S> State type.
 */
public interface ResultHandler<R, S> {
    /**
     * Both states default to null unless an implementation overrides them.
     */
    default S getDefaultState() {
        return null;
    }

    default S getFallbackState() {
        return null;
    }

    void handle(R result, S state);
}
