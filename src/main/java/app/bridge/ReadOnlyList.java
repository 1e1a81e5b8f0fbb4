/*
 * Wraps a list together with a Node of depth bounds and flags, giving a List view whose mutating
 * methods all throw UnsupportedOperationException while reads, iterators and subList come straight
 * from the wrapped list. Equality, hashing and toString combine the list and the node. Node keeps
 * a lower bound, an optional fixed upper limit and flags; count is its only field that changes
 * after construction, and descend derives a child one level deeper whose lower bound is the
 * parent's upper bound.
 */
package app.bridge;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.function.UnaryOperator;

public final class ReadOnlyList<T> implements List<T>, KMappedMarker {
    /**
     * Kept as passed without copying, so reads always see the backing list's current contents.
     */
    public final List<T> delegate;
    public final Node node;

    public ReadOnlyList(List<? extends T> delegate, Node node) {
        // The cast is unchecked; nothing is ever added through this view, because every mutator
        // throws.
        this.delegate = (List<T>) delegate;
        this.node = node;
        if (delegate.size() > this.size()) {
            throw new IllegalArgumentException(delegate.size() + " > " + this.size());
        }
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    /**
     * add, addAll, set, remove, removeAll, retainAll, clear, sort and replaceAll all throw this
     * same exception.
     */
    @Override
    public void add(int index, T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean add(T e) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T set(int index,  T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void sort( Comparator<? super T> comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        // Returned straight from the delegate; iterator, listIterator() and subList are passed
        // through the same way.
        return delegate.listIterator(index);
    }

    @Override
    public Object[] toArray() {
        // Kotlin's collection helper builds the array from this view, so it holds the delegate's
        // elements in iteration order.
        return CollectionToArray.toArray(this);
    }

    @Override
    public boolean remove( Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    @Override
    public boolean containsAll(Collection elements) {
        return delegate.containsAll(elements);
    }

    @Override
    public boolean contains( Object element) {
        return delegate.contains(element);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public T get(int index) {
        return delegate.get(index);
    }

    @Override
    public <T> T[] toArray( T[] array) {
        // Follows the List.toArray contract: the given array is filled if large enough, otherwise
        // one of the same component type is allocated.
        return (T[]) CollectionToArray.toArray(this, array);
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int indexOf( Object element) {
        return delegate.indexOf(element);
    }

    @Override
    public Iterator<T> iterator() {
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf( Object element) {
        return delegate.lastIndexOf(element);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return (delegate.subList(fromIndex, toIndex));
    }

    @Override
    public ListIterator<T> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll( UnaryOperator<T> operator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals( Object other) {
        // The type check runs first, so a plain List holding the same elements never equals this
        // view.
        if (!(other instanceof ReadOnlyList)) return false;
        if (this == other) return true;
        // Node.equals ignores size and fixedLimit, so two views whose nodes differ only there
        // compare equal when their delegates do.
        return (Intrinsics.areEqual(node, ((ReadOnlyList) other).node) && Intrinsics.areEqual(delegate, ((ReadOnlyList) other).delegate));
    }

    @Override
    public int hashCode() {
        // The node's hash includes count, so a later setCount changes this list's hash as well.
        return Objects.hash(delegate, node);
    }

    @Override
    public String toString() {
        // For example, a node printing (1=[0,4[) over [a, b] gives "(1=[0,4[)=[a, b]".
        return node + "=" + delegate;
    }

    public final List<T> getDelegate() {
        return delegate;
    }

    public final Node getNode() {
        return node;
    }

    /**
     * Depth record; every constructor ends up in the seven-argument one, so count always starts at
     * 0.
     */
    public static class Node<T> {
        public final int depth;
        public final int minDepth;
        public final boolean frozen;
        /**
         * May be null, as the default-argument constructor with bit 0x20 shows.
         */
        public final Size size;
        public final boolean expandable;
        /**
         * The only non-final field; it takes part in equals, hashCode and toString.
         */
        public int count;
        public final Integer fixedLimit;
        public final int maxDepth;
        public final boolean terminal;

        public Node(
                int depth,
                int minDepth,
                Integer fixedLimit,
                boolean frozen,boolean terminal,Size size,boolean expandable) {
            this.depth = depth;
            this.minDepth = minDepth;
            this.frozen = frozen;
            this.size = size;
            this.expandable = expandable;
            this.fixedLimit = fixedLimit;
            // fixedLimit 5 with minDepth 2 gives maxDepth 5; a null limit gives maxDepth 2, equal
            // to minDepth.
            this.maxDepth = fixedLimit != null ? fixedLimit : minDepth;
            // A frozen node is always terminal, so isDone is true whenever isLast is.
            this.terminal = terminal || frozen;
            // This can only fail when a limit below minDepth is given: minDepth 3 with limit 2
            // throws "3 > 2".
            if (minDepth > maxDepth) {
                throw new IllegalArgumentException(minDepth + " > " + fixedLimit);
            }
        }

        /** Default-argument constructor: mask bit 0x20 drops the size, 0x40 makes the node expandable. */
        public Node(
                int depth,
                int minDepth,
                Integer fixedLimit,
                boolean frozen,boolean terminal,Size size,boolean expandable,
                int mask, DefaultConstructorMarker marker) {
            this(
                    depth,
                    minDepth,
                    fixedLimit,
                    frozen,terminal,(mask & 0x20) != 0 ? null : size,(mask & 0x40) != 0 ? true : expandable);
        }

        /**
         * Copies every constructor argument but not count, so the copy starts at count 0.
         */
        public Node(Node copy) {
            this(
                    copy.depth,
                    copy.minDepth,
                    copy.fixedLimit,
                    copy.frozen,copy.terminal,copy.size,copy.expandable);
        }

        public Node descend( Size size) {
            // A terminal node returns itself; otherwise, depth 1 with minDepth 2 and limit 5
            // yields depth 2, minDepth 5, no limit, hence maxDepth 5, not terminal, and the same
            // size unless a non-null one is given.
            return (terminal ? this : new Node(this.depth + 1, maxDepth, null, frozen,false,size != null ? size : this.size,expandable));
        }


        /**
         * The accessor names differ from the fields: getOffset returns minDepth, getSize returns
         * maxDepth, getSize2 the Size enum and getIndex the depth.
         */
        public final int getOffset() {
            return minDepth;
        }

        @Override
        public int hashCode() {
            // Hashes a subset of the fields that equals compares (expandable is left out), so
            // equal nodes still hash alike.
            return Objects.hash(depth,minDepth,maxDepth,count,frozen,terminal);
        }

        public final int getSize() {
            return maxDepth;
        }


        public final Size getSize2() {
            return size;
        }


        public final Integer getFixedLimit() {
            return fixedLimit;
        }


        public final int getIndex() {
            return depth;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Node)) return false;
            if (this == other) return true;
            // fixedLimit is not compared directly, but maxDepth is, and it already equals
            // fixedLimit whenever a limit is set.
            return (this.depth == ((Node) other).depth && this.minDepth == ((Node) other).minDepth && this.maxDepth == ((Node) other).maxDepth && this.terminal == ((Node) other).terminal && this.frozen == ((Node) other).frozen && this.count == ((Node) other).count && this.expandable == ((Node) other).expandable);
        }

        public final int signedDepth() {
            // Depth 3 gives 3 when expandable and -3 otherwise; depth 0 gives 0 either way.
            return (expandable ? depth : -depth);
        }


        public final boolean isExpandable() {
            return expandable;
        }


        public final boolean isLast() {
            return frozen;
        }


        public final boolean isDone() {
            return terminal;
        }


        @Override
        public String toString() {
            String loBracket = (count > 0 ? "<" : "(");
            // Closing text: the count in parentheses when positive, then "*[" for frozen, "]" for
            // terminal, "[" otherwise.
            String hiBracket = (count > 0 ? " (" + count + ")":"") + (frozen ? "*[" : (terminal ? "]" : "["));
            hiBracket += (count > 0 ? ">" : ")");
            // Depth 1, minDepth 0, limit 4, count 0, not terminal prints "(1=[0,4[)"; depth 3,
            // minDepth 1, no limit, count 2, frozen prints "<3=]1,? (2)*[>".
            return loBracket + depth + "=" + (minDepth == 0 ? "[" : "]") + minDepth + "," + ( fixedLimit != null ? fixedLimit : "?") + hiBracket;
        }

        public final void setCount(int count) {
            this.count = count;
        }
    }
}
