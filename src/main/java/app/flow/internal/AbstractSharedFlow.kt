/*
 * Keeps a growable array of collector slots for a shared flow, giving each new collector a free
 * slot and taking it back when the collector leaves. allocateSlot and releaseSlot change the
 * array, the collector count and the search start only while holding this instance's lock.
 * Subclasses supply the array and slot factories, and each slot's allocateLocked and freeLocked
 * decide whether it can be taken and which continuations to wake.
 */
package app.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? = null
        private set

    protected var nCollectors = 0
        private set

    private var nextIndex = 0

    protected abstract fun createSlotArray(size: Int): Array<S?>
    protected abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        synchronized(this) {
            val slots = this.slots.let {
                it ?: createSlotArray(2).also { newSlots ->
                    this.slots = newSlots
                }
            }.let {
                // When every slot is in use the array doubles: with 2 slots and 2 collectors it is
                // copied to 4, and the two new entries stay null until the loop fills them.
                if (nCollectors >= it.size) it.copyOf(it.size * 2).also { copiedSlots -> this.slots = copiedSlots }
                else it
            }
            // Walk the slots from nextIndex, wrapping around, until one can be taken
            var index = nextIndex
            var slot: S
            do {
                slot = slots[index] ?: createSlot().also { newSlot ->
                    slots[index] = newSlot
                }
                if (++index >= slots.size) index = 0
            } while (!(slot as AbstractSharedFlowSlot<Any>).allocateLocked(this))
            // The next search starts just past the slot that was taken.
            nextIndex = index
            nCollectors++
            return slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun releaseSlot(slot: S) {
        val freeSlots: Array<Continuation<Unit>?>
        synchronized(this) {
            nCollectors--
            if (nCollectors == 0) nextIndex = 0
            freeSlots = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume the continuations handed back by the slot outside the lock
        for (cont in freeSlots) cont?.resume(Unit)
    }
}
