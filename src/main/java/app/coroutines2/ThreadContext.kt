/*
 * Saves and restores thread-local state for the ThreadContextElement entries of a coroutine
 * context. sizeOf counts them, updateThreadContext applies them and returns a state token, and
 * restoreThreadContext consumes that token: noThreadElements when there are none, the single
 * element's own saved value, or a ThreadState with one value per element.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

// Gives the only thread context element itself, or the count when there are several
private val countElements: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
    if (element is ThreadContextElement<*>) {
        // After the first element the accumulator holds that element rather than an Int, so the
        // fallback 1 makes the second element yield 2.
        val intCount = count as? Int ?: 1
        if (intCount == 0) element else intCount + 1
    } else {
        count
    }
}

private val findThreadContextElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { element, next ->
        element ?: next as? ThreadContextElement<*>
    }

private val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        state.append(element, element.updateThreadContext(state.context))
    }
    state
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (!(oldState === noThreadElements)) {
        if (oldState is ThreadState) {
            oldState.restore(context)
        } else {
            // Single-element case: oldState is that element's saved value, so the element is found
            // again as the first ThreadContextElement in the fold.
            val element = context.fold(null, findThreadContextElement)
            (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}

fun sizeOf(context: CoroutineContext): Any {
    return context.fold(0, countElements)!!
}

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var state: Any?
    if (oldState == null) {
        state = sizeOf(context)
    } else {
        state = oldState
    }
    return if (state == 0) {
        noThreadElements
    } else if (state is Int) {
        context.fold(ThreadState(context, state), updateState)
    } else {
        (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
