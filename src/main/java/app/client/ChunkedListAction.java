/*
 * Collects items from successive result lists into one buffer and hands them to onChunkReady as a
 * ChunkList once iteration says to stop fetching. Each accept call visits the items through
 * ChunkedListKt.iterateChunks and records the cursor at the last item. It then asks shouldAppend
 * whether to keep going, and the transaction also acts as the ContinuationPolicy. The buffer and
 * cursor persist across accept calls until a chunk is emitted, and then both are cleared.
 */
package app.client;

import app.request.RequestUtilsKt;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public abstract class ChunkedListAction<T> implements Listener<List<? extends T>>, ChainedHandler {

    public ArrayList<T> items;
    public ChunkList.ChunkCursor cursor;
    public Long startTime;
    public final int initialSize;

    /**
     * Hook asked after a chunk's last item whether to keep fetching. The default always continues,
     * which leaves stopping to the cursor and the transaction's policy.
     */
    public boolean shouldAppend(int accumulatedSize, ChunkList.ChunkCursor currentCursor) {
        return true;
    }

    public final ChunkList.ChunkCursor getCursor() {
        return cursor;
    }

    @Override
    public final void accept(Transaction2 transaction, List<? extends T> result) {

        // The buffer is created lazily and sized to the first result. It survives across calls
        // until a chunk is emitted.
        if (items == null) {
            items = new ArrayList<>(result.size());
        }

        // Carries the visitor's stop decision out of the lambda, which cannot assign a local
        // boolean.
        final Ref.BooleanRef isDoneHolder = new Ref.BooleanRef();

        // True means emit now: either the visitor stopped (null or done cursor, or shouldAppend
        // false) or the policy asked for no more. False keeps the buffer to grow with the next
        // result, and an empty list goes straight to the policy check.
        boolean shouldContinue = ChunkedListKt.iterateChunks(
                transaction,
                result,
                (item, isLast, cursor, index) -> {

                    // append item
                    if (items != null) {
                        items.add(item);
                    }

                    // check if last
                    if (isLast) {

                        // set next cursor
                        this.cursor = cursor;

                        // A missing or exhausted cursor stops without setting isDoneHolder, so the
                        // chunk's done flag then comes only from cursor.isLast().
                        if (cursor == null || cursor.isDone()) {
                            return false;
                        }

                        // check if we should continue
                        boolean shouldFetch = shouldAppend(items == null ? 0 : items.size(), cursor);

                        // remember whether to stop
                        isDoneHolder.element = !shouldFetch;
                        return shouldFetch;
                    }

                    // continue
                    return true;
                }
        );

        // check options
        if (shouldContinue) {

            // invoke callback
            boolean isDone = isDoneHolder.element || (cursor != null && cursor.isLast());
            onChunkReady(
                    transaction,
                    ChunkedListKt.createChunkedList(
                            items,
                            transaction,
                            null,
                            cursor,
                            isDone
                    )
            );

            // Clearing both fields starts the next accumulation fresh.
            items = null;
            cursor = null;
        }

    }

    /**
     * Invoked if a chunk is ready.
     *
     * @param transaction The transaction.
     * @param chunk The chunk.
     */
    public abstract void onChunkReady(Transaction2 transaction, ChunkList<T> chunk);

    public ChunkedListAction() {
        super();
        // This runs before items is ever assigned, so items is null here and initialSize is always
        // 0.
        initialSize = items == null ? 0 : items.size();
    }

    @Override
    public void onStart(Transaction2 transaction) {
        startTime = transaction.getTimestamp();
    }

    @Override
    public void handleError(ExecutionContext<?> context, Transaction2 transaction, ErrorInfo error) {
        Listener.super.handleError(context, transaction, error);
    }

    @Override
    public String toString() {
        return RequestUtilsKt.formatMessage(this, "ChunkedListAction", startTime, "size: " + initialSize);
    }

}
