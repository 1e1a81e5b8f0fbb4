package app.viewmodel

/**
 * A value posted through LiveData to be handled once (a navigation, a launch, a message): an
 * observer takes it with [getContentIfNotHandled], which gives null once it was taken.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
