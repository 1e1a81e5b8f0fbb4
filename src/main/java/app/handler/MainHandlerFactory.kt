/*
 * Builds Handlers whose messages are marked asynchronous and wraps one on the main looper as a
 * coroutine dispatcher. createHandler reaches the platform's async variants through reflection,
 * choosing the route by API level. Before API level P it falls back to a plain Handler when the
 * hidden constructor is missing.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    // Dispatcher on the main looper, or null when it cannot be created
    val handlerResult: HandlerDispatcher? = runCatching {
        // runCatching catches any throwable from createHandler, including reflection failures, so
        // loading this object does not fail for that reason.
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // createAsync is static, so invoke receives null as its target.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    val ctor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                    // The final true marks every message this handler posts as asynchronous.
                    ctor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
