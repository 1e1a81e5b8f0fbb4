/*
 * Converts a collection into an array in the way java.util's toArray does. The elements are copied
 * through the iterator rather than relying on size alone, so an iterator that yields more or fewer
 * elements than size reported still gives an array of exactly the yielded length. The untyped form
 * builds Any? arrays. The typed form fills the caller's array when it is large enough, and
 * otherwise allocates one of the same component type through reflection.
 */
@file:JvmName("CollectionToArray")

package app.kotlin

/**
 * Zero-length result shared by every empty conversion, so callers get the same instance each time.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size:Int = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    } else {
        val iterator:Iterator<*> = this.iterator()
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        } else {
            var typedArray:Array<Any?> = arrayOfNulls(size)

            var i = 0
            while(true) {
                typedArray[i] = iterator.next()
                ++i

                if (i >= typedArray.size) {
                    if (!iterator.hasNext()) {
                        return typedArray
                    }

                    // Grows by about 1.5 times, rounded up; for example, with i = 4 the new size
                    // is (13 >>> 1) = 6.
                    val roundedSize = (i * 3 + 1).ushr(1)
                    // If the growth overflowed and is not larger than i, the size jumps once to
                    // 2147483645, and an array already at that size cannot grow further.
                    val newSize = if (roundedSize > i) roundedSize else if (i < 2147483645) 2147483645 else throw OutOfMemoryError()
                    typedArray = typedArray.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended before size was reached, so the array is trimmed to the i
                    // elements actually read.
                    return typedArray.copyOf(i)
                }
            }
        }
    }
}

fun <T> Collection<*>.toArray(a: Array<T>): Array<T> {
    val size: Int = this.size
    if (size == 0) {
        if (a.isNotEmpty()) {
            // A null in slot 0 marks that no elements were written into the caller's array.
            a[0] = null as T
        }

        return a
    } else {
        val iterator = this.iterator()
        if (!iterator.hasNext()) {
            if (a.isNotEmpty()) {
                a[0] = null as T
            }
            return a
        } else {
            // The caller's array is reused only when it can hold size elements; otherwise a new
            // array of its component type is allocated.
            var typedArray: Array<T> = (if (size > a.size) (java.lang.reflect.Array.newInstance(a.javaClass.getComponentType(), size) as Array<T>) else a)

            var i = 0
            while(true) {
                typedArray[i] = iterator.next() as T
                ++i

                if (i >= typedArray.size) {
                    if (!iterator.hasNext()) {
                        return typedArray
                    }

                    val roundedSize = (i * 3 + 1).ushr(1)
                    val integer = if (roundedSize > i) roundedSize else if (i < 2147483645) 2147483645 else throw OutOfMemoryError()
                    typedArray = java.util.Arrays.copyOf(typedArray, integer) as Array<T>
                } else if (!iterator.hasNext()) {
                    // When the caller's array was reused, a null after the last element marks the
                    // end; i is within bounds here because i < typedArray.size.
                    return if (typedArray === a) {
                        a[i] = null as T
                        a
                    } else {
                        java.util.Arrays.copyOf(typedArray, i) as Array<T>
                    }
                }
            }
        }
    }
}
