package app.bind;

/**
 * Handler for state updates.
 *
 * @param <S> State type.
 */
public interface StateHandler<S> {

    /**
     * Both states default to null unless an implementation overrides them.
     */
    default S getDefaultState() {
        return null;
    }

    default S getFallbackState() {
        return null;
    }

    void handleState(S state);
}
