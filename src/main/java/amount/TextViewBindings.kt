/*
 * Data-binding adapters that write amount-screen values into TextViews and toggle view visibility.
 * Most adapters taking nullable values leave the view untouched until the values arrive.
 * bindCurrency and bindOperator always write to the view.
 */
package amount

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Money

/**
 * Text and colour change only when all three bound values are non-null; showAsHint true gives grey
 * text and false gives black.
 */
@BindingAdapter("amount:hintText", "amount:hintColor", "amount:ignoreFractions")
fun bindAmount(view: TextView, money: Money?, hint: String?, showAsHint: Boolean?) {
  if (money != null && hint != null && showAsHint != null) {
    view.text = money.Formatter().format(hint, withCurrency = true)
    view.setTextColor(
      ContextCompat.getColor(
        view.context,
        if (showAsHint) R.color.grey else R.color.black
      )
    )
  }
}

@BindingAdapter("amount:currency")
fun bindCurrency(view: TextView, money: Money?) {
  // A null money or currency is passed straight to setText rather than skipped.
  view.setText(money?.currency?.display)
}

@BindingAdapter("amount:messageRes")
fun bindMessage(view: TextView, @StringRes messageRes: Int?) {
  if (messageRes != null) {
    view.setText(view.context.getString(messageRes))
  }
}

@BindingAdapter("amount:operatorName")
fun bindOperator(view: TextView, name: String?) {
  // A null or empty name shows the select_operator prompt, matching the empty-string "no operator"
  // marker used by the view model.
  view.text = if (name == null || name.isEmpty()) {
    view.resources.getString(R.string.select_operator)
  } else {
    name
  }
}

@BindingAdapter("amount:visible")
fun setVisible(view: View, visible: Boolean) {
  // GONE rather than INVISIBLE, so a hidden view also takes no layout space.
  view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("amount:tipAmountText", "amount:tipPercentage")
fun bindGratuityAmount(view: TextView, money: Money?, percentage: String?) {
  // Until both the amount and the percentage are set, the previous text stays.
  if (money != null && percentage != null) {
    view.text = money.Formatter().format(percentage, withCurrency = true)
  }
}
