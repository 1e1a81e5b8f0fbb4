package di

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Creates the payment screen's view model with a [SavedStateHandle] of [owner], so a charge already
 * sent is not sent again when the screen is recreated.
 */
class AssistedViewModelFactory(
    private val factory: KycPresenterFactory,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        factory.create(handle) as T
}
