/*
 * Holds an element list together with a query target (Net), an optional request code, and a
 * request id read from the target's name. It exposes them as a List whose reads go to the held
 * list and whose mutating methods throw UnsupportedOperationException. Factory builds instances
 * from a ChunkRequest: create derives a paging node from cursors and the collection, and wrapList
 * adapts any collection, reusing or re-targeting an existing wrapper. The cursor is a ListPosition
 * built lazily from the target's node. Output goes through appendFields, and invokeFull chooses
 * the output form by comparing the unwrapped callable against constants in ResultFormats.
 */
package app.request;

import android.os.PersistableBundle;

import app.bridge.Net;
import app.bridge.Size;
import app.client.Callable;
import app.client.ChunkList;
import app.client.ContinuationPolicy;
import app.client.RenderUtils;
import app.client.ResultFormats;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.function.UnaryOperator;

public final class ReadOnlyList<T> implements ChunkList<T>, List<T>, Reportable, KMappedMarker {
    public static final Factory FACTORY = new Factory();
    /**
     * Holds the lazily built ListPosition that getCursor returns.
     */
    public final Lazy chunk;
    public final List<T> list;
    public final Net query;
    public final Long requestCode;
    public final String requestId;

    public static final class Factory {

        /**
         * Bit 4 of i marks the parentUid argument as omitted, leaving num null.
         */
        public static ParamBuilder appendFields$default(Factory factory, ParamBuilder paramBuilder, ReadOnlyList readOnlyList, boolean z, Integer num, int i, Object obj) {
            if ((i & 4) != 0) {
                num = null;
            }
            return factory.appendFields(paramBuilder, readOnlyList, z, num);
        }

        public final PersistableBundle bundleRequest(ReadOnlyList<?> requestBuilder, Callable<PersistableBundle> sendFn, boolean ignoreDisabled) {
            return (PersistableBundle) appendFields$default(this, new BundleAttributes(sendFn, null, 2, null), requestBuilder, ignoreDisabled, null, 4, null).build();
        }

        /**
         * Gives the bare element list's text without the node, unlike describeEntry.
         */
        public static final String describe(Factory factory, ReadOnlyList readOnlyList) {
            return readOnlyList.getList().toString();
        }

        public static final String describeEntry(Factory factory, ReadOnlyList readOnlyList) {
            return factory.formatEntry(readOnlyList);
        }

        public final String requestString(ReadOnlyList<?> requestBuilder, Callable<String> fn, boolean ignoreDisabled, Integer parentUid) {
            return (String) appendFields(new RecordWriter(fn, parentUid, '\0', '\0', 12, null), requestBuilder, ignoreDisabled, parentUid).build();
        }

        public final String requestStrings(ReadOnlyList<?> requestBuilder, Callable<String> sendFn, boolean ignoreDisabled) {
            return (String) appendFields$default(this, new CardRequest(sendFn, null, 2, null), requestBuilder, ignoreDisabled, null, 4, null).build();
        }

        public static final PersistableBundle bundleOf(Factory factory, ReadOnlyList readOnlyList, Callable callable, boolean z) {
            return factory.bundleRequest(readOnlyList, callable, z);
        }

        public static final String stringValue(Factory factory, ReadOnlyList readOnlyList, Callable callable, boolean z, Integer num) {
            return factory.requestString(readOnlyList, callable, z, num);
        }

        public static final String stringsOf(Factory factory, ReadOnlyList readOnlyList, Callable callable, boolean z) {
            return factory.requestStrings(readOnlyList, callable, z);
        }

