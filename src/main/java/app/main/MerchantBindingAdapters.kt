package app.main

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView
import si.raldetor.pos.android.domain.model.Merchant
import si.raldetor.pos.android.domain.model.Settings

/**
 * Binding adapters of the drawer header: the merchant's logo and name, and the terminal id.
 */
object MerchantBindingAdapters {
    @JvmStatic
    fun setMerchantLogo(view: ImageView, merchant: Merchant?) {
        val logo = merchant?.logotype
        if (logo == null) {
            view.setImageDrawable(null)
        } else {
            view.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.size))
        }
    }

    @JvmStatic
    fun setMerchantName(view: TextView, merchant: Merchant?) {
        view.text = merchant?.name
    }

    @JvmStatic
    fun setSettingsText(view: TextView, settings: Settings?) {
        view.text = settings?.terminalId
    }
}
