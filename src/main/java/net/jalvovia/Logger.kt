package net.jalvovia

import android.app.Application
import android.util.Log
import app.log.LogTarget
import app.log.LoggerConfig
import app.log.LoggerFactory
import app.log.ValueFormatter
import filelog.FileLogDelegate
import filelog.LogCatLogDelegate
import filelog.LogCatOptions
import java.io.Closeable

/**
 * The app's log: debug, info and warnings, errors with or without their cause. A message can be
 * given as a lambda, which is called only when its level is logged.
 *
 * Lines go to logcat and, once [init] has been given the application, also to the app's file log:
 * JSON lines that FileLogDelegate writes to the "trace" folder under the no-backup files folder.
 */
object Logger {
    private const val TAG = "raldetor"

    @Volatile
    private var logger: app.log.Logger = createLogger(null, logCat())

    /** Sends every line from now on to the application's file log as well as to logcat. */
    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        val previous = logger.target
        logger = createLogger(application, FileLogDelegate(application, options()).combineWith(logCat()))
        (previous as? Closeable)?.close()
    }

    @JvmStatic
    fun debug(message: String) = log(Log.DEBUG, message)

    @JvmStatic
    fun debug(message: () -> String) = log(Log.DEBUG, message)

    @JvmStatic
    fun info(message: String) = log(Log.INFO, message)

    @JvmStatic
    fun info(message: () -> String) = log(Log.INFO, message)

    @JvmStatic
    fun log(message: String) = log(Log.INFO, message)

    @JvmStatic
    fun log(message: () -> String) = log(Log.INFO, message)

    @JvmStatic
    fun warn(message: String) = log(Log.WARN, message)

    @JvmStatic
    fun warn(message: () -> String) = log(Log.WARN, message)

    @JvmStatic
    fun error(message: String) = log(Log.ERROR, message)

    @JvmStatic
    fun error(message: () -> String) = log(Log.ERROR, message)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) {
        logger.atLevelWithThrow(Log.ERROR, throwable, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) = error("", throwable)

    @JvmStatic
    fun errorWithCause(message: String, throwable: Throwable?) = error(message, throwable)

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = error(message, throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = error("", throwable)

    @JvmStatic
    fun logException(message: String, throwable: Throwable?) = error(message, throwable)

    /** Hands the lines logged so far on to the file writer. */
    @JvmStatic
    fun flush() = logger.flush()

    private fun log(level: Int, message: String) {
        logger.atLevel(level, message)
    }

    private fun log(level: Int, message: () -> String) {
        if (logger.isEnabled(level)) {
            logger.atLevel(level, message())
        }
    }

    private fun options() = LogCatOptions("-", Log.DEBUG, null)

    private fun logCat() = LogCatLogDelegate(options())

    private fun createLogger(application: Application?, target: LogTarget): app.log.Logger =
        LoggerFactory(target, TAG, Log.DEBUG).createLogger(Config(application), null, Log.DEBUG)

    /** The facade's logger configuration; a message given as a string resource id is read from [application]. */
    private class Config(
        private val application: Application?,
        private val formatters: Map<Class<out Any>, ValueFormatter>? = null,
    ) : LoggerConfig {
        // true would mean closed: LogScope logs only while this is false.
        override fun isEnabled() = false

        override fun getApplication() = application

        override fun getFormatters() = formatters

        override fun withFormatters(formatters: Map<Class<out Any>, out ValueFormatter>): LoggerConfig =
            Config(application, formatters)
    }
}
