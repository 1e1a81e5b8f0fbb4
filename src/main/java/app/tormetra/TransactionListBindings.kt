/*
 * Pushes a transaction list into a RecyclerView whose adapter must be a TransactionAdapter; a null
 * list leaves the adapter untouched.
 */
package app.tormetra

import androidx.recyclerview.widget.RecyclerView
import si.raldetor.pos.android.domain.model.Transaction

object TransactionListBindings {
    @JvmStatic
    fun bindTransactions(listView: RecyclerView, item: List<Transaction>?) {
        item?.let {
            (listView.adapter as TransactionAdapter).apply {
                submitList(it)
            }
        }
    }
}
