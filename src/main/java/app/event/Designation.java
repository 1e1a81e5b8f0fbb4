package app.event;

/**
 * What a transaction is charged to (a loyalty charge and its reference).
 */
public interface Designation {
}
