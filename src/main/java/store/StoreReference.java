/*
 * Holds a store identifier in final fields: a value tagged with its StoreIdType and a nullable
 * flag. Factory.create is the path that checks the value's class against the type, while both
 * constructors accept anything. format and toString render the reference; equals compares all
 * three fields, but hashCode uses only the value.
 */
package store;

import app.client.PackageUtilsKt;

import app.event.Merchant2;

public final class StoreReference<T> {
    /**
     * Shared factory; the marker argument is ignored.
     */
    public static final StoreReference.Factory FACTORY = new StoreReference.Factory(null);
    public final boolean nullable;
    public final T value;
    public final StoreIdType type;

    public final boolean isNullable() {
        return this.nullable;
    }

    public final T getValue() {
        return this.value;
    }

    public final StoreIdType getType() {
        return this.type;
    }

    public StoreReference(T value, StoreIdType type, boolean nullable) {
        this.value = value;
        this.type = type;
        this.nullable = nullable;
    }

    /**
     * Example: type STORE_ID, value 42, nullable true gives "STORE_ID:42?" with id set and "42?"
     * without it; a null value prints as "null".
     */
    public final String format(boolean id) {
        String formatType;
        CharSequence text;
        if (id) {
            text = this.type + ":" + this.value;
        } else {
            text = String.valueOf(this.value);
        }

        if (this.nullable) {
            formatType = "?";
        } else {
            formatType = "";
        }

        return text + formatType;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when type and nullable match and Intrinsics.areEqual accepts both values.
        if (!(other instanceof StoreReference)) {
            return false;
        } else if (other != this) {
            StoreReference<?> otherReference = (StoreReference<?>) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, otherReference.value) || this.type != otherReference.type || this.nullable != otherReference.nullable) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashing only the value stays consistent with equals, which requires equal values;
        // references that differ only in type or nullable share a hash.
        T localValue = this.value;
        return localValue != null ? localValue.hashCode() : 0;
    }

    @Override
    public String toString() {
        // toString omits the type, so references of different types with the same value print
        // alike.
        return this.format(false);
    }

    /**
     * The value is cast to T without a check; the marker is ignored.
     */
    public StoreReference(Object value, StoreIdType type, boolean nullable, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((T) value, type, nullable);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Throws IllegalArgumentException when the value's class does not suit the type. STORE
         * always forces nullable to false. String ids pass through validateOrDefault with a
         * fallback whose invoke() throws.
         */
        public final <T> StoreReference<T> create(Object value, StoreIdType type, boolean nullable) {
            // A null value fails every instanceof check, so it always throws. For example,
            // create(42L, STORE_ID, true) keeps nullable true, while create of a Merchant2 with
            // STORE stores nullable false. A null type throws NullPointerException at the switch
            // itself.
            switch(type) {
                case STORE:
                    if (!(value instanceof Merchant2)) {
                        throw new IllegalArgumentException("!store: '" + value + '\'');
                    }

                    nullable = false;
                    break;
                case STORE_ID:
                    if (!(value instanceof Long)) {
                        throw new IllegalArgumentException("!store id: '" + value + '\'');
                    }
                    break;
                case ACQUIRER_STORE_ID:
                    if (!(value instanceof String)) {
                        throw new IllegalArgumentException("!acquirer store id: '" + value + '\'');
                    }

                    value = PackageUtilsKt.validateOrDefault((String)value,
                            AcquirerStoreIdMissing.INSTANCE);
                    break;
                case PARTNER_ID:
                    if (!(value instanceof String)) {
                        throw new IllegalArgumentException("!partner store id: '" + value + '\'');
                    }

                    value = PackageUtilsKt.validateOrDefault((String)value,
                            PartnerStoreIdMissing.INSTANCE);
                    break;
                default:
                // Reached by none of the four StoreIdType constants, since each is handled above.
                throw new kotlin.NoWhenBranchMatchedException();
            }

            // T is whatever the caller infers; the value is not checked against it.
            return new StoreReference<>(value, type, nullable, null);
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
