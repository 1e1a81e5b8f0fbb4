package si.raldetor.pos.android.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.viewmodel.EventObserver
import app.ui.binding.RefundFragBinding
import di.RefundPresenterFactory
import di.RefundSavedStateFactory
import javax.inject.Inject
import refunds.RefundFragmentArgs
import refunds.RefundViewModel
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.util.CustomDaggerFragment

class RefundFragment : CustomDaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var ViewModelFactory: RefundPresenterFactory

    /**
     * Scoped to this fragment and built from the injected presenter factory, with this fragment
     * passed as the owner.
     */
    override val viewModel: RefundViewModel by viewModels {
        RefundSavedStateFactory(ViewModelFactory, this)
    }

    /**
     * Shared with the host activity, so it outlives this fragment and is created with the general
     * injected factory.
     */
    override val backHandler: MainActivityViewModel by activityViewModels { viewModelFactory }
    private lateinit var viewDataBinding: RefundFragBinding
    private val args: RefundFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = RefundFragBinding.inflate(inflater, container, false)
        viewDataBinding.setViewModel(viewModel)
        // Bindings follow the view's lifecycle, so they stop updating once the view is destroyed
        // even if the fragment stays on the back stack.
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)
        // Runs every time the view is recreated, so the argument transaction is pushed into the
        // view model again each time.
        viewModel.updateTransaction(args.transaction)
        return viewDataBinding.getRoot()
    }

    override fun onBackRequested() {
        viewModel.navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setupView(
            view,
            viewModel
        )
    }

    override fun onReady() {
        super.onReady()
        // The host activity must implement ScreenControl, or this cast throws.
        val activity: ScreenControl = requireActivity() as ScreenControl
        activity.setToolbarVisible(false)
        activity.applyFullscreen(false)
        activity.setDrawerEnabled(false)
    }

    override fun observeState() {
        super.observeState()
        viewModel.refundSelected.observe(
            viewLifecycleOwner,
            EventObserver { transaction: Transaction ->
                val action: NavDirections = RefundFragmentDirections.actionRefundToStatus(
                    transaction.transactionId!!
                )
                findNavController().navigate(action)
            }
        )
        viewModel.navigationRequested.observe(
            viewLifecycleOwner,
            EventObserver { transaction: Transaction ->
                val activity: EcrResultHandler = requireActivity() as EcrResultHandler
                // Leaves this screen only when the activity reports it handled the transaction.
                if (activity.onTransactionCreated(transaction)) {
                    goBack()
                }
            }
        )
    }

    override fun onResult(
        successful: Boolean,
        data: Map<String, String>
    ) {
        super.onResult(successful, data)
        viewModel.handleResult(successful, data)
    }
}
