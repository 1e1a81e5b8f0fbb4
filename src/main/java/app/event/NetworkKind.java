package app.event;

/**
 * A card network (Network), or a placeholder for a name the SDK does not know (ComponentKind).
 */
public interface NetworkKind extends Named {
}
