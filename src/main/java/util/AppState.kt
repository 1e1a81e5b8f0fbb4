package util

/**
 * Whether the app's main screen was closed by the user (shut down) or is open.
 */
object AppState {
    @Volatile
    private var closed = true

    fun setClosed(closed: Boolean) {
        this.closed = closed
    }

    fun isClosed() = closed
}
