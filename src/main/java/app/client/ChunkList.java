package app.client;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * A list chunk that also carries its cursor, which ChunkedListKt.getCursorOf reads.
 */
public interface ChunkList<T> extends List<T>, Invocable, KMappedMarker {

    /**
     * The cursor of this chunk list, or `null`.
     */
    public ChunkList.ChunkCursor getCursor();

    /**
     * Iteration adds getOffset to each local index: ten items at offset 10 report indexes 10 to
     * 19.
     */
    public interface ChunkCursor extends Comparable<ChunkCursor> {

        /**
         * The item index.
         */
        public int getIndex();

        /**
         * The offset added to the index of each item in the chunk.
         */
        public int getOffset();

        /**
         * The item count.
         */
        public int getSize();

        /**
         * A flag indicating whether the last item is included in the chunk list.
         */
        public boolean isLast();

        /**
         * A flag indicating whether the cursor has no more items.
         */
        public boolean isDone();

    }

}
