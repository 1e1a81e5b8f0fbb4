package app.viewmodel

import androidx.annotation.StringRes

/**
 * A message given by a string resource.
 */
data class ResourceMessage(@StringRes val messageId: Int) : UiMessage
