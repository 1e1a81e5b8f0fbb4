/*
 * Callback interface that receives loaded transaction list items along with two string-to-string
 * lookup maps.
 */
package app.listeners;

import transactionlist.TransactionListViewModel;

import java.util.List;
import java.util.Map;

public interface DataCallback {
    void onItemsLoaded(List<TransactionListViewModel> items, Map<String, String> transactionTypes, Map<String, String> transactionStatus);
}
