/*
 * Public entry point for building and reading StoreReference values; every method forwards to the
 * package-private StoreReferenceFactory with the same arguments.
 */
package store;

public final class StoreReferences {
    public static final <T> StoreReference<T> nonNullable(StoreReference<T> nullable) {
        // Returns the same instance unless the reference is nullable; in that case it returns a
        // new non-nullable reference built by the factory.
        return StoreReferenceFactory.nonNullable(nullable);
    }

    public static final StoreReference<Long> storeId(long storeId, boolean nullable) {
        return StoreReferenceFactory.storeId(storeId, nullable);
    }

    public static /* synthetic */ StoreReference storeId$default(long storeId, boolean nullable, int mask, Object marker) {
        // Round trip: StoreReferenceFactory.storeId$default decides nullable from bit 2 of mask,
        // then calls storeId here, which forwards back to the factory's storeId.
        return StoreReferenceFactory.storeId$default(storeId, nullable, mask, marker);
    }

    public static final StoreReference<String> acquirerStoreId(String acquirerStoreId,
                                                               boolean nullable) {
        // A null id throws IllegalArgumentException, because the factory's String check fails for
        // null.
        return StoreReferenceFactory.acquirerStoreId(acquirerStoreId, nullable);
    }

    public static /* synthetic */ StoreReference acquirerStoreId$default(String acquirerStoreId, boolean nullable, int mask, Object marker) {
        return StoreReferenceFactory.acquirerStoreId$default(acquirerStoreId, nullable, mask, marker);
    }

    public static final StoreReference<String> partnerStoreId(String partnerStoreId, boolean nullable) {
        return StoreReferenceFactory.partnerStoreId(partnerStoreId, nullable);
    }

    public static /* synthetic */ StoreReference partnerStoreId$default(String partnerStoreId, boolean nullable, int mask, Object marker) {
        return StoreReferenceFactory.partnerStoreId$default(partnerStoreId, nullable, mask, marker);
    }

    public static final <T> T valueIfType(StoreReference<T> valueIfType, StoreIdType type) {
        return StoreReferenceFactory.valueIfType(valueIfType, type);
    }
}
