/*
 * Builds StoreReference instances through StoreReference.FACTORY for each id kind, with helpers
 * that drop the nullable flag and that read a value only when its type matches. StoreReferences
 * forwards to these methods, and each $default variant calls back through StoreReferences.
 */
package store;

final class StoreReferenceFactory {
    public static final <T> StoreReference<T> nonNullable(StoreReference<T> nullable) {
        // Null and already non-nullable references come back as the same instance; only a nullable
        // one is rebuilt, which reruns the factory's type checks.
        if (nullable == null || !nullable.isNullable()) {
            return nullable;
        }
        return StoreReference.FACTORY.create(nullable.getValue(), nullable.getType(), false);
    }

    public static final StoreReference<Long> storeId(long storeId, boolean nullable) {
        // The long is boxed to Long, which the STORE_ID check requires.
        return StoreReference.FACTORY.create(storeId, StoreIdType.STORE_ID, nullable);
    }

    public static /* synthetic */ StoreReference storeId$default(long storeId, boolean nullable, int mask, Object marker) {
        // Bit 2 of mask forces nullable to true whatever was passed: mask 2 gives true, while mask
        // 0 keeps the argument.
        if ((mask & 2) != 0) {
            nullable = true;
        }
        return StoreReferences.storeId(storeId, nullable);
    }

    public static final StoreReference<String> acquirerStoreId(String acquirerStoreId,
                                                               boolean nullable) {
        return StoreReference.FACTORY.create(acquirerStoreId, StoreIdType.ACQUIRER_STORE_ID,
                nullable);
    }

    public static /* synthetic */ StoreReference acquirerStoreId$default(String acquirerStoreId, boolean nullable,
                                                                         int mask, Object marker) {
        if ((mask & 2) != 0) {
            nullable = true;
        }
        return StoreReferences.acquirerStoreId(acquirerStoreId, nullable);
    }

    public static final StoreReference<String> partnerStoreId(String partnerStoreId, boolean nullable) {
        return StoreReference.FACTORY.create(partnerStoreId, StoreIdType.PARTNER_ID, nullable);
    }

    public static /* synthetic */ StoreReference partnerStoreId$default(String partnerStoreId, boolean nullable,
                                                                        int mask, Object marker) {
        if ((mask & 2) != 0) {
            nullable = true;
        }
        return StoreReferences.partnerStoreId(partnerStoreId, nullable);
    }

    public static final <T> T valueIfType(StoreReference<T> valueIfType, StoreIdType type) {
        StoreIdType type2;
        if (valueIfType != null) {
            type2 = valueIfType.getType();
        } else {
            type2 = null;
        }
        // A null reference yields null for any non-null type, and a reference of another type
        // yields null too.
        if (type2 == type) {
            return valueIfType.getValue();
        }
        return null;
    }
}
