package activity

import si.raldetor.pos.android.domain.model.LocalEcrResponse
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Takes a finished transaction or an ECR response that goes back to the cash register that asked
 * for it.
 */
interface EcrResultHandler {
    // True when the transaction was not created by a cash register, so the screen goes on.
    fun onTransactionCreated(transaction: Transaction): Boolean

    fun onResponse(response: LocalEcrResponse<*>)
}
