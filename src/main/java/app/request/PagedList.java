/*
 * Wraps one page of items with its page number, page size and a has-more flag. Size, iteration,
 * toString, equality and hash all delegate to the items list alone.
 */
package app.request;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class PagedList<T> implements Iterable<T>, KMappedMarker {
    public final List<T> items;
    public final int page;
    public final int pageSize;
    public final boolean hasMore;

    public PagedList(List<T> items, int page, int pageSize, boolean hasMore) {
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;
        this.hasMore = hasMore;
    }

    public final int size() {
        return this.items.size();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PagedList)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // Page number, size and hasMore are ignored, so two pages holding equal items compare
        // equal.
        return Intrinsics.areEqual(this.items, ((PagedList<T>) other).items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public Iterator<T> iterator() {
        return this.items.iterator();
    }

    @Override
    public String toString() {
        return this.items.toString();
    }
}
