/*
 * Per-item callback for chunk iteration; returning false stops the iteration at that item.
 */
package app.client;

public interface ItemVisitor<T> {
    public boolean visit(T item, boolean last, ChunkList.ChunkCursor cursor, int index);
}
