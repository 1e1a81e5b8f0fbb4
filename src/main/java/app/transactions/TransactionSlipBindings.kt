/*
 * Data binding adapters that push a transaction list into a RecyclerView and write a formatted
 * timestamp into a TextView.
 */
@file:JvmName("TransactionSlipBindings")

package app.transactions

import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import si.raldetor.pos.android.domain.model.Language
import si.raldetor.pos.android.domain.model.Transaction
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@BindingAdapter("transactions")
fun setTransactions(listView: RecyclerView, transactions: List<Transaction>?) {
    // A null list keeps the adapter's current items. The adapter must be a TransactionAdapter,
    // or the cast throws.
    if (transactions != null) {
        (listView.adapter as TransactionAdapter).submitList(transactions)
    }
}

@BindingAdapter("timestamp", "language")
fun setTimestamp(view: TextView, timestamp: Instant?, language: Language?) {
    // The text stays as it was unless both values are set; language is only checked for null.
    if (timestamp != null && language != null) {
        // Formats in the device's default zone as two-digit day and month, four-digit year, then a
        // comma and 24-hour hours and minutes.
        view.text = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm").withZone(ZoneId.systemDefault()).format(timestamp)
    }
}
