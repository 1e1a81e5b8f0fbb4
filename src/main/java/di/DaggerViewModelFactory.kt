package di

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.di.PresenterFactory

/**
 * Creates the void screen's view model with a [SavedStateHandle] of [owner], so a void already
 * submitted survives the trip to the PIN screen and back.
 */
class DaggerViewModelFactory(
    private val factory: PresenterFactory,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        factory.create(handle) as T
}
