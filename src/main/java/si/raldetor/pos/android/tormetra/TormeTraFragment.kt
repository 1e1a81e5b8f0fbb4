/*
 * Shows the ways to void a transaction as a list backed by TormeTraViewModel, and reacts to the
 * one-shot events it emits. onCreateView binds the view model, registers a PositiveLaunchReceiver
 * and starts the model with the nav-arg transaction and the current PIN attempt state.
 * onViewCreated then subscribes to events and builds the adapter, which needs the binding created
 * earlier. Cash void results, void requests and transaction events go to the host activity as an
 * EcrResultHandler, and the fragment goes back when the activity accepts them. Non-cash results
 * open the status screen, and PIN requests open the PIN screen. External results arriving through
 * onResult are passed on to the view model.
 */
package si.raldetor.pos.android.tormetra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TormeTraFragBinding
import paymentmethods.SpacingItemDecoration
import di.DaggerViewModelFactory
import app.di.PresenterFactory
import app.viewmodel.EventObserver
import net.jalvovia.Logger
import app.provider.PaymentProvider
import pin.nav.PinAttemptState
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import si.raldetor.pos.android.receiver.PositiveLaunchReceiver
import si.raldetor.pos.android.util.CustomDaggerFragment
import app.tormetra.TransactionAdapter
import app.tormetra.TormeTraFragmentArgs
import app.tormetra.TormeTraViewModel

/**
 * Lists the methods for voiding a transaction and hands the outcome of a void
 * either to the hosting activity or to the next screen.
 */
class TormeTraFragment : CustomDaggerFragment()
{

    /**
     * Despite the name, this holds the navigation arguments: the transaction to void and the
     * thirdParty flag.
     */
    private val sharedViewModel: TormeTraFragmentArgs by navArgs()


    /**
     * This factory is used for the two activity-scoped view models. It must be assigned before
     * either of them is first read, or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This factory feeds DaggerViewModelFactory for the fragment-scoped TormeTraViewModel only.
     */
    lateinit var ViewModelFactory: PresenterFactory

    private lateinit var viewDataBinding: TormeTraFragBinding
    private lateinit var listAdapter: TransactionAdapter


    /**
     * This is nullable so that onDestroyView unregisters only a receiver that was actually
     * created.
     */
    private var positiveLaunchReceiver: PositiveLaunchReceiver? = null

    private val transactionViewModel: TormeTraViewModel by viewModels {
        DaggerViewModelFactory(ViewModelFactory, this)
    }

    private val screenViewModel: MainActivityViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Being scoped to the activity, this state outlives navigation to other screens. Its stored
     * result is still readable when this view is created again.
     */
    private val detailViewModel: PinAttemptState by activityViewModels {
        viewModelFactory
    }

    private fun setUpAdapter()
    {
        // If the binding has no view model, no adapter is attached, listAdapter stays
        // uninitialized and only a warning is logged.
        viewDataBinding.viewModel?.let {
            listAdapter = TransactionAdapter(it)
            viewDataBinding.recyclerView.adapter = listAdapter
        } ?: Logger.warn { "ViewModel not initialized when attempting to set up adapter." }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        viewDataBinding = TormeTraFragBinding.inflate(inflater, container, false).apply {
            // Reading viewModel here is the first access to transactionViewModel, so the view
            // model is created at this point.
            viewModel = this@TormeTraFragment.viewModel
            // Set lifecycle owner, which is the Fragment's view lifecycle owner.
            lifecycleOwner = viewLifecycleOwner
        }// End of data binding
        // A new receiver is registered each time the view is created. onDestroyView unregisters
        // it.
        positiveLaunchReceiver = PositiveLaunchReceiver(this).also { it.register(requireActivity()) }
        // The PIN attempt state is taken before start, so the transaction and any returned PIN
        // outcome reach the view model together.
        val attemptState = detailViewModel.takeResult().value
        viewModel.start(sharedViewModel.transaction, attemptState)
        val layoutManager = LinearLayoutManager(activity)
        viewDataBinding.recyclerView.apply {
            addItemDecoration(SpacingItemDecoration(requireContext(), false))
            setHasFixedSize(true)
            this.layoutManager = layoutManager
        }
        return viewDataBinding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        positiveLaunchReceiver?.let {
            requireActivity().unregisterReceiver(it)
        }
    }

    /**
     * Back handling is delegated to the activity-scoped view model.
     */
    override val backHandler: MainActivityViewModel get() = screenViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are attached only after the view exists and
        // are dropped with it.
        observeState()
        setupView(view, viewModel)
        setUpAdapter()
    }


    override fun onReady()
    {
        super.onReady()
        // Throws ClassCastException if the host activity does not implement ScreenControl.
        val titlesProgress = (requireActivity() as ScreenControl)
        titlesProgress.setToolbarVisible(true)
        // The menu is hidden when voiding was started by a third party
        titlesProgress.setDrawerEnabled(
                when (sharedViewModel.thirdParty)
                {
                    // The drawer is enabled only for in-app voids. For example, thirdParty true
                    // gives setDrawerEnabled(false).
                    true -> false
                    false -> true
                }
        )
        titlesProgress.applyFullscreen(true)
    }

    /**
     * Subscribes to the one-shot events emitted by [TormeTraViewModel].
     */
    override fun observeState()
    {
        super.observeState()
        viewModel.apply {
            voidResult.observe(viewLifecycleOwner, EventObserver {

                // A result with a null method throws here. Cash is recognised by comparing the
                // provider name string.
                if (it.method!!.provider == PaymentProvider.CASH.providerName)
                {
                    // The screen is left only when the activity reports the transaction as
                    // handled. A false return keeps this screen shown.
                    if ((requireActivity() as EcrResultHandler).onTransactionCreated(it))
                    {
                        goBack()
                    }
                } else
                {
                    // The status screen is reached by transaction id alone, and a null id throws
                    // here.
                    val action = TormeTraDirections.toStatusFragment(it.transactionId!!)
                    findNavController().navigate(action)
                }
            })
            voidRequest.observe(viewLifecycleOwner, EventObserver {
                if ((requireActivity() as EcrResultHandler).onTransactionCreated(it))
                {
                    goBack()
                }
            })
            transactionEvents.observe(viewLifecycleOwner, EventObserver {
                if ((requireActivity() as EcrResultHandler).onTransactionCreated(it))
                {
                    goBack()
                }
            })
            // showDrawer is the inverse of thirdParty, the same rule that onReady applies to this
            // screen.
            pinRequest.observe(viewLifecycleOwner, EventObserver { request ->
                val action = TormeTraDirections.toPinFragment(request, !sharedViewModel.thirdParty)
                findNavController().navigate(action)
            })
        }
    }

    override val viewModel : TormeTraViewModel
        get() = transactionViewModel

    override fun onResult(success: Boolean, data: Map<String, String>)
    {
        super.onResult(success, data)
        // The base class handles the result first, then the view model receives the success flag
        // and data unchanged.
        viewModel.localExternalResultReceived(success, data)
    }

}
