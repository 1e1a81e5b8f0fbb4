/*
 * Screen where a code is typed and its status looked up. It inflates a data-bound layout, binds a
 * fragment-scoped CouponStatusViewModel and an activity-scoped MainActivityViewModel into it, and
 * passes the payment method from the navigation arguments to the view model. Setup then continues
 * through the base class in onViewCreated, and each result event hides the soft keyboard.
 */
package si.raldetor.pos.android.couponstatus

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.binding.CouponStatusFragBinding
import couponstatus.CouponStatusFragmentArgs
import couponstatus.CouponStatusViewModel
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import si.raldetor.pos.android.util.CustomBarcodePaymentFragment
import app.viewmodel.EventObserver

class CouponStatusFragment : CustomBarcodePaymentFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewDataBinding: CouponStatusFragBinding

    /**
     * Holds navigation arguments, not a view model; only paymentMethodId is read from it.
     */
    private val statusViewModel by navArgs<CouponStatusFragmentArgs>()
    private val paymentViewModel: CouponStatusViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; the layout receives it as couponModel through backHandler.
     */
    private val couponViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = CouponStatusFragBinding.inflate(inflater, container, false).apply {
            // Resolves through the viewModel getter to the fragment-scoped view model, so
            // viewModelFactory must be injected before onCreateView runs.
            statusModel = this@CouponStatusFragment.viewModel
            couponModel = backHandler
        }.also {
            // Ties LiveData bindings to the view lifecycle so they stop updating once the view is
            // destroyed.
            it.lifecycleOwner = this@CouponStatusFragment.viewLifecycleOwner
            it.codeInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every edit clears the balance, so a balance fetched for an earlier code is
                    // not left beside a new one.
                    viewModel.clearBalance()
                }
            })
            // Replaces any filters set in the layout; typing "ab12" shows "AB12".
            it.codeInput.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        }
        // Runs each time the view is created, so the view model is given the argument again after
        // the view is recreated.
        viewModel.setPaymentMethod(statusViewModel.paymentMethodId)
        return viewDataBinding.root
    }

    override val viewModel: CouponStatusViewModel
        get() = paymentViewModel

    override val backHandler: MainActivityViewModel
        get() = couponViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).apply {
            applyFullscreen(true)
            setToolbarVisible(true)
            setDrawerEnabled(true)
        }
    }

    override fun observeState() {
        super.observeState()
        // hide the soft keyboard whenever a result arrives
        viewModel.result.observe(viewLifecycleOwner, EventObserver {
            val imm = this@CouponStatusFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this@CouponStatusFragment.requireView().windowToken, 0)
        })
    }
}
