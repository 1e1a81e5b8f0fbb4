/*
 * Static binders that write a transaction's amount and timestamp into a TextView, leaving the view
 * unchanged when the transaction is null.
 */
package app.tormetra

import android.widget.TextView
import app.service.LanguageManager
import app.viewmodel.formatDateTime
import si.raldetor.pos.android.domain.model.Transaction

object TransactionBindings {
    @JvmStatic
    fun bindAmount(view: TextView, item: Transaction?) {
        item?.let {
            // Formats with the current language code; a null amount sets null text.
            view.text = it.amount?.Formatter()?.format(LanguageManager.languageFlow.value.code, withCurrency = true)
        }
    }

    @JvmStatic
    fun bindTimestamp(view: TextView, item: Transaction?) {
        item?.let {
            view.text = it.timestamp!!.formatDateTime()
        }
    }
}
