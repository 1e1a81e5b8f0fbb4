package si.raldetor.pos.android.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.PaymentMethodsFragBinding
import java.util.Collections
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import paymentmethods.PaymentMethodsAdapter
import paymentmethods.PaymentMethodsFragmentArgs
import paymentmethods.PaymentMethodsViewModel
import paymentmethods.SpacingItemDecoration
import app.provider.PaymentProvider.PaymentProviderGroup
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.payment.CustomPaymentFragment
import viewmodel.LambdaObserver
import viewmodel.observeOnce

class PaymentMethodsFragment : CustomPaymentFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args: PaymentMethodsFragmentArgs by navArgs()
    override val viewModel: PaymentMethodsViewModel by viewModels { viewModelFactory }
    override val backHandler: MainActivityViewModel by activityViewModels { viewModelFactory }

    private lateinit var viewDataBinding: PaymentMethodsFragBinding

    /**
     * Back ends the transaction instead of just popping this screen.
     */
    override fun onBackRequested() = viewModel.finishTransaction()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = PaymentMethodsFragBinding.inflate(inflater, container, false).also {
            it.setListener(viewModel)
            it.setPaymentMethods(backHandler)
        }
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        // Passes the navigation-argument transaction to the view model each time the view is
        // created.
        viewModel.updateTransaction(args.transaction)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
        observeMethods()
    }


    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).also {
            it.setToolbarVisible(true)
            // Third-party transactions get no toolbar back button.
            it.setDrawerEnabled(!args.isThirdParty)
            it.applyFullscreen(false)
        }
    }

    override fun observeState() {
        super.observeState()
        viewModel.paymentRequests.observe(viewLifecycleOwner, LambdaObserver { transaction ->
            val action =
                PaymentMethodsFragmentDirections.ActionFactory.toPaymentAction(transaction, args.isThirdParty)
            findNavController().navigate(action)
        })
        viewModel.cryptoTransaction.observe(viewLifecycleOwner, LambdaObserver { transaction ->
            val action =
                PaymentMethodsFragmentDirections.ActionFactory.toWalletAction(transaction, args.isThirdParty)
            findNavController().navigate(action)
        })
        viewModel.smartGiftyTransaction.observe(viewLifecycleOwner, LambdaObserver { transaction ->
            val action =
                PaymentMethodsFragmentDirections.ActionFactory.couponAction(transaction, args.isThirdParty)
            findNavController().navigate(action)
        })
        viewModel.activityRequests.observe(viewLifecycleOwner, LambdaObserver {
            // The activity decides whether it handled the transaction. Leaving this screen only
            // happens when it returns true.
            val goBack = (activity as EcrResultHandler).onTransactionCreated(it)
            if (goBack) {
                goBack()
            }
        })
        viewModel.languageRequests.observe(viewLifecycleOwner, LambdaObserver {
            val action =
                PaymentMethodsFragmentDirections.ActionFactory.languageAction(true, false)
            findNavController().navigate(action)
        })
    }

    private fun observeMethods() {
        viewModel.paymentMethods.observeOnce(viewLifecycleOwner) { methods ->
            showPaymentMethods(methods)
        }
    }

    override fun onTransactionIdReceived(remoteTransId: String) {
        super.onTransactionIdReceived(remoteTransId)
        // Receiving the remote transaction id also ends the transaction here.
        viewModel.finishTransaction()
    }

    private fun showPaymentMethods(mMethods: MutableList<PaymentMethod>) {
        // More than four methods switch to two columns. For example, five methods use two columns
        // and four use one. The adapter and spacing also receive this flag.
        val moreColumns = mMethods.size > 4
        val layoutManager: StaggeredGridLayoutManager
        val decoration: SpacingItemDecoration
        if (moreColumns) {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            decoration = SpacingItemDecoration(requireContext(), moreColumns)
        } else {
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            decoration = SpacingItemDecoration(requireContext(), moreColumns)
        }
        viewDataBinding.paymentMethodsGrid.also {
            // Drops the decoration left by an earlier call so spacing does not stack. Only
            // position 0 is removed, so this assumes at most one decoration.
            if (it.itemDecorationCount != 0) {
                it.removeItemDecorationAt(0)
            }
            it.addItemDecoration(decoration)
            it.setHasFixedSize(true)
            it.layoutManager = layoutManager
        }
        // Move the first method of a grouped provider to the top of the list
        var index = -1
        // return@forEachIndexed only ends the current lambda call, so iteration continues. The
        // index == -1 check is what keeps the first matching position rather than the last.
        mMethods.forEachIndexed { i, paymentMethod ->
            if (index == -1 && PaymentProviderGroup.providers()
                    .contains(paymentMethod.provider)
            ) {
                index = i
                return@forEachIndexed
            }
        }
        if (index != -1) {
            // Reorders the list in place by exchanging two entries. For [A, B, G] where only G's
            // provider is grouped, index is 2 and the result is [G, B, A]. When the match is
            // already at 0, the swap changes nothing.
            Collections.swap(mMethods, 0, index)
        }
        val mAdapter = PaymentMethodsAdapter(viewModel, moreColumns)
        mAdapter.submitList(mMethods)
        viewDataBinding.paymentMethodsGrid.adapter = mAdapter
    }

}
