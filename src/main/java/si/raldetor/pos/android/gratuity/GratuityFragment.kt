package si.raldetor.pos.android.gratuity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gratuity.GratuityAdapter
import app.gratuity.GratuityFragmentArgs
import app.gratuity.GratuityViewModel
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import app.ui.binding.GratuityBinding
import app.viewmodel.EventObserver
import viewmodel.observeOnce
import si.raldetor.pos.android.domain.model.GratuityOption
import si.raldetor.pos.android.payment.CustomPaymentFragment

class GratuityFragment: CustomPaymentFragment() {
    private lateinit var viewDataBinding: GratuityBinding

    /**
     * Holds the navigation arguments, not a ViewModel; reads the transaction and isThirdParty flag
     * passed to this screen.
     */
    private val gratuityViewModel: GratuityFragmentArgs by navArgs()

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val paymentViewModel by viewModels<GratuityViewModel> { viewModelFactory }
    /**
     * Activity-scoped, so the same MainActivityViewModel instance is shared with the host activity and
     * other fragments.
     */
    private val tipViewModel by activityViewModels<MainActivityViewModel> { viewModelFactory }

    override val viewModel: GratuityViewModel
        get() = paymentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = GratuityBinding.inflate(inflater, container, false).apply {
            setGratuityModel(this@GratuityFragment.viewModel)
            setLanguageModel(backHandler)
        }

        // Without a lifecycle owner, LiveData-backed binding expressions would not update.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // Runs on every view creation, re-sending the argument transaction to the view model.
        viewModel.updateTransaction(gratuityViewModel.transaction)

        return viewDataBinding.root
    }

    override val backHandler: MainActivityViewModel
        get() = tipViewModel

    override fun onBackRequested() {
        viewModel.cancelTransaction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<CustomPaymentFragment>.onViewCreated(view, savedInstanceState)

        setupView(view, viewModel)

        observeState()
        observeOptions()
    }

    override fun onReady() {
        super.onReady()

        val activity = requireActivity() as ScreenControl
        activity.setToolbarVisible(true)
        // Third-party flows get no back button.
        activity.setDrawerEnabled(!gratuityViewModel.isThirdParty)
        activity.applyFullscreen(false)
        requireActivity().invalidateOptionsMenu()
    }

    override fun observeState() {
        super.observeState()

        val viewModel = viewModel
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                GratuityFragmentDirections.toPaymentMethods(it, gratuityViewModel.isThirdParty)
            )
        })
        viewModel.customAmountEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                GratuityFragmentDirections.toGratuityAmount(it, gratuityViewModel.isThirdParty))
        })
        viewModel.transactionEvents.observe(viewLifecycleOwner, EventObserver {
            // The host activity must implement EcrResultHandler, or this cast throws. goBack
            // runs only when handleTransaction returns true.
            if ((activity as EcrResultHandler).onTransactionCreated(it)) {
                goBack()
            }
        })
        viewModel.languageEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                GratuityFragmentDirections.toLanguage(showCloseButton = true, setApplicationLanguage = false))
        })
    }

    private fun observeOptions() {
        // showOptions adds a touch listener on every call, so the list is set up from a single
        // emission.
        viewModel.gratuityOptions.observeOnce(viewLifecycleOwner) {
            showOptions(it)
        }
    }

    private fun showOptions(options: List<GratuityOption>) {
        // A one-span vertical grid behaves as a single-column list.
        viewDataBinding.gratuityList.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // Keep touches away from the items while the list is being dragged
        viewDataBinding.gratuityList.addOnItemTouchListener(object: RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning true consumes events while dragging; in any other scroll state they
                // reach the items.
                return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
            }
        })
        val adapter = GratuityAdapter(viewModel, backHandler)
        adapter.submitList(options)
        viewDataBinding.gratuityList.adapter = adapter
    }

    override fun onTransactionIdReceived(remoteTransId: String) {
        super.onTransactionIdReceived(remoteTransId)
        // The base handling runs first, then the local transaction is cancelled.
        viewModel.cancelTransaction()
    }
}
