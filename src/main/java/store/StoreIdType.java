/*
 * The four identifier kinds that StoreReference.Factory checks values against; all() returns a
 * fresh array on each call.
 */
package store;

public enum StoreIdType {
    STORE,
    STORE_ID,
    ACQUIRER_STORE_ID,
    PARTNER_ID;

    public static final StoreIdType[] all() {
        StoreIdType[] types = new StoreIdType[]{STORE, STORE_ID, ACQUIRER_STORE_ID, PARTNER_ID};
        return types;
    }

    private StoreIdType() {
    }
}
