package app.event;

/**
 * A transaction's status (TransactionStatus), or a placeholder for a name the SDK does not know (LevelKind).
 */
public interface Wallet {
}
