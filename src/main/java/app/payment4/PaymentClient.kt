/*
 * Base for payment clients bound to a host activity, which must also implement
 * ClientResultReceiver or construction fails with IllegalStateException; subclasses define result,
 * failure and cancel handling on string maps.
 */
package app.payment4

import android.app.Activity
import app.viewmodel.ClientResultReceiver

abstract class PaymentClient(activity: Activity) {

    protected val hostActivity: Activity = activity

    protected val receiver: ClientResultReceiver = try {
        activity as ClientResultReceiver
    } catch (e: ClassCastException) {
        throw IllegalStateException("Activity passed to PaymentClient must implement ClientResultReceiver interface.")
    }

    abstract fun onResult(result: Map<String, String>)

    abstract fun onFailure(result: Map<String, String>)

    abstract fun onCancel(result: Map<String, String>)

    class ClientStateException : IllegalStateException()

}
