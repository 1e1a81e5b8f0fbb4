package si.raldetor.pos.android

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives something (every 100 ms, [tries] times), and returns it. */
fun <T> waitFor(tries: Int = 100, value: () -> T?): T {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("nothing came")
}
