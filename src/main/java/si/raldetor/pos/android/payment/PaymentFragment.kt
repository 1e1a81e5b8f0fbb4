/*
 * Shows one payment for the transaction passed in the navigation arguments and routes its
 * outcomes. The fragment hands that transaction to PaymentViewModel and feeds it results from deep
 * links through onResult. It reacts to view-model events by navigating to the advert or language
 * screen, or by asking the host activity, as an EcrResultHandler, whether to leave. A
 * PositiveLaunchReceiver lives from onCreate to onDestroy, and observeState runs once the view
 * exists.
 */
package si.raldetor.pos.android.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.PaymentFragBinding
import di.AssistedViewModelFactory
import di.KycPresenterFactory
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import payment.PaymentFragmentArgs
import payment.PaymentViewModel
import si.raldetor.pos.android.R
import si.raldetor.pos.android.receiver.PositiveLaunchReceiver
import app.viewmodel.EventObserver

class PaymentFragment : CustomPaymentFragment() {

    /**
     * Builds the activity-scoped MainActivityViewModel exposed as backHandler.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Wrapped in AssistedViewModelFactory to create this fragment's own PaymentViewModel.
     */
    @Inject
    lateinit var ViewModelFactory: KycPresenterFactory
    private lateinit var viewDataBinding: PaymentFragBinding
    private var positiveLaunchReceiver: PositiveLaunchReceiver? = null

    /**
     * Holds the navigation arguments; its transaction seeds the view model and is what both advert
     * navigations carry.
     */
    private val transactionViewModel: PaymentFragmentArgs by navArgs()

    override val viewModel by viewModels<PaymentViewModel> {
        AssistedViewModelFactory(ViewModelFactory, this)
    }

    override val backHandler by activityViewModels<MainActivityViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        PaymentFragBinding.inflate(inflater, container, false).apply {

            paymentViewModel = viewModel
            mainViewModel = backHandler

            viewDataBinding = this
            lifecycleOwner = viewLifecycleOwner
        }

        // Runs on every view creation, so a recreated view hands the same argument transaction to
        // the view model again.
        viewModel.updateTransaction(transactionViewModel.transaction)

        // Each deep-link event counts as a successful result, and any missing query parameter
        // becomes an empty string. For example, ?amount=10&status=OK yields amount "10" and status
        // "OK", with ts, extid and e2eid as "".
        backHandler.deepLink.observe(viewLifecycleOwner, EventObserver { uri ->

            val amount = uri.getQueryParameter("amount") ?: ""
            val ts = uri.getQueryParameter("ts") ?: ""
            val extId = uri.getQueryParameter("extid") ?: ""
            val e2eId = uri.getQueryParameter("e2eid") ?: ""
            val status = uri.getQueryParameter("status") ?: ""

            val returnMap = mapOf(
                "amount" to amount,
                "ts" to ts,
                "extid" to extId,
                "e2eid" to e2eId,
                "status" to status
            )
            onResult(true, returnMap)
        })

        return viewDataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is given this fragment and is registered against the activity, so onDestroy
        // unregisters it through the activity as well.
        positiveLaunchReceiver = PositiveLaunchReceiver(this).also { it.register(requireActivity()) }
    }

    override fun onDestroy() {
        super.onDestroy()
        positiveLaunchReceiver?.let {
            requireActivity().unregisterReceiver(it)
        }
    }

    override fun onBackRequested() {
        // Back requests cancel the transaction through the view model; this method does not
        // navigate itself.
        viewModel.cancelTransaction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)

        observeState()
    }

    override fun onReady() {
        super.onReady()

        // The cast makes the activity a ScreenControl for all three calls: the toolbar is shown,
        // the drawer is disabled and fullscreen is turned off.
        requireActivity().let {
            (it as ScreenControl).setToolbarVisible(true)
            it.setDrawerEnabled(false)
            it.applyFullscreen(false)
        }
    }

    override fun observeState() {
        super.observeState()

        // Navigates with the argument transaction, not with any value carried by the event.
        viewModel.transactionResult.observe(
            viewLifecycleOwner,
            EventObserver {

                findNavController().navigate(
                    PaymentFragmentDirections.actionToAdvertFragment(
                        transactionViewModel.transaction
                    )
                )
            }
        )

        viewModel.transactionEvents.observe(
            viewLifecycleOwner,
            EventObserver { transaction ->

                val handleRequest =
                    (requireActivity() as EcrResultHandler).onTransactionCreated(transaction)
                if (handleRequest) {
                    findNavController().navigate(
                        PaymentFragmentDirections.actionToAdvertFragment(
                            transactionViewModel.transaction
                        )
                    )
                }
            }
        )

        viewModel.languageEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Opens the language picker with a close button and without changing the
                // application language.
                findNavController().navigate(
                    PaymentFragmentDirections.actionToLanguageFragment(
                        true,
                        false
                    )
                )
            }
        )

        // A null amount is ignored and leaves the warning as it was; this observer only ever makes
        // the layout visible.
        viewModel.refundAmount.observe(viewLifecycleOwner) { amount ->
            amount ?: return@observe

            viewDataBinding.paymentTooLowLayout.visibility = View.VISIBLE

            // The amount, formatted with currency in the language from backHandler, fills the
            // format placeholder of payment_too_low_text.
            viewDataBinding.paymentTooLowText.text = resources.getString(R.string.payment_too_low_text).run {
                format(amount.Formatter().format(backHandler.getLang(), withCurrency = true))
            }
        }
    }

    override fun onResult(success: Boolean, data: Map<String, String>) {
        super.onResult(success, data)
        // Deep-link results and any other result reaching this override go to the view model after
        // the parent's handling.
        viewModel.localExternalResultReceived(success, data)
    }
}
