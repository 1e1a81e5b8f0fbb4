package si.raldetor.pos.android.walletselector

import activity.ScreenControl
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
import javax.inject.Inject
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.payment.CustomPaymentFragment
import util.CustomPaymentViewModel
import app.viewmodel.EventObserver
import app.ui.binding.WalletSelectorBinding
import app.wallet.WalletSelectorFragmentArgs
import app.wallet.WalletSelectorViewModel

class WalletSelectorFragment : CustomPaymentFragment<WalletSelectorViewModel, WalletSelectorBinding>() {
    /**
     * The factory is injected after construction, and this lazy delegate reads it only on first
     * access, so the view model must not be touched before injection.
     */
    override val viewModel: WalletSelectorViewModel by viewModels { viewModelFactory }
    private val args: WalletSelectorFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewDataBinding: WalletSelectorBinding

    /**
     * Scoped to the hosting activity, so this instance is shared with other fragments of that
     * activity, unlike the fragment-scoped viewModel.
     */
    private val transactionViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override val backHandler: MainActivityViewModel
        get() = transactionViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner lets LiveData bindings stop when the view is destroyed, even
        // while the fragment stays on the back stack.
        viewDataBinding = WalletSelectorBinding.inflate(inflater, container, false).apply {
            viewModel = this@WalletSelectorFragment.viewModel
            languageModel = backHandler
            lifecycleOwner = viewLifecycleOwner
        }
        // Runs on every view creation, so returning from the back stack pushes the argument
        // transaction into the view model again.
        viewModel.updateTransaction(args.transaction)
        return viewDataBinding.root
    }

    override fun onBackRequested() {
        viewModel.closePayment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        // Throws ClassCastException if the host activity does not implement ScreenControl.
        with(requireActivity() as ScreenControl) {
            setToolbarVisible(true)
            setDrawerEnabled(false)
            applyFullscreen(false)
        }
    }

    override fun observeState() {
        super.observeState()
        with(viewModel) {
            languageSelectionEvent().observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(WalletSelectorDirections.toLanguage(true, false))
            })
            paymentStartEvent().observe(viewLifecycleOwner, EventObserver { transaction ->
                val direction = if (transaction.status == Transaction.Status.KYC_PROCESSING) {
                    WalletSelectorDirections.toKyc(transaction, args.thirdParty)
                } else {
                    WalletSelectorDirections.toPayment(transaction, args.thirdParty)
                }
                findNavController().navigate(direction)
            })
            transactionResultEvent().observe(viewLifecycleOwner, EventObserver { transaction ->
                if ((requireActivity() as EcrResultHandler).onTransactionCreated(transaction))
                    goBack()
            })
            networkSelectionEvent().observe(viewLifecycleOwner, EventObserver {
                // LNX payments go through a network warning before the network selection
                val direction = if (isLnxCurrency(args.transaction)) {
                    WalletSelectorDirections.toNetworkWarning(args.transaction, args.thirdParty)
                } else {
                    WalletSelectorDirections.toNetworkSelector(args.transaction, args.thirdParty)
                }
                findNavController().navigate(direction)
            })
        }
    }

    override fun onTransactionIdReceived(remoteTransId: String) {
        // The parent handling runs before the payment is closed.
        super.onTransactionIdReceived(remoteTransId)
        (viewModel as CustomPaymentViewModel).closePayment()
    }

    /**
     * Case-sensitive exact match; a missing currency entry gives null and so false.
     */
    fun isLnxCurrency(transaction: Transaction): Boolean =
        transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY] == "LNX"
}
