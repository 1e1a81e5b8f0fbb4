/*
 * Holds one purchased line item as a Gson-mapped data object with eight String fields, including
 * the prices and quantity, so no numeric parsing or validation happens here. Gson fills and reads
 * the fields directly through their @SerializedName keys. Application code can set the same fields
 * either with the chainable methods that return this or with void JavaBean setters. equals,
 * hashCode and toString all walk the same eight fields, so a field added to the class has to be
 * added to all three to keep equal objects hashing alike.
 */
package si.raldetor.client.pos.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PurchaseItem {
    public static final String SERIALIZED_NAME_DESCRIPTION = "description";
    public static final String SERIALIZED_NAME_DISCOUNT_TYPE = "discountType";
    public static final String SERIALIZED_NAME_EAN = "ean";
    public static final String SERIALIZED_NAME_NAME = "name";
    public static final String SERIALIZED_NAME_PRICE_WITH_DISCOUNT = "priceWithDiscount";
    public static final String SERIALIZED_NAME_QUANTITY = "quantity";
    public static final String SERIALIZED_NAME_REGULAR_PRICE = "regularPrice";
    public static final String SERIALIZED_NAME_UNIT = "unit";

    @SerializedName("description")
    private String description;

    @SerializedName("discountType")
    private String discountType;

    @SerializedName("ean")
    private String ean;

    @SerializedName("name") private String name;

    @SerializedName("priceWithDiscount")
    private String priceWithDiscount;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("regularPrice")
    private String regularPrice;

    @SerializedName("unit")
    private String unit;

    /**
     * Indents every line after the first of a value's text by four spaces so it lines up under its
     * field label in toString; for example "a\nb" becomes "a\n    b", and a null value prints as
     * the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }

    /**
     * Chainable setter: assigns the field and returns this same instance, so new
     * PurchaseItem().name("x").quantity("2") builds one object; every method here that returns
     * PurchaseItem works the same way.
     */
    public PurchaseItem description(String description) {
        this.description = description;
        return this;
    }

    public PurchaseItem discountType(String discountType) {
        this.discountType = discountType;
        return this;
    }

    public PurchaseItem ean(String ean) {
        this.ean = ean;
        return this;
    }

    /**
     * Value equality over all eight fields using null-safe Objects.equals, so two items with a
     * null ean match on that field. The getClass check means a subclass instance is never equal to
     * a plain PurchaseItem. Prices and quantities are compared as text, so "1.0" and "1.00"
     * differ.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            PurchaseItem item = (PurchaseItem) o;
            return Objects.equals(this.ean, item.ean)
                    && Objects.equals(this.name, item.name)
                    && Objects.equals(this.description, item.description)
                    && Objects.equals(this.quantity, item.quantity)
                    && Objects.equals(this.unit, item.unit)
                    && Objects.equals(this.regularPrice, item.regularPrice)
                    && Objects.equals(this.priceWithDiscount, item.priceWithDiscount)
                    && Objects.equals(this.discountType, item.discountType);
        } else {
            return false;
        }
    }

    @ApiModelProperty("")
    public String getDescription() {
        return this.description;
    }

    @ApiModelProperty("")
    public String getDiscountType() {
        return this.discountType;
    }

    @ApiModelProperty("")
    public String getEan() {
        return this.ean;
    }

    /**
     * The required flag only feeds generated API documentation; nothing in this class checks it,
     * and an item with a null name still serializes and compares normally.
     */
    @ApiModelProperty(
            required = true,
            value = ""
    ) public String getName() {
        return this.name;
    }

    @ApiModelProperty("")
    public String getPriceWithDiscount() {
        return this.priceWithDiscount;
    }

    @ApiModelProperty("")
    public String getQuantity() {
        return this.quantity;
    }

    @ApiModelProperty("")
    public String getRegularPrice() {
        return this.regularPrice;
    }

    @ApiModelProperty("")
    public String getUnit() {
        return this.unit;
    }

    /**
     * Hashes exactly the fields equals compares, keeping equal items in the same bucket; since
     * every field is mutable, changing one after putting the item in a hash-based collection
     * leaves it filed under its old hash.
     */
    public int hashCode() {
        return Objects.hash(
                this.ean,
                this.name,
                this.description,
                this.quantity,
                this.unit,
                this.regularPrice,
                this.priceWithDiscount,
                this.discountType
        );
    }

    public PurchaseItem name(String name) {
        this.name = name;
        return this;
    }

    public PurchaseItem priceWithDiscount(String priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
        return this;
    }

    public PurchaseItem quantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public PurchaseItem regularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
        return this;
    }

    /**
     * Plain JavaBean setters mirror the chainable methods and write the same fields.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceWithDiscount(String priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Prints the fields in the same order as equals, each on its own indented line, followed by a
     * closing brace; null fields appear as null.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class PurchaseItem {\n");
        stringBuilder.append("    ean: ").append(this.toIndentedString(this.ean)).append("\n");
        stringBuilder.append("    name: ").append(this.toIndentedString(this.name)).append("\n");
        stringBuilder.append("    description: ")
                .append(this.toIndentedString(this.description))
                .append("\n");
        stringBuilder.append("    quantity: ")
                .append(this.toIndentedString(this.quantity))
                .append("\n");
        stringBuilder.append("    unit: ").append(this.toIndentedString(this.unit)).append("\n");
        stringBuilder.append("    regularPrice: ")
                .append(this.toIndentedString(this.regularPrice))
                .append("\n");
        stringBuilder.append("    priceWithDiscount: ")
                .append(this.toIndentedString(this.priceWithDiscount))
                .append("\n");
        stringBuilder.append("    discountType: ")
                .append(this.toIndentedString(this.discountType))
                .append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public PurchaseItem unit(String unit) {
        this.unit = unit;
        return this;
    }
}
