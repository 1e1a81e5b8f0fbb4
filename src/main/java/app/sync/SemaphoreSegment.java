/*
 * Fixed-size block of atomic slots in a linked list of segments. Its size comes from
 * SemaphoreConfig.segmentSize() for both the array and getNumberOfSlots. Cancellation at an index
 * writes the cancelled marker into that slot and then tells the base Segment that a slot was
 * cleaned.
 */
package app.sync;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

final class SemaphoreSegment extends Segment<SemaphoreSegment> {
   private final AtomicReferenceArray slots;

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
      // The slot count always matches getNumberOfSlots(), since both read SemaphoreConfig.segmentSize().
      this.slots = new AtomicReferenceArray<>(SemaphoreConfig.segmentSize());
   }

   @Override
   public int getNumberOfSlots() {
      return SemaphoreConfig.segmentSize();
   }

   @Override
   public void onCancellation(int index, Throwable cause, CoroutineContext context) {
      Symbol cancelled = SemaphoreConfig.cancelled();
      // The slot takes the cancelled marker before onSlotCleaned runs. An index outside the array throws
      // IndexOutOfBoundsException.
      this.getSlots().set(index, cancelled);
      this.onSlotCleaned();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SemaphoreSegment[id=");
      // id is the segment's position in the list, inherited from Segment.
      builder.append(this.id);
      builder.append(", hashCode=");
      builder.append(this.hashCode());
      builder.append(']');
      return builder.toString();
   }

   public final AtomicReferenceArray getSlots() {
      return this.slots;
   }
}
