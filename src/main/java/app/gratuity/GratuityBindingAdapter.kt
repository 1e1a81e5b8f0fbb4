package app.gratuity

import android.view.View
import android.widget.TextView
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.GratuityOption
import si.raldetor.pos.android.domain.model.GratuityOption.GratuityType
import si.raldetor.pos.android.domain.model.Money

/** The gratuity option row's adapters: one row per option type, its label and the tip it adds. */
object GratuityBindingAdapter {

    /** Shows the row only when it is the row of the option's type. */
    @JvmStatic
    fun setOptionSelected(view: View, type: GratuityType?, rowType: GratuityType) {
        view.visibility = if (type == rowType) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setOptionValue(view: TextView, option: GratuityOption?) {
        view.text = when (option?.type) {
            GratuityType.PERCENT -> "${option.value} %"
            GratuityType.ROUND -> view.context.getString(R.string.gratuity_round)
            GratuityType.CUSTOM_AMOUNT -> view.context.getString(R.string.gratuity_custom)
            GratuityType.NONE -> view.context.getString(R.string.no_gratuity)
            else -> null
        }
    }

    /** The tip the option adds to the amount; a custom amount has none to show yet. */
    @JvmStatic
    fun setAmountText(view: TextView, option: GratuityOption?, amount: Money?, langCode: String?) {
        if (option == null || amount == null || langCode == null) return
        if (option.type != GratuityType.PERCENT && option.type != GratuityType.ROUND) return
        view.text = option.getGratuityAmount(amount).Formatter().format(langCode, withCurrency = true)
    }
}
