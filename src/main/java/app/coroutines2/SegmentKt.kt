/*
 * Wraps either a segment or the CLOSED marker; reading segment on a closed value throws an error.
 */
package app.coroutines2

@JvmInline
value class SegmentOrClosed<S : Segment<S>>(private val value: Any?) {
    val isClosed: Boolean
        get() = value === CLOSED

    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() = if (value === CLOSED) error("Does not contain segment") else value as S
}
