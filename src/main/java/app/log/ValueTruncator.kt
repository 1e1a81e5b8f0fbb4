@file:JvmName("ValueTruncator")

package app.log

/**
 * The level a value asks to be logged at: the minimum level of a [ThresholdSource] that sets one,
 * else [limit].
 */
fun truncate(value: Any?, limit: Int): Int = (value as? ThresholdSource)?.minLevel ?: limit
