/*
 * Accumulates elements without allocating in the empty or single-element case: plus returns a
 * wrapper holding null, the element itself, or a growing ArrayList.
 */
package app.coroutines2

// Holds nothing, a single element or an ArrayList of elements
@JvmInline
value class InlineList<E>(private val holder: Any? = null) {
    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): InlineList<E> {
        var result: InlineList<E>
        if (holder == null) {
            result = InlineList(element)
        } else if (holder is ArrayList<*>) {
            (holder as ArrayList<E>).add(element)
            result = InlineList(holder)
        } else {
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            result = InlineList(list)
        }

        return result
    }
}
