package app.bundle;

import app.client.Listener;
import app.client.RetryPolicy;
import app.request.RequestList;

import store.CallbackList;
import store.GetStore;
import store.GetStoreCall;
import store.ResultCallback;
import store.StoreReference;
import store.StoreReferences;

// The store side of the client: its dispatcher, and the store a lookup names.
public final class StoreHelpers {
    // The client's store and login dispatcher, over the requests of the store listeners.
    public static final PaymentHandler createRegistry(RequestList<Listener<?>> map) {
        return new PaymentHandler((RequestList) map.withTypeAndName(ResultCallback.class, "store", null));
    }

    // The reference a lookup gives, else the one its deprecated store id or name stand for.
    public static final StoreReference<?> resolveStoreRef(GetStore getStore) {
        StoreReference<?> reference = getStore.getStoreReference();
        if (reference != null) {
            return reference;
        }
        Long storeId = getStore.getStoreId();
        if (storeId != null) {
            return StoreReferences.storeId(storeId.longValue(), false);
        }
        String name = getStore.getName();
        return name != null ? StoreReferences.partnerStoreId(name, false) : null;
    }

    public static boolean queryStore(CallbackList list, Long timeoutMillis, GetStoreCall call, RetryPolicy retryPolicy, int mask, Object marker) {
        return list.shouldRetryAt(call, timeoutMillis, (mask & 4) != 0 ? null : retryPolicy);
    }
}
