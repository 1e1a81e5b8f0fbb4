/*
 * An array of references that grows when a write lands past its end; each read loads the volatile
 * field once and works on that snapshot.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ResizableAtomicArray<T> {
   /**
    * Replaced as a whole when the array grows; it is volatile so readers see the new array once it
    * is assigned.
    */
   private volatile AtomicReferenceArray<T> array;

   public ResizableAtomicArray(int initialLength) {
      this.array = new AtomicReferenceArray(initialLength);
   }

   public final int size() {
      return this.array.length();
   }

   public final T get(int index) {
      AtomicReferenceArray current = this.array;
      Object element;
      if (index < current.length()) {
         element = current.get(index);
      } else {
         // An index beyond the current length reads as null rather than throwing.
         element = null;
      }

      return (T)element;
   }

   public final void set(int index, T value) {
      AtomicReferenceArray current = this.array;
      int length = current.length();
      if (index < length) {
         current.set(index, value);
      } else {
         // Grow to at least double the current length.
         AtomicReferenceArray grown = new AtomicReferenceArray(kotlin.ranges.RangesKt.coerceAtLeast(index + 1, length * 2));

         for(int i = 0; i < length; ++i) {
            grown.set(i, current.get(i));
         }

         grown.set(index, value);
         // Assigned only after the copy and the new value are in place, so readers never see a
         // partly filled array.
         this.array = grown;
      }

   }
}
