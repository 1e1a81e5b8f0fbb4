/*
 * Asked, with a non-null unfinished cursor, whether fetching should continue.
 */
package app.client;

public interface ContinuationPolicy {
    public boolean shouldContinue(ChunkList.ChunkCursor cursor);
}
