package app.viewmodel

import android.graphics.BitmapFactory
import android.widget.ImageView

/**
 * Shows a payment method's logo (image bytes as the backend sends them) in list rows.
 */
object ImageBindingAdapter {
    @JvmStatic
    fun bindLogo(view: ImageView, logotype: ByteArray?) {
        // No logo, or bytes that are no image, leave the view empty.
        view.setImageBitmap(logotype?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }
}
