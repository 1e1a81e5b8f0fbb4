/*
 * Tracks a busy flag, one-time error messages and a kiosk-mode flag as LiveData for the screens
 * that extend it. runBackgroundTask launches work in viewModelScope on the IO dispatcher. It sets
 * busy to true before the task and back to false in a finally block. An uncaught failure goes to
 * ErrorHandler, which logs it, posts an offline or loading error message and clears busy again.
 */
package app.viewmodel

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error2.ReadyStateException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import org.json.JSONObject
import java.io.File
import java.io.FileReader
import si.raldetor.pos.android.R

abstract class BasicViewModel : ViewModel() {
    /**
     * Every task from runBackgroundTask shares this context, so uncaught failures of launched
     * tasks reach ErrorHandler.
     */
    private val scope = Dispatchers.IO + ErrorHandler()

    private val busyState = MutableLiveData(false)
    val busy: LiveData<Boolean>
        get() = busyState

    private val errorEvent = MutableLiveData<Event<UiMessage>>()
    val errors: LiveData<Event<UiMessage>>
        get() = errorEvent

    /**
     * Read once, when the view model is built: true only when the JSON file on external storage
     * exists and its isKioskModeEnabled is true; a missing file gives false.
     */
    private val kioskModeState = MutableLiveData<Boolean>().apply {
        val kioskConfigPath = "${Environment.getExternalStorageDirectory().absolutePath}/raldetor_adapter.json"
        if (File(kioskConfigPath).exists()) {
            FileReader(kioskConfigPath).use { it.readText() }.let { configString ->
                value = JSONObject(configString).getBoolean("isKioskModeEnabled")
            }
        } else {
            value = false
        }
    }
    val kioskMode: LiveData<Boolean>
        get() = kioskModeState

    // Posted, since this may be called from a background thread
    open fun startLoading() {
        busyState.postValue(true)
    }

    open fun finishLoading() {
        busyState.postValue(false)
    }

    // Gives the device keys back that a screen or request locked; devices without a terminal
    // controller have none to give back.
    open fun restoreSystemKeys() {}

    /**
     * Returns the launched Job; busy is cleared even when task throws, and the handler below then
     * posts the matching error.
     */
    protected fun runBackgroundTask(task: suspend () -> Unit) =
        viewModelScope.launch(scope) {
            startLoading()
            try {
                task()
            } finally {
                finishLoading()
            }
        }

    private inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logException(exception)
            postError(
                if (exception is ReadyStateException) {
                    R.string.offline_error
                } else {
                    R.string.data_loading_error
                }
            )
            finishLoading()
        }
    }

    protected fun postError(messageId: Int) {
        // Ids of zero or below post nothing.
        if (messageId > 0) {
            errorEvent.postValue(Event(ResourceMessage(messageId)))
        }
    }
}