        /**
         * Appends four fields in order: list, requestId, requestCode and chunk, where chunk is the
         * cursor. ignoreDisabled is forwarded only for list and chunk, and requestId and
         * requestCode take the builder's defaults for that flag. parentUid is not passed to
         * appendDefault, although requestString also hands it to RecordWriter.
         */
        public final <T> ParamBuilder<T> appendFields(ParamBuilder<T> params, ReadOnlyList<?> requestBuilder, boolean ignoreDisabled, Integer parentUid) {
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(params, "list", requestBuilder.list, false, ignoreDisabled, 4, null), "requestId", requestBuilder.requestId, false, false, 12, null), "requestCode", requestBuilder.requestCode, false, false, 12, null), "chunk", requestBuilder.getCursor(), false, ignoreDisabled, 4, null);
        }

        /**
         * continuationPolicy is cast to ChunkRequest, so any other implementation throws
         * ClassCastException here. When base is null, the request target's node serves as base
         * only if that node is a ChunkCursor.
         */
        public final <T> ReadOnlyList<T> create(ContinuationPolicy continuationPolicy, Collection<? extends T> collection, ChunkList.ChunkCursor chunkCursor, ChunkList.ChunkCursor base, boolean last) {
            int position;
            Integer nIntValue;
            ChunkRequest req = (ChunkRequest) continuationPolicy;
            if (base == null) {
                Net target = req.getRequestTarget();
                app.bridge.ReadOnlyList.Node objW = target.getNode();
                base = null;
                if (objW instanceof ChunkList.ChunkCursor) {
                    base = (ChunkList.ChunkCursor) objW;
                }
            }
            // Without a base, size is the collection size plus the cursor offset. For example, 10
            // elements with offset 20 gives 30, and a null collection with no cursor gives 0.
            int offsetCount = chunkCursor != null ? chunkCursor.getOffset() : 0;
            int index = base != null ? base.getIndex() : 0;
            if (base != null) {
                nIntValue = base.getSize();
            } else {
                if (collection != null) {
                    position = collection.size();
                } else {
                    position = 0;
                }
                nIntValue = Integer.valueOf(position + offsetCount);
            }
            // The node is marked last if either the base says so or last is set. It counts as done
            // unless a base exists and is not done, so with no base it is always done.
            boolean lastChunk = (base != null && base.isLast()) || last;
            boolean pending = base != null && !base.isDone();
            List list;
            // A List is used as is and not copied; any other collection is copied with toList, and
            // null becomes an empty list.
            if (collection instanceof List) {
                list = (List) collection;
            } else if (collection != null) {
                list = CollectionsKt.toList(collection);
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
            } else {
                list = CollectionsKt.emptyList();
            }
            // The new node (index, offsetCount, size, lastChunk, !pending) replaces the target's
            // node, and the request's timestamp becomes requestCode.
            return new ReadOnlyList<>(req.getRequestTarget().withNode(new app.bridge.ReadOnlyList.Node(index, offsetCount, nIntValue, lastChunk, !pending, null, false, 96, null)), req.getTimestamp(), list, null);
        }

        /**
         * Renders as the target's node, "=", then the list, so a node printing as N and a list [a,
         * b] give "N=[a, b]".
         */
        public final String formatEntry(ReadOnlyList<?> requestBuilder) {
            return requestBuilder.getSource().getNode() + "=" + requestBuilder.getList();
        }

        /**
         * A List argument is used directly, null becomes a new empty ArrayList, and any other
         * collection is copied into an ArrayList. The branches below then choose between reusing
         * and re-targeting the result.
         */
        public final <T> List<T> wrapList(ChunkRequest<?> req, Collection<? extends T> collection) {
            Net target = req.getRequestTarget();
            Long timestamp = req.getTimestamp();
            List arrayListW = collection instanceof List ? (List) collection : collection == null ? new ArrayList(0) : new ArrayList(collection);
            // An existing ReadOnlyList is returned unchanged when its node equals the target's
            // node. Otherwise it is rebuilt on the request's target, keeping its own node and
            // elements but taking the request's timestamp.
            if (arrayListW instanceof ReadOnlyList) {
                app.bridge.ReadOnlyList.Node nodeW = target.getNode();
                ReadOnlyList readOnlyList = (ReadOnlyList) arrayListW;
                return Intrinsics.areEqual(nodeW, readOnlyList.getSource().getNode()) ^ true ? new ReadOnlyList(target.withNode(readOnlyList.getSource().getNode()), timestamp, readOnlyList.getList(), null) : readOnlyList;
            }
            if (arrayListW instanceof app.bridge.ReadOnlyList) {
                app.bridge.ReadOnlyList pagedList = (app.bridge.ReadOnlyList) arrayListW;
                // A paged list contributes its size as the node and its delegate as the elements.
                return new ReadOnlyList(target.withNode(pagedList.getNode()), timestamp, pagedList.getDelegate(), null);
            }
            // If the target already carries a node, the plain list is wrapped without changing
            // that node.
            if (target.getNode() != null) {
                return new ReadOnlyList(target, timestamp, arrayListW, null);
            }
            // With no node on the target, a fresh one is made with index 0, offset 0, the list
            // size as size, not last and done.
            return new ReadOnlyList(target.withNode(new app.bridge.ReadOnlyList.Node(0, 0, arrayListW.size() == 0 ? 0 : arrayListW.size(), false, true, null, false, 96, null)), timestamp, arrayListW, null);
        }
    }

    /**
     * Adds an ordering to the node so cursors can be compared. Ordering uses only getIndex, so two
     * positions with equal index compare as 0 even if their offsets or sizes differ.
     */
    public static final class ListPosition extends app.bridge.ReadOnlyList.Node implements ChunkList.ChunkCursor {
        public ListPosition(app.bridge.ReadOnlyList.Node node) {
            super(node);
        }

        @Override
        public int compareTo(ChunkList.ChunkCursor other) {
            return Intrinsics.compare(getIndex(), other.getIndex());
        }

        /**
         * Returns this when descending leaves the node unchanged, avoiding a new wrapper;
         * otherwise the descended node is wrapped in a new ListPosition.
         */
        public ListPosition withPosition(Size newPosition) {
            app.bridge.ReadOnlyList.Node nodeDescend = super.descend(newPosition);
            if (nodeDescend == this) {
                return this;
            }
            return new ListPosition(nodeDescend);
        }
    }

    public ReadOnlyList(Net query, Long requestCode, List<? extends T> list) {
        this.query = query;
        this.requestCode = requestCode;
        // The list is held by reference, not copied, so later changes made through the caller's
        // reference show through this view.
        this.list = (List<T>) list;
        this.requestId = query.getName();
        // The cursor is built on first access from the query's current node.
        final class CursorInit extends Lambda<ListPosition> implements Function0<ListPosition> {
            public CursorInit() {
                super(0);
            }

            @Override
            public final ListPosition invoke() {
                return new ListPosition(ReadOnlyList.this.getSource().getNode());
            }
        }
        // PUBLICATION mode lets concurrent first reads each run the initializer, but all callers
        // then see the same published value.
        this.chunk = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CursorInit());
    }

    /**
     * Returns false for any non-List, even another collection with the same elements. With
     * allowDifferent true, or when o is not a ChunkList, only elements are compared. Otherwise the
     * cursors must also be equal.
     */
    public final boolean contentEquals(Object o, boolean allowDifferent) {
        if (!(o instanceof List)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ChunkList chunkList = o instanceof ChunkList ? (ChunkList) o : null;
        if (allowDifferent || (chunkList == null)) {
            return Intrinsics.areEqual(this.list, o);
        }
        return Intrinsics.areEqual(getCursor(), chunkList.getCursor()) && Intrinsics.areEqual(this.list, chunkList);
    }

    @Override // java.util.List
    public void add(int index, T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public boolean add(T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public boolean addAll(int index, Collection<? extends T> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public boolean addAll(Collection<? extends T> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public boolean contains(Object element) {
        return this.list.contains(element);
    }

    @Override // java.util.List, java.util.Collection
    public boolean containsAll(Collection<? extends Object> elements) {
        return this.list.containsAll(elements);
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores the cursor because allowDifferent is true. This matches hashCode, which
        // hashes the list alone, and lets a plain List with the same elements compare equal.
        return contentEquals(other, true);
    }

    @Override
    public ChunkList.ChunkCursor getCursor() {
        return (ChunkList.ChunkCursor) this.chunk.getValue();
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> params, boolean ignoreDisabled, Integer parentUid) {
        // Delegates to Factory.appendFields so both entry points write the same four fields in the
        // same order.
        return FACTORY.appendFields(params, this, ignoreDisabled, parentUid);
    }

    public final Net getSource() {
        return this.query;
    }

    @Override // java.util.List
    public T get(int index) {
        return this.list.get(index);
    }

    public final List<T> getList() {
        return this.list;
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override // java.util.List
    public int indexOf(Object element) {
        return this.list.indexOf(element);
    }

    @Override // java.util.List, java.util.Collection
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public Iterator<T> iterator() {
        return this.list.iterator();
    }

    @Override // java.util.List
    public int lastIndexOf(Object element) {
        return this.list.lastIndexOf(element);
    }

    @Override // java.util.List
    public ListIterator<T> listIterator() {
        return this.list.listIterator();
    }

    @Override // java.util.List
    public ListIterator<T> listIterator(int index) {
        return this.list.listIterator(index);
    }

    // Dispatches on the requested result format.
    @Override
    public <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str) {
        Callable<T> fnFull = callable;
        boolean ignoreEnable = z;
        // The callable is unwrapped before comparison, so a format with a locale applied still
        // matches its base constant.
        Callable<?> callableApplyLocale = RenderUtils.unwrap(fnFull);
        if (Intrinsics.areEqual(callableApplyLocale, ResultFormats.stringFormat)) {
            // With the flag set, stringFormat gives only the element list; without it, the text is
            // prefixed with the node and "=" as in toString.
            return ignoreEnable ? (T) Factory.describe(FACTORY, this) : (T) Factory.describeEntry(FACTORY, this);
        }
        if (Intrinsics.areEqual(callableApplyLocale, ResultFormats.shortStringFormat)) {
            return (T) Factory.describe(FACTORY, this);
        }
        if (Intrinsics.areEqual(callableApplyLocale, ResultFormats.jsonFormat)) {
            // jsonFormat writes the fields through a CardRequest built around the given callable.
            return (T) Factory.stringsOf(FACTORY, this, fnFull, ignoreEnable);
        }
        if (Intrinsics.areEqual(callableApplyLocale, ResultFormats.jsonObjectFormat)) {
            // jsonObjectFormat re-enters invokeFull with jsonFormat, carrying fnFull's locale, and
            // parses the resulting text with parseJson, so the JSON layout is defined in one
            // place.
            return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(ResultFormats.jsonFormat, (Callable) fnFull), ignoreEnable, num, num2, str));
        }
        if (Intrinsics.areEqual(callableApplyLocale, ResultFormats.csvFormat)) {
            // csvFormat uses a RecordWriter and is the only branch that passes num on as the
            // parent id.
            return (T) Factory.stringValue(FACTORY, this, fnFull, ignoreEnable, num);
        }
        if (Intrinsics.areEqual(callableApplyLocale, ResultFormats.bundleFormat)) {
            return (T) Factory.bundleOf(FACTORY, this, fnFull, ignoreEnable);
        }
        // Any callable that matches none of the known formats falls through to
        // EventUtilsKt.executeDefault with every argument forwarded.
        return (T) EventUtilsKt.executeDefault(fnFull, this, ignoreEnable, num, num2, str, null, 32, null);
    }

    @Override // java.util.List
    public T remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public boolean removeAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public boolean retainAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public void replaceAll(UnaryOperator<T> operator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public T set(int index, T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.list.size();
    }

    @Override // java.util.List
    public void sort(Comparator<? super T> c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public List<T> subList(int fromIndex, int toIndex) {
        return this.list.subList(fromIndex, toIndex);
    }

    @Override // java.util.List, java.util.Collection
    public <T> T[] toArray(T[] array) {
        // Both toArray forms go through CollectionToArray on this, which reads size and elements
        // via the delegating size and iterator methods.
        return (T[]) CollectionToArray.toArray(this, array);
    }

    @Override // java.util.List, java.util.Collection
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public String toString() {
        return FACTORY.formatEntry(this);
    }

    /**
     * The marker argument is ignored; this delegates straight to the three-argument constructor,
     * which Factory uses with a null marker.
     */
    public ReadOnlyList(Net net, Long l, List list, DefaultConstructorMarker defaultConstructorMarker) {
        this(net, l, list);
    }
}
