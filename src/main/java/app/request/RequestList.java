/*
 * Typed, named view over a Store of named timed requests and in-flight attempts, guarded by
 * synchronizing on the scope's tag. Readers copy or filter the store's maps under that lock,
 * optionally keeping only entries whose type matches the view's class. They then convert items to
 * requests with the view's expiry check. withTypeAndName derives further views over the same
 * client and store, and stop empties that shared store. filterIndexed walks a list from its newest
 * end with a bitmask callback, and filter and findByName both use it.
 */
package app.request;

import app.client.ActionContext;
import app.client.ActionIterable;
import app.client.Listener;
import app.client.Transaction2;
import app.util.Named;
import app.util.NameUtilKt;
import app.util.ObjectDescriptionsKt;
import app.util.Tagged;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class RequestList<A extends Listener<?>> implements ActionIterable, Named, Lifecycle {
    public final Client client;
    /**
     * Set by stop and reported by isStopped; only this view's flag changes, even when the store is
     * shared.
     */
    public boolean dirty;
    public final RequestList.Store store;
    /**
     * Its tag is the lock object for every store access in this class, and its name becomes the
     * view's name.
     */
    public final Tagged scope;
    /**
     * Null means untyped: every entry then passes matchesType and matchesTypeOf.
     */
    public final Class<A> type;
    public final ExpiryCheck parent;
    public final String name;
    
    public RequestList(final Client client) {
        // The default view has no type and no expiry check, and its scope is built from req and a
        // fresh object.
        this(client, new RequestList.Store(3), NameUtilKt.tagged("req", new Object()), null, null);
    }
    
    public RequestList(final Client client, final RequestList.Store store, final Tagged scope, final Class<A> type, final ExpiryCheck parent) {
        this.client = client;
        this.store = store;
        this.scope = scope;
        this.type = type;
        this.parent = parent;
        this.name = scope.getName();
    }
    
    // Walks the list from its end; bit 1 of the callback's result keeps the item, bit 2 stops the walk.
    public final <T> PagedList<T> filterIndexed(final List<? extends T> list, final Function3<? super T, ? super Integer, ? super Integer, Integer> function3) {
        final LinkedList<T> mutableList = new LinkedList<T>();
        final int size = list.size();
        boolean b = true;
        // n indexes from the last element down. size2 is the 1-based position passed to the
        // callback, and the third argument is how many items have been kept so far.
        int n = size - 1;
        int size2 = 1;
        while (true) {
            if (-1 >= n) {
                b = false;
                break;
            }
            final T next = list.get(n);
            final int nextPosition = size2 + 1;
            final int intValue = ((Number)function3.invoke(next, size2, mutableList.size())).intValue();
            // Example: for [a, b, c] where c returns 1 and b returns 3, c and b are kept and the
            // walk stops at position 2. The result holds [c, b], next position 3, total 3 and
            // stopped true.
            if (intValue != 0 && (intValue & 0x1) == 0x1) {
                mutableList.add(next);
            }
            if (intValue != 0 && (intValue & 0x2) == 0x2) {
                size2 = nextPosition;
                break;
            }
            --n;
            size2 = nextPosition;
        }
        // The flag is true only when bit 2 stopped the walk. For an empty list it is false and the
        // position stays 1.
        return new PagedList<T>(mutableList, size2, list.size(), b);
    }
    
    public final boolean matchesType(final TimedRequest<?> timedRequest) {
        final Class<A> type = this.type;
        // The spec's declared type is tested, so a spec of a subtype matches a view typed with its
        // supertype.
        return type != null == false || type.isAssignableFrom(timedRequest.spec.getType());
    }
    
    public final boolean matchesTypeOf(final Request request) {
        final Class<A> type = this.type;
        // Attempts are matched by the runtime class of their action's target.
        return type != null == false || type.isAssignableFrom(request.action.target.getClass());
    }
    
    public final Tagged getScope() {
        return this.scope;
    }
    
    public final RequestList.Store getStore() {
        return this.store;
    }
    
    public List<ActionContext> getItems() {
        final Map<String, TimedRequest<?>> items = this.store.items;
        int size;
        TimedRequest<?>[] array;
        // Copied under the scope's lock, newest entry first.
        synchronized (this.scope.getTag()) {
            size = items.size();
            array = new TimedRequest[size];
            final Iterator<TimedRequest<?>> iterator = items.values().iterator();
            int i = size;
            while (iterator.hasNext()) {
                final TimedRequest<?> next = iterator.next();
                --i;
                array[i] = next;
            }
        }
        // Conversion runs outside the lock on the copied array. Disabled or mismatched items, and
        // any whose toRequest gives null, are dropped.
        final ArrayList<ActionContext> collection = new ArrayList<ActionContext>(size);
        for (int j = 0; j < size; ++j) {
            final TimedRequest<?> timedRequest = array[j];
            Request2 request;
            if (timedRequest.isEnabled() && this.matchesType(timedRequest)) {
                request = timedRequest.toRequest(this.parent);
            }
            else {
                request = null;
            }
            if (request != null) {
                collection.add(request);
            }
        }
        return collection;
    }
    
    public final Client getClient() {
        return this.client;
    }
    
    public List<Transaction2> getAttempts() {
        final Map<String, Request> attempts = this.store.getAttempts();
        int size;
        Request[] array;
        // Same reverse copy as getItems, so attempts also come newest first.
        synchronized (this.scope.getTag()) {
            size = attempts.size();
            array = new Request[size];
            final Iterator<Request> iterator = attempts.values().iterator();
            int i = size;
            while (iterator.hasNext()) {
                final Request next = iterator.next();
                --i;
                array[i] = next;
            }
        }
        List list;
        // With a type, only attempts whose target matches are returned; without one, the whole
        // copied array is returned.
        if (this.type != null) {
            final Collection collection = new ArrayList();
            for (int j = 0; j < size; ++j) {
                final Request request = array[j];
                if (this.matchesTypeOf(request)) {
                    collection.add(request);
                }
            }
            list = CollectionsKt.toMutableList(collection);
            if (list != null) {
                return list;
            }
        }
        list = ArraysKt.toMutableList(array);
        return list;
    }
    
    public final Class<A> getType() {
        return this.type;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public boolean isStopped() {
        return this.dirty;
    }
    
    @Override
    public Iterator<ActionContext> iterator() {
        return this.getItems().iterator();
    }
    
    public List<TimedRequest<? extends A>> listByType() {
        List list;
        // Unlike getItems, entries stay in insertion order with the oldest first, and disabled
        // items are included.
        synchronized (this.scope.getTag()) {
            final Collection<TimedRequest<?>> values = this.store.getItems().values();
            Collection collection;
            if (this.type == null) {
                collection = CollectionsKt.toMutableList(values);
            }
            else {
                collection = new ArrayList();
                final Iterator<TimedRequest<?>> iterator = values.iterator();
                while (iterator.hasNext()) {
                    final TimedRequest<?> next = iterator.next();
                    if (this.matchesType(next)) {
                        collection.add(next);
                    }
                }
            }
            list = TypeIntrinsics.asMutableList(collection);
        }
        return list;
    }
    
    public final <A extends Listener<?>> RequestList<A> withTypeAndName(final Class<A> clazz, final String s, final ExpiryCheck expiryCheck) {
        // Returns this when both type and name already match. Otherwise it builds a new view
        // sharing this client and store, with a scope made from the new name and this scope's tag.
        return Intrinsics.areEqual(clazz, this.type) && Intrinsics.areEqual(s, this.name) ? (RequestList<A>)(RequestList<?>)this : new RequestList<A>(this.client, this.store, NameUtilKt.tagged(s, this.scope.getTag()), clazz, expiryCheck);
    }
    
    public static RequestList withTypeAndNameWithDefaults(final RequestList requestList, final Class clazz, final String s, ExpiryCheck expiryCheck, final int n, final Object o) {
        // Bit 4 of the mask discards the given expiry check, so the derived view gets none.
        if ((n & 0x4) != 0x0) {
            expiryCheck = null;
        }
        return requestList.withTypeAndName(clazz, s, expiryCheck);
    }
    
    public PagedList<TimedRequest<? extends A>> filter(final Function3<? super TimedRequest<? extends A>, ? super Integer, ? super Integer, Integer> function3) {
        // listByType is oldest first and filterIndexed walks from the end, so the callback sees
        // the newest items first.
        return this.filterIndexed(this.listByType(), function3);
    }
    
    public Request2<? extends A> getByName(final String s) {
        // A null name returns null before the lock is taken.
        if (s == null) {
            return null;
        }
        final Tagged scope = this.scope;
        synchronized (scope.getTag()) {
            final TimedRequest<?> timedRequest = this.store.getItems().get(s);
            final TimedRequest<?> timedRequest2 = timedRequest;
            Request2 request2 = null;
            Label_0093: {
                if (timedRequest2 == null) {
                    return null;
                }
                // A missing, disabled or mismatched entry gives null. Unlike in getItems,
                // toRequest runs here while the lock is held.
                if (timedRequest.isEnabled()) {
                    if (this.matchesType(timedRequest)) {
                        request2 = timedRequest.toRequest(this.parent);
                        break Label_0093;
                    }
                }
                request2 = null;
            }
            return (Request2<? extends A>)request2;
        }
    }
    
    public TimedRequest<? extends A> findByName(final String s) {
        final NameMatcher nameMatcher = new NameMatcher(s);
        // NameMatcher stops at the first match from the newest end. This returns the newest item
        // with that name, disabled ones included, or null if none match.
        return (TimedRequest<? extends A>)CollectionsKt.firstOrNull(this.filterIndexed(this.listByType(), nameMatcher));
    }
    
    @Override
    public boolean hasMoreActions() {
        // True as soon as one attempt's state is active; an empty or all-inactive list gives
        // false.
        final Collection<Transaction2> values = this.getAttempts();
        boolean b = false;
        final Iterator<Transaction2> iterator = values.iterator();
        Transaction2 next;
        while (true) {
            final boolean iterator2 = iterator.hasNext();
            final Transaction2 o = null;
            next = o;
            if (!iterator2) {
                break;
            }
            next = iterator.next();
            if (!next.getState().isActive()) {
                continue;
            }
            break;
        }
        if (next != null) {
            b = true;
        }
        return b;
    }
    
    @Override
    public void stop(final boolean b) {
        // The flag is set before the lock is taken. The store is then emptied and its count reset,
        // which empties it for every view sharing this store.
        this.dirty = true;
        synchronized (this.scope.getTag()) {
            this.store.getAttempts().clear();
            this.store.getItems().clear();
            this.store.setCount(0);
        }
    }
    
    @Override
    public String toString() {
        final Class<A> type = this.type;
        // Untyped views show null for the type.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[] { type != null ? type.getSimpleName() : null, this.store }, false, 2, null);
    }
    
    /**
     * Backing maps for a view and the views derived from it. Callers lock on the view's scope tag
     * because the store has no locking of its own. Both maps keep insertion order, which the views
     * reverse to list newest first.
     */
    public static final class Store
    {
        public int count;
        public final int capacity;
        public final LinkedHashMap<String, Request> attempts;
        public final LinkedHashMap<String, TimedRequest<?>> items;
        
        public Store(final int n) {
            // With the default argument 3, this is 768.
            this.capacity = n * 256;
            // A load factor of 1.0 lets each map fill to its initial capacity, 4 attempts or 32
            // items, before it resizes.
            this.attempts = new LinkedHashMap<String, Request>(4, 1.0f);
            this.items = new LinkedHashMap<String, TimedRequest<?>>(32, 1.0f);
        }
        
        public final int getCount() {
            return this.count;
        }
        
        public final void setCount(final int count) {
            this.count = count;
        }
        
        public final LinkedHashMap<String, TimedRequest<?>> getItems() {
            return this.items;
        }
        
        public final LinkedHashMap<String, Request> getAttempts() {
            return this.attempts;
        }
        
        @Override
        public String toString() {
            // Describes only the two map sizes, attempts then items.
            return ObjectDescriptionsKt.describeWithDefaults(this, new Object[] { this.attempts.size(), this.items.size() }, false, 2, null);
        }
    }
}
