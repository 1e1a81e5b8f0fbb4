/*
 * Runs the amount-entry screen. It binds the layout to a screen-local AmountViewModel and to the
 * activity-wide MainActivityViewModel. It starts the screen model with the shared model's merchant
 * and language. It then answers the screen model's events in one of two ways: it navigates to the
 * gratuity screen with the created transaction, or it shows a dialog for picking an operator.
 */
package si.raldetor.pos.android.amount

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import app.ui.binding.AmountBinding
import amount.AmountViewModel
import app.viewmodel.EventObserver
import si.raldetor.pos.android.R
import si.raldetor.pos.android.util.CustomDaggerFragment

class AmountFragment : CustomDaggerFragment() {
    /**
     * This model is scoped to this fragment, while backHandler is scoped to the activity, so the
     * same instance goes to any fragment that asks the same activity for it.
     */
    override val viewModel: AmountViewModel by viewModels { viewModelFactory }
    override val backHandler: MainActivityViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewDataBinding: AmountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The keypad is bound to the screen model and the rest of the layout to the shared model;
        // with viewLifecycleOwner set, the LiveData bindings follow the view's lifetime rather
        // than the fragment's.
        viewDataBinding = AmountBinding.inflate(inflater, container, false).apply {
            setKeyboardViewModel(this@AmountFragment.viewModel)
            setViewModel(this@AmountFragment.backHandler)
            lifecycleOwner = viewLifecycleOwner
        }

        // Both values must already be set on the shared model; if the merchant or language is
        // missing, the !! throws a NullPointerException while the view is being created.
        val merchant = backHandler.merchantData.value!!
        val language = backHandler.languageMediator.value!!.code
        viewModel.start(merchant, language)

        return viewDataBinding.root
    }

    override fun onBackRequested() {
        // While the entered amount is empty, the request stops here and the base back handling in
        // super never runs.
        if (viewModel.isEmpty.value!!) return
        super.onBackRequested()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).apply {
            setToolbarVisible(true)
            setDrawerEnabled(true)
            applyFullscreen(true)
            requireActivity().invalidateOptionsMenu()
        }
    }

    override fun observeState() {
        super.observeState()
        viewModel.transaction.observe(viewLifecycleOwner, EventObserver { transaction ->
            val action = AmountFragmentDirections.create(transaction)
            findNavController().navigate(action)
        })

        viewModel.gratuityOperators.observe(viewLifecycleOwner, EventObserver { operators ->
            showOperators(operators)
        })
    }

    private fun showOperators(operators: List<String>) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.select_operator))

        // The dialog's index i maps back to the right operator because the items array is built
        // from the same list in the same order.
        builder.setItems(operators.toTypedArray()) { _: DialogInterface, i: Int ->
            viewModel.selectOperator(operators[i])
        }
        builder.create().show()
    }
}
