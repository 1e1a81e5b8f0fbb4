/*
 * Provides shared extensions for LiveData, JSON, time, text and number formatting. The LiveData
 * helpers post, re-post or observe a value once. The JSON helpers read values with unchecked
 * casts, so a wrong type fails only where the caller uses it. The text helpers turn comma decimals
 * into points and round prices and quantities half up.
 */
@file:JvmName("ExtensionsKt")

package app.viewmodel

import app.base58.Base58
import com.pusher.client.channel.PusherEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import net.jalvovia.Logger
import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.UUID

fun <T> MutableLiveData<T>.reemitValue() {
    // Posts the current value again so observers are notified once more; a null value is posted as
    // null.
    postValue(value)
}

fun PusherEvent.getStringField(key: String): String {
    return data.let(::JSONObject).getString(key)
}

@Suppress("UNCHECKED_CAST")
fun <T> JSONObject.optValue(name: String): T? {
    // A present key holding JSON null returns JSONObject.NULL, not null.
    return if (has(name)) get(name) as T else null
}

fun Exception.logError(message: String?) {
    Logger.logError(message ?: "", this)
}

fun logError(e: Throwable, message: String?) {
    Logger.logError(message ?: "", e)
}

/**
 * Posts [content] as a one-time [Event]; safe from a background thread.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(content: T) {
    postValue(Event(content))
}

fun <T : Any> LiveData<T>.requireValue(): T {
    return value ?: throw IllegalStateException("LiveData value is null")
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper removes itself after its first call, so observer sees at most one value.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

fun Instant.formatDateTime(): String {
    // Uses the device zone and no zero padding for day, month or hour: day 5 of month 3 at 9:05
    // prints as "5. 3." followed by the year and ", 9.05".
    return DateTimeFormatter.ofPattern("d. M. yyyy, H.mm").format(LocalDateTime.ofInstant(this, ZoneId.systemDefault()))
}

fun <T> JSONArray.iterator(): Sequence<T> = sequence {
    // Lazy: each element is read and cast only as the sequence is consumed.
    for (i in 0 until this@iterator.length()) {
        @Suppress("UNCHECKED_CAST")
        yield(this@iterator.get(i) as T)
    }
}

fun <T> List<T>.toJsonArray() = JSONArray(map { it })

// Writes both halves of the UUID big-endian into 16 bytes before encoding
fun UUID.uuidToBase64() = ByteArray(16).apply {
    val msb: Long = mostSignificantBits
    val lsb: Long = leastSignificantBits
    // Byte i takes bits from (7 - i) * 8 upward, so index 0 holds the top byte of each half: msb
    // fills bytes 0..7 and lsb fills bytes 8..15.
    for (i in 7 downTo 0) {
        set(i, msb.shr((7 - i) * 8).and(0xFF).toByte())
        set(8 + i, lsb.shr((7 - i) * 8).and(0xFF).toByte())
    }
}.let(Base58::encode)

/**
 * Multiline mode strips leading and trailing whitespace of every line, and since \s also matches
 * line breaks, blank lines collapse too: " a \n\n b " gives "a\nb".
 */
fun String.trimLines(): String = replace(Regex("(?m)^\\s+"), "").replace(Regex("(?m)\\s+$"), "")

fun isToday(epochMillis: Long): Boolean {
    // Compares calendar days in the device zone, so any time earlier today counts as today.
    return LocalDate.now() == Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()
}

/**
 * Expects four digits as hours then minutes: "0930" and "2359" pass, while "2400", "0960" and
 * "930" fail.
 */
fun String.isValidTime() = length == 4
        && take(2).toLong() in 0L..23L
        && takeLast(2).toLong() in 0L..59L

fun ByteArray.decodeUtf8Chars(): CharArray {
    val buffer = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(this))
    // The decoded buffer's array can be longer than the text, so it is cut to the buffer's limit.
    return buffer.array().copyOf(buffer.limit())
}

/**
 * A decimal typed with a comma (the Slovenian way) gets a point, so "12,50" becomes "12.50".
 */
fun String.normalizeDecimal(): String = trim().replace(',', '.')

/**
 * The price with [decimals] decimals, rounded half up: "12,5" gives "12.500" with three.
 */
fun String.formatPrice(decimals: Int = 2): String =
    BigDecimal(normalizeDecimal()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()

/**
 * A quantity with three decimals, like the prices of a purchase item: "2" gives "2.000".
 */
val String.formatQuantity: String
    get() = formatPrice(decimals = 3)
