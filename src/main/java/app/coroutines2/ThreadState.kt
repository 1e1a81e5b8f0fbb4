/*
 * Records, for each ThreadContextElement, the value its update returned, in fold order, so restore
 * can hand each value back to its own element.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadState(@JvmField val context: CoroutineContext, size: Int) {
    private var index: Int = 0
    private val values: Array<Any?> = arrayOfNulls(size)
    private val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)

    @Suppress("UNCHECKED_CAST")
    fun append(element: ThreadContextElement<*>?, value: Any?) {
        val i = index
        values[i] = value
        index = i + 1
        elements[i] = element as ThreadContextElement<Any?>
    }

    // Restores in the reverse order of appending
    fun restore(context: CoroutineContext) {
        // Each slot must be filled by append first, since elements are dereferenced with !!.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
