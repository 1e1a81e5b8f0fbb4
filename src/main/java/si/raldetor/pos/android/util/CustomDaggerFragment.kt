/*
 * Base fragment that connects a view model's errors, busy state and launch events to the host
 * activity, and sends payment results from every source to onResult. Subclasses must call
 * observeState after the view exists, because it observes with viewLifecycleOwner. It dereferences
 * viewModel and backHandler with !!, so subclasses must override both. External launches go
 * through launchExternalHandler, activity results through onActivityResult, and pending results
 * from MainActivity through onResume; all of them end in onResult, which only logs unless it is
 * overridden.
 */
package si.raldetor.pos.android.util

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import activity.ActivityHost
import activity.ActivityNotifications
import si.raldetor.pos.android.activity.MainActivityViewModel
import app.payment.LocalTransactionReporter
import app.payment4.ActivityResultPaymentHandler
import app.payment4.BrowserPaymentHandler
import app.payment4.CardPaymentHandler
import app.payment4.MailtoHandler
import app.payment4.NovideaPaymentHandler
import app.payment4.PaymentClient
import app.viewmodel.BaseViewModel
import app.viewmodel.ClientResultReceiver
import app.viewmodel.ErrorSnackbar
import app.viewmodel.EventObserver
import dagger.android.support.DaggerFragment
import net.jalvovia.Logger
import payment.ResultListener
import si.raldetor.pos.android.MainActivity
import app.model.Operation
import app.model.PaymentMethod2

open class CustomDaggerFragment : DaggerFragment(), ActivityNotifications, LifecycleObserver, ClientResultReceiver, ResultListener {

    protected open val viewModel: BaseViewModel? = null
    protected open val backHandler: MainActivityViewModel? = null

    fun setupView(
        view: View,
        viewModel: BaseViewModel,
        duration: Int = 5000
    ) {
        ErrorSnackbar.bind(view, viewLifecycleOwner, viewModel.errors, duration)
    }

    /**
     * Called on every onStart and also once per attach when the host activity reaches ON_CREATE,
     * so it can run several times.
     */
    open fun onReady() {}

    open fun onBackRequested() = navigateBack()

    open fun goBack() {
        return (requireActivity() as ActivityHost).navigateBackOrExit()
    }

    open fun navigateBack() {
        return (requireActivity() as ActivityHost).navigateBackOrExit()
    }

    open fun observeState() {
        // Handle device back
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While backHandler reports busy, this enabled callback consumes the press and
                // nothing navigates.
                if (!backHandler!!.isBusy()) {
                    Logger.debug("Calling onBackPressed()")
                    onBackRequested()
                }
            }
        })

        // Handle external launches
        viewModel!!.launchEvents.observe(viewLifecycleOwner, EventObserver {
            launchExternalHandler(it)
        })

        // Handle busy state
        viewModel!!.busy.observe(viewLifecycleOwner) {
            // A null busy value matches neither branch and leaves the loading state unchanged.
            if (it == true) backHandler!!.startLoading()
            else if (it == false) backHandler!!.finishLoading()
        }
    }

    override fun onMenuItemSelected() {}

    override fun onResult(isSuccess: Boolean, data: Map<String, String>) {
        Logger.info { "Received local external result. IsSuccess: $isSuccess, Data: $data" }
    }

    override fun onClientResult(isSuccess: Boolean, data: Map<String, String>) {
        onResult(isSuccess, data)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.deliverPendingResult(this)
    }

    override fun onStart() {
        super.onStart()
        onReady()
    }

    private fun launchExternalHandler(external: LocalTransactionReporter.ExtLaunchParams) {
        Logger.info { "Starting external handler: $external" }

        val activity = requireActivity()
        // This when is used as an expression, so it must cover every PaymentMethod2 value; adding
        // a method requires a new branch here.
        val client: PaymentClient = when (external.handler) {
            PaymentMethod2.BANKART -> NovideaPaymentHandler(activity)
            PaymentMethod2.RENBEZA -> CardPaymentHandler(activity)
            PaymentMethod2.DEEP_LINK -> MailtoHandler(activity)
            PaymentMethod2.ACTIVITY_FOR_RESULT -> ActivityResultPaymentHandler(activity)
            PaymentMethod2.FLIK -> BrowserPaymentHandler(activity)
        }
        try {
            // A client that does not support the requested operation throws ClientStateException,
            // which is reported below as a failed result with no data.
            when (external.type) {
                Operation.CHARGE -> client.onResult(external.params)
                Operation.REFUND -> client.onFailure(external.params)
                Operation.VOID -> client.onCancel(external.params)
            }
        } catch (e: PaymentClient.ClientStateException) {
            Logger.warn { "${external.type} operation isn't supported by ${external.handler}" }
            onClientResult(false, emptyMap())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val params = mutableMapOf<String, String>()
        // Only RESULT_OK counts as success, and only String-valued extras are copied. For extras
        // code="A1" and count=3 (an Int), params becomes {code=A1}; a null Intent gives an empty
        // map.
        val isSuccess = resultCode == RESULT_OK

        val extras = data?.extras
        val keys = extras?.keySet()
        keys?.forEach { key -> extras?.getString(key)?.also { params[key] = it } }
        onResult(isSuccess, params)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observes the activity lifecycle so that onCreated fires on ON_CREATE; if the registry is
        // already past that state, it replays ON_CREATE to the new observer.
        activity?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        // Removing the observer first makes this run only once per attach.
        activity?.lifecycle?.removeObserver(this)
        onReady()
    }
}
