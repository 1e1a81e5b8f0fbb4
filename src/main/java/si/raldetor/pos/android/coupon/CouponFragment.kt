/*
 * Runs the coupon payment screen for a Transaction passed in through navigation arguments. The
 * transaction goes into CouponViewModel as the view is created, and the code field upper-cases
 * what is typed. observeState adds three event observers to the base class's own, and each leads
 * to a different screen. A coupon result opens the status screen with the transaction id, a print
 * result opens payment methods, and a language event opens the language picker. Unlike the contact
 * screen, onReady turns fullscreen off and hides the toolbar.
 */
package si.raldetor.pos.android.coupon

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.coupon.CouponFragmentArgs
import app.coupon.CouponViewModel
import app.viewmodel.EventObserver
import app.ui.binding.CouponFragBinding
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.util.CustomBarcodePaymentFragment

class CouponFragment : CustomBarcodePaymentFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reads the fragment's arguments lazily, so it is first resolved when onCreateView uses it.
     */
    private val navArgs: CouponFragmentArgs by navArgs()

    private val couponViewModel: CouponViewModel by viewModels {
        viewModelFactory
    }

    private val sharedViewModel: MainActivityViewModel by activityViewModels {
        viewModelFactory
    }

    private lateinit var viewDataBinding: CouponFragBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CouponFragBinding.inflate(inflater, container, false).apply {
            paymentModel = this@CouponFragment.couponViewModel
            // The layout's couponModel is the activity-shared MainActivityViewModel, not the coupon view
            // model.
            couponModel = sharedViewModel
        }
        viewDataBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        // AllCaps turns typed input such as "ab12" into "AB12".
        binding.codeInput.filters = arrayOf(InputFilter.AllCaps())
        // Runs on every onCreateView, so a recreated view sends the same transaction to the view
        // model again.
        couponViewModel.updateTransaction(navArgs.transaction)
        return viewDataBinding.root
    }

    override val backHandler: MainActivityViewModel get() {
        return sharedViewModel
    }

    override val viewModel: CouponViewModel get() {
        return couponViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).run {
            setDrawerEnabled(true)
            applyFullscreen(false)
            setToolbarVisible(false)
        }
    }

    override fun observeState() {
        super.observeState()
        // The observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed.
        couponViewModel.couponResult.observe(viewLifecycleOwner, EventObserver<Transaction> {
            // The !! throws NullPointerException if the resulting transaction has no id.
            val transactionId = it.transactionId!!
            findNavController().navigate(CouponFragmentDirections.toStatusFragment(transactionId))
        })
        couponViewModel.printResult.observe(viewLifecycleOwner, EventObserver<Transaction> {
            // The whole transaction is passed on with isThirdParty set to true.
            findNavController().navigate(CouponFragmentDirections.toPaymentMethodsFragment(it, true))
        })
        couponViewModel.languageEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            // Passes showCloseButton true and setApplicationLanguage false, the reverse of the
            // data class defaults.
            findNavController().navigate(CouponFragmentDirections.toLanguageFragment(true, false))
        })
    }
}
