package app.event;

/**
 * A transaction's scheme (TransactionType), or a placeholder for a name the SDK does not know (PriorityKind).
 */
public interface Scheme {
}
