package pin.nav

import androidx.lifecycle.ViewModel

/**
 * The outcome of the last PIN entry, kept in the activity's scope so that the screen that asked
 * for the PIN reads it when it shows again. Reading it with [takeResult] clears it.
 */
class PinAttemptState : ViewModel() {

    enum class AttemptStatus {
        NOT_ATTEMPTED,
        FAILED_ATTEMPT,
        SUCCESSFUL_ATTEMPT,
    }

    data class Result(val value: AttemptStatus, val pin: String?)

    private var result = Result(AttemptStatus.NOT_ATTEMPTED, null)

    fun markFailed() {
        result = Result(AttemptStatus.FAILED_ATTEMPT, null)
    }

    fun recordSuccess(pin: String) {
        result = Result(AttemptStatus.SUCCESSFUL_ATTEMPT, pin)
    }

    fun reset() {
        result = Result(AttemptStatus.NOT_ATTEMPTED, null)
    }

    fun takeResult(): Result = result.also { reset() }
}
