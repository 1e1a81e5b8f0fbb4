package app.event;

/**
 * A card verification method (Verification), or a placeholder for a name the SDK does not know (StateKind).
 */
public interface Card {
}
