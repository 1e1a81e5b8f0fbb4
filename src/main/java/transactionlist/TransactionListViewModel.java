package transactionlist;

/**
 * One row of a loaded transaction list, as {@link app.listeners.DataCallback#onItemsLoaded} hands them over. No code
 * names a member of it, so it declares none.
 */
public class TransactionListViewModel {
}
