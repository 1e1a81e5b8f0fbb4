package store;

import app.client.Callback;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.PackageUtilsKt;
import app.client.StartHandler;
import app.client.Transaction2;

import app.event.Merchant2;

import app.request.RequestUtilsKt;

/**
 * Carries one store lookup. A result reaches accept and an error reaches handleError; each hands
 * the callback either a value or an error, with the other slot null.
 */
public final class GetStoreCall implements GetStore, StartHandler {
    public final Callback<Merchant2> callback;
    public final Long storeId;
    public final StoreReference<?> storeReference;

    public GetStoreCall(
            StoreReference<?> storeReference,
            Callback<Merchant2> callback,
            Long storeId) {
        this.callback = callback;
        this.storeId = storeId;
        this.storeReference = storeReference;
    }

    @Override
    public void accept(Transaction2 result, Merchant2 call) {
        this.callback.deliver(call, null);
    }

    @Override
    public void handleError(ExecutionContext<?> $this$handleError, Transaction2 result,
                            ErrorInfo call) {
        this.callback.deliver(null, call);
    }

    @Override
    public void onStart(Transaction2 result) {
        PackageUtilsKt.launch(this.callback, result);
    }

    @Override
    public StoreReference<?> getStoreReference() {
        return this.storeReference;
    }

    @Override
    public String toString() {
        Long id = this.storeId;
        StoreReference<?> reference = this.getStoreReference();
        return RequestUtilsKt.formatMessage(this, "GetStore.call", id,
                reference != null ? "store-reference: '" + reference.format(true) + "'" : null);
    }
}
