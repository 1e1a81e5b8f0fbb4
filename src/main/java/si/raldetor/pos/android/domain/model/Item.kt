/*
 * Models one purchase line item that is parsed from JSON and sent on as the remote PurchaseItem.
 * Data comes in through fromJson, which formats quantity and both prices on the way, and leaves
 * through toRemoteModel, which copies all eight fields unchanged, so remote items carry the
 * formatted strings.
 */
package si.raldetor.pos.android.domain.model

import app.viewmodel.formatPrice
import app.viewmodel.formatQuantity
import app.viewmodel.optValue
import si.raldetor.client.pos.model.PurchaseItem
import java.io.Serializable
import org.json.JSONObject

data class Item(
    val name: String,
    val description: String?,
    val quantity: String?,
    val unit: String?,
    val ean: String?,
    val regularPrice: String?,
    val discountType: String? = null,
    val priceWithDiscount: String? = null
) : Serializable {

    /**
     * Builds a new PurchaseItem per call; the this@Item qualifiers are needed because PurchaseItem
     * has properties with the same names.
     */
    fun toRemoteModel(): PurchaseItem {
        return PurchaseItem().apply {
            this.regularPrice = this@Item.regularPrice
            this.discountType = this@Item.discountType
            this.priceWithDiscount = this@Item.priceWithDiscount
            name = this@Item.name
            description = this@Item.description
            quantity = this@Item.quantity
            unit = this@Item.unit
            ean = this@Item.ean
        }
    }

    companion object {
        /**
         * Name is required, since getString throws JSONException when it is absent; formatting is
         * skipped whenever optValue yields null.
         */
        fun fromJson(jsonObject: JSONObject): Item {
            return Item(
                name = jsonObject.getString("name"),
                description = jsonObject.optValue("description"),
                quantity = jsonObject.optValue<String>("quantity")?.formatQuantity,
                unit = jsonObject.optValue("unit"),
                ean = jsonObject.optValue("ean"),
                regularPrice = jsonObject.optValue<String>("regularPrice")?.formatPrice(decimals = 3),
                discountType = jsonObject.optValue("discountType"),
                priceWithDiscount = jsonObject.optValue<String>("priceWithDiscount")?.formatPrice(decimals = 3)
            )
        }
    }

}
