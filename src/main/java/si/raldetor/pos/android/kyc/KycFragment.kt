package si.raldetor.pos.android.kyc

import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.KycFragmentBindingBase
import di.KycPresenterFactory
import javax.inject.Inject
import kyc.KycFragmentArgs
import app.kyc.KycViewModel
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.payment.CustomPaymentFragment
import app.viewmodel.EventObserver

internal class KycFragment : CustomPaymentFragment() {

	@Inject lateinit var viewModelFactory: ViewModelProvider.Factory
	@Inject lateinit var kycRouter: KycPresenterFactory

	private lateinit var viewDataBinding: KycFragmentBindingBase

	private val args: KycFragmentArgs by navArgs()
	private val kycViewModel: KycViewModel by viewModels { viewModelFactory }

	private val pageViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

	override val backHandler: MainActivityViewModel get() = pageViewModel

	override val viewModel: KycViewModel get() = kycViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		viewDataBinding =
			KycFragmentBindingBase.inflate(inflater, container, false).apply {
				kycViewModel = viewModel
				paymentViewModel = backHandler
			}
		// Ties LiveData bindings to the view lifecycle so they stop when the view is destroyed.
		viewDataBinding.lifecycleOwner = viewLifecycleOwner

		// Runs on every view creation and pushes the navigation argument into the view model.
		viewModel.updateTransaction(args.transaction)
		return viewDataBinding.root
	}

	override fun onBackRequested() {
		viewModel.cancelTransaction()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView(view, viewModel)
		// Observers use viewLifecycleOwner, so they are registered again for each new view.
		observeState()
	}

	override fun observeState() {
		super.observeState()
		viewModel.run {
			transactionEvents.observe(viewLifecycleOwner, EventObserver<Transaction> {
				requireActivity().let { activity ->
					if ((activity as EcrResultHandler).onTransactionCreated(it)) {
						findNavController().navigate(KycFragmentDirections.toKycResult(it))
					}
				}
			})
			retryEvents.observe(viewLifecycleOwner, EventObserver<Transaction> {
				findNavController().navigate(
					KycFragmentDirections.toKycRetry(transaction = it, remoteTransactionId = args.remoteTransactionId)
				)
			})
			cancelEvents.observe(viewLifecycleOwner, EventObserver<Unit> {
				findNavController().navigate(KycFragmentDirections.toKycError(isCancelled = true, false))
			})
		}
	}

	override fun onTransactionIdReceived(remoteTransId: String) {
		super.onTransactionIdReceived(remoteTransId)
		// Receiving a remote transaction id on this screen always cancels the current transaction
		// after the inherited handling.
		viewModel.cancelTransaction()
	}
}
