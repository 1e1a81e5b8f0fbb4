package app.viewmodel

import androidx.lifecycle.Observer

/**
 * Observes [Event]s and hands each content (null too) on once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // A null content is handed on too: the loading screen's "no transaction" goes to the amount screen.
        if (!value.hasBeenHandled) {
            @Suppress("UNCHECKED_CAST")
            onEventUnhandledContent(value.getContentIfNotHandled() as T)
        }
    }
}
