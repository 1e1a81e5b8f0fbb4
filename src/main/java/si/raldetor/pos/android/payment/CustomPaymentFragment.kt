/*
 * Bridges payment screens to a CustomPaymentViewModel. Lifecycle callbacks report receiver state
 * to it, and the chosen language is forwarded to it. EventBus transaction events arrive only while
 * the fragment is started. Start events go to the overridable onTransactionIdReceived hook, which
 * does nothing by default, while cancel events pass their id straight to the view model.
 */
package si.raldetor.pos.android.payment

import events.TransactionCancelEvent
import events.TransactionStartEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import si.raldetor.pos.android.util.CustomDaggerFragment
import app.viewmodel.CustomPaymentViewModel

abstract class CustomPaymentFragment : CustomDaggerFragment() {

    private fun handleRemoteTransId(transactionId: String) {
        (viewModel as CustomPaymentViewModel?)?.notifyReceiverTransactionId(transactionId)
    }

    override fun onPause() {
        super.onPause()
        // Whenever the view model is non-null it must be a CustomPaymentViewModel, because the
        // cast here is unchecked.
        if (viewModel != null) {
            (viewModel as CustomPaymentViewModel).notifyReceiverStarted()
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume the receiver is reported done before ready, the reverse of the single started
        // report sent on pause.
        if (viewModel != null) {
            val paymentViewModel = viewModel as CustomPaymentViewModel
            paymentViewModel.notifyReceiverDone()
            paymentViewModel.notifyReceiverReady()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration spans only onStart to onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun observeState() {
        super.observeState()

        backHandler!!.languageMediator.observe(viewLifecycleOwner) { lang ->
            lang ?: return@observe
            if (viewModel is CustomPaymentViewModel) {
                (viewModel as CustomPaymentViewModel).updateLangCode(lang.code)
            }
        }
    }

    open fun onTransactionIdReceived(remoteTransId: String) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: TransactionStartEvent) {
        onTransactionIdReceived(event.transactionId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: TransactionCancelEvent) {
        handleRemoteTransId(event.transactionId)
    }
}
