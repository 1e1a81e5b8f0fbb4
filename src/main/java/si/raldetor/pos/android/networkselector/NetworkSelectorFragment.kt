package si.raldetor.pos.android.networkselector

import androidx.navigation.NavArgsLazy
import K4.NetworkSelectorFragmentArgs
import K4.NetworkSelectorViewModel
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import app.ui.binding.NetworkSelectorFragmentBinding
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.EventObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import si.raldetor.pos.android.payment.CustomPaymentFragment

/**
 * Screen where a network is picked for a transaction. Back presses and a received remote
 * transaction id both cancel the transaction.
 */
class NetworkSelectorFragment : CustomPaymentFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	private lateinit var viewDataBinding: NetworkSelectorFragmentBinding

	/**
	 * Typed navigation arguments for this screen. Reading them throws IllegalStateException if the
	 * fragment was created without an arguments bundle.
	 */
	private val selectorViewModelLazy: NavArgsLazy<NetworkSelectorFragmentArgs> =
		NavArgsLazy(NetworkSelectorFragmentArgs::class) {
			this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
		}
	/**
	 * Scoped to this fragment's own store, so it is cleared together with the fragment. The
	 * injected factory must be set before first access.
	 */
	private val paymentViewModelLazy: Lazy<NetworkSelectorViewModel> = createViewModelLazy(
		NetworkSelectorViewModel::class,
		storeProducer = { viewModelStore },
		extrasProducer = { (this as? HasDefaultViewModelProviderFactory)
			?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
		factoryProducer = { viewModelFactory }
	)
	/**
	 * Scoped to the activity's store, so the same instance is shared with the activity and other
	 * fragments. It must not be read before the fragment is attached.
	 */
	private val networkViewModelLazy: Lazy<MainActivityViewModel> = createViewModelLazy(
		MainActivityViewModel::class,
		storeProducer = { requireActivity().viewModelStore },
		extrasProducer = { requireActivity().defaultViewModelCreationExtras },
		factoryProducer = { viewModelFactory }
	)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = NetworkSelectorFragmentBinding.inflate(inflater, container, false).apply {
			// The layout gets both models: the screen model as selectorViewModel and the
			// activity-scoped one as viewModel.
			this.selectorViewModel = this@NetworkSelectorFragment.viewModel
			this.viewModel = backHandler
		}
		viewDataBinding = binding
		// Binds LiveData in the layout to the view lifecycle, so updates stop when the view is
		// destroyed even if the fragment survives.
		binding.lifecycleOwner = this@NetworkSelectorFragment.viewLifecycleOwner
		// Runs on every view creation, so the transaction from the arguments is handed to the
		// model again after the view is recreated.
		viewModel.setTransaction(selectorViewModelLazy.value.transaction)
		return binding.root
	}

	override val backHandler: MainActivityViewModel get() = networkViewModelLazy.value
	override fun onBackRequested() = viewModel.cancelTransaction()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView(view, viewModel)
		observeState()
	}
	override fun onReady() {
		super.onReady()
		// Throws ClassCastException if the host activity is not an ScreenControl.
		val activityController = requireActivity() as ScreenControl
		activityController.applyFullscreen(true)
		activityController.setDrawerEnabled(false)
		activityController.setToolbarVisible(false)
	}

	override val viewModel: NetworkSelectorViewModel get() = paymentViewModelLazy.value

	override fun observeState() {
		super.observeState()
		viewModel.languageRequest.observe(viewLifecycleOwner, EventObserver {
			findNavController().navigate(
				NetworkSelectorDestinations.actionToLanguage(true, false)
			)
		})
		viewModel.networkWarning.observe(viewLifecycleOwner, EventObserver { transaction ->
			findNavController().navigate(
				NetworkSelectorDestinations.actionToNetworkWarning(
					transaction,
					selectorViewModelLazy.value.isThirdParty
				)
			)
		})
		viewModel.transactionCompleted.observe(viewLifecycleOwner, EventObserver { transaction ->
			val activityController = requireActivity() as EcrResultHandler
			// Leaves the screen only when the controller reports it handled the completion.
			if (activityController.onTransactionCreated(transaction)) goBack()
		})
	}

	/**
	 * Once the remote id arrives, base handling runs first and then the local transaction is
	 * cancelled.
	 */
	override fun onTransactionIdReceived(remoteTransId: String) {
		super.onTransactionIdReceived(remoteTransId)
		(viewModel as CustomPaymentViewModel).cancelTransaction()
	}
}
