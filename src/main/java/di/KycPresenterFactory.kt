package di

import androidx.lifecycle.SavedStateHandle
import payment.PaymentViewModel

/**
 * Assisted factory of [PaymentViewModel]: the component supplies the services, the screen's saved
 * state supplies the handle (see di.AssistedViewModelFactory).
 */
fun interface KycPresenterFactory {
    fun create(handle: SavedStateHandle): PaymentViewModel
}
