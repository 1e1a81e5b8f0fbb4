package di

import androidx.lifecycle.SavedStateHandle
import refunds.RefundViewModel

/**
 * Assisted factory of [RefundViewModel]: the component supplies the services, the screen's saved
 * state supplies the handle (see [RefundSavedStateFactory]).
 */
fun interface RefundPresenterFactory {
    fun create(handle: SavedStateHandle): RefundViewModel
}
