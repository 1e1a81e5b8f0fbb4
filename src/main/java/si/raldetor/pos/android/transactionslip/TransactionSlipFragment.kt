package si.raldetor.pos.android.transactionslip

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TransactionSlipFragBinding
import net.jalvovia.Logger
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import paymentmethods.SpacingItemDecoration
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.util.CustomDaggerFragment
import app.transactions.TransactionAdapter
import app.transactions.TransactionSlipViewModel
import viewmodel.FunctionObserver
import javax.inject.Inject

class TransactionSlipFragment : CustomDaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel by viewModels<TransactionSlipViewModel> { viewModelFactory }

    override val backHandler by activityViewModels<MainActivityViewModel> { viewModelFactory }


    private lateinit var viewDataBinding: TransactionSlipFragBinding
    private lateinit var listAdapter: TransactionAdapter

    // region LifeCycle

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        viewDataBinding = TransactionSlipFragBinding.inflate(inflater, container, false)
        viewDataBinding.vm = viewModel
        // Lets bound views follow LiveData only while the view exists, not for the fragment's
        // whole life.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        val linearLayoutManager = LinearLayoutManager(activity)

        viewDataBinding.transactionList.run {
            addItemDecoration(SpacingItemDecoration(requireContext(),  false))
            // The list's size does not depend on its contents, so item changes skip a full
            // relayout.
            setHasFixedSize(true) // Perf
            setLayoutManager(linearLayoutManager) // Set layout manager to position the items

        }

        return viewDataBinding.root
    }

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeState()
        setupView(view, viewModel)
        setupRecyclerView()
    }

    override fun onReady() {
        super.onReady()

        (requireActivity() as ScreenControl).run {
            setToolbarVisible(true)
            setDrawerEnabled(true)
            applyFullscreen(true)
        }
    }

    // region LiveData

    override fun observeState() {
        super.observeState()

        // A slip event does not print at once. The user is first asked whether to print the
        // original or a copy.
        viewModel.slipEvents.observe(viewLifecycleOwner, FunctionObserver<Transaction> { transaction ->
            openSlipDialog(this, transaction)
        })
    }

    //endregion

    private fun setupRecyclerView() {
        // vm is assigned in onCreateView, so it is normally set here. If it is null, only a log
        // line is written and listAdapter stays uninitialized.
        viewDataBinding.vm?.let { viewModel ->
            listAdapter = TransactionAdapter(backHandler, viewModel)
            viewDataBinding.transactionList.adapter = listAdapter
        } ?: Logger.log { "ViewModel not initialized when attempting to set up adapter." }
    }

    /**
     * Open a disambiguation dialog on slip event
     */
    private fun showSlipTypeDialog(transaction: Transaction) {

        AlertDialog.Builder(requireContext(), R.style.CustomAlertDialogTheme)
            .setTitle(R.string.slip_type)
            .setMessage(R.string.select_slip_type)
            .setPositiveButton(R.string.original) { dialogInterface, i -> onOriginalSelected(this, transaction, dialogInterface, i) }
            .setNegativeButton(R.string.copy) { dialogInterface, i -> onCopySelected(this, transaction, dialogInterface, i) }
            .create()
            .show()

    }

    private fun onOriginalSelected(fragment: TransactionSlipFragment, transaction: Transaction, dialogInterface: DialogInterface, i: Int) {
        // false marks the original slip.
        fragment.viewModel.printSlip(transaction, false)
    }

    private fun onCopySelected(fragment: TransactionSlipFragment, transaction: Transaction, dialogInterface: DialogInterface, i: Int) {
        // true marks the slip as a copy.
        fragment.viewModel.printSlip(transaction, true)
    }

    private fun openSlipDialog(fragment: TransactionSlipFragment, transaction: Transaction) {
        fragment.showSlipTypeDialog(transaction)
    }



}
