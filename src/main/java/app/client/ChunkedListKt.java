package app.client;

import app.request.ReadOnlyList;

import java.util.Collection;
import java.util.List;

public final class ChunkedListKt {
    /**
     * Note the argument order: the policy comes before the items when forwarded.
     */
    public static final <T> ChunkList<T> createChunkedList(Collection<? extends T> items, ContinuationPolicy continuationPolicy, ChunkList.ChunkCursor cursor, ChunkList.ChunkCursor nextCursor, boolean isDone) {
        return ReadOnlyList.FACTORY.create(continuationPolicy, items, cursor, nextCursor, isDone);
    }

    /**
     * Mask bits pick defaults. 2 nulls the cursor, 4 nulls the next cursor and 8 sets isDone to
     * false, so i = 6 nulls both cursors and keeps z.
     */
    public static ChunkList createChunkedListDefault(Collection collection, ContinuationPolicy continuationPolicy, ChunkList.ChunkCursor cursor, ChunkList.ChunkCursor cursor2, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            cursor = null;
        }

        if ((i & 4) != 0) {
            cursor2 = null;
        }

        if ((i & 8) != 0) {
            z = false;
        }

        return createChunkedList(collection, continuationPolicy, cursor, cursor2, z);
    }

    /**
     * The chunk cursor of the given [target]:
     * - the receiver for a [ChunkList.ChunkCursor]
     * - [ChunkList.getCursor] for a [ChunkList]
     * - [ChunkedListAction.getCursor] for a [ChunkedListAction]
     * - `null` otherwise
     */
    public static final ChunkList.ChunkCursor getCursorOf(Object target) {
        // The checks run in order, so a cursor check wins over the others.
        if (target instanceof ChunkList.ChunkCursor) {
            return (ChunkList.ChunkCursor) target;
        }

        if (target instanceof ChunkList) {
            return ((ChunkList) target).getCursor();
        }

        if (target instanceof ChunkedListAction) {
            return ((ChunkedListAction<?>) target).getCursor();
        }

        return null;
    }

    /**
     * Iterates over this chunk list using the [ChunkList.getCursor].
     */
    public static final <T> boolean iterateChunks(ContinuationPolicy $this$iterateChunks, List<? extends T> list, ItemVisitor<T> itemVisitor) {
        // The list's own cursor supplies the offset and the done check; a plain List gives null.
        return iterateChunksFrom(
                $this$iterateChunks, list, getCursorOf(list), itemVisitor
        );
    }

    /**
     * Visits each item of the list, then asks the policy whether more items should be fetched.
     *
     * @param chunk The cursor whose offset is added to each item index.
     * @param itemVisitor The visitor for each item.
     * @return `false` if the policy requests more items, else `true`.
     */
    public static final <T> boolean iterateChunksFrom(ContinuationPolicy $this$iterateChunksFrom, List<? extends T> list, ChunkList.ChunkCursor chunk, ItemVisitor<T> itemVisitor) {
        // A null list visits nothing and never asks the policy.
        if (list == null) {
            return true;
        }

        // visit items
        boolean result = true;
        int size = list.size();
        // An empty list gives end = -1, so the loop is skipped but the cursor check still runs.
        int end = size - 1;
        int start = chunk == null ? 0 : chunk.getOffset();

        if (end >= 0) {
            int index = 0;
            while (true) {
                // With offset 20 and three items, the visitor sees indexes 20, 21 and 22, and only
                // the third is flagged last. A false from the visitor ends with true and skips the
                // policy.
                if (!itemVisitor.visit(list.get(index), index == end, chunk, index + start)) {
                    return true;
                }
                if (index == end) {
                    break;
                }
                index += 1;
            }
        }

        // check if a next link exists
        if ((chunk != null) && (!chunk.isDone())) {
            boolean shouldContinue = $this$iterateChunksFrom.shouldContinue(chunk);
            if (shouldContinue) {
                result = false;
            }
        }

        return result;
    }
}
