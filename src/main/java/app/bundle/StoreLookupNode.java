package app.bundle;

import app.client.ChunkList;
import app.event.Merchant2;
import app.request.PendingRequest;
import app.request.Request;

import store.StoreListener;

import kotlin.jvm.functions.Function7;

// The pending part of a store query answered page by page: a cursor over the stores and what each page goes to.
// The listener's fetchStores is told of it; each page is fetched as PendingRequest.shouldContinue runs it.
public final class StoreLookupNode extends PendingRequest<Merchant2> implements StoreListener {
    public StoreLookupNode(Request request, ChunkList.ChunkCursor cursor, Function7 handler) {
        super(Merchant2.class, 200, false, 15000L, request, cursor, handler);
    }
}
