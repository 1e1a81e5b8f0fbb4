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
    default S initialState() {
        return null;
    }

    default S fallbackState() {
        return null;
    }

    void handleState(S state);
}
