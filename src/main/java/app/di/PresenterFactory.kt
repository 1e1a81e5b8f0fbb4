package app.di

import androidx.lifecycle.SavedStateHandle
import app.tormetra.TormeTraViewModel

/**
 * Assisted factory of [TormeTraViewModel]: the component supplies the services, the screen's
 * saved state supplies the handle (see di.DaggerViewModelFactory).
 */
fun interface PresenterFactory {
    fun create(handle: SavedStateHandle): TormeTraViewModel
}
