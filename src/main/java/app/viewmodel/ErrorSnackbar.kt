package app.viewmodel

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar

/**
 * Shows each error a view model posts as a snackbar on the screen's view.
 */
object ErrorSnackbar {
    fun bind(view: View, owner: LifecycleOwner, errors: LiveData<Event<UiMessage>>, durationMs: Int) {
        errors.observe(owner, EventObserver { message ->
            val text = when (message) {
                is ResourceMessage -> view.context.getString(message.messageId)
                else -> message.toString()
            }
            Snackbar.make(view, text, durationMs).show()
        })
    }
}
