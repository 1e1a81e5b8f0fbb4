/*
 * Runs the loading screen that starts a payment session. When its permission request calls back,
 * it sets up the payment connector. It then waits for the activity-scoped view model to supply a
 * pending request and a remote transaction id, and passes both to start. Three event streams from
 * the fragment's own view model decide what follows: a transaction result opens a screen chosen by
 * operation type, an init result opens onboarding, and an ECR response either goes to the host
 * activity or ends the screen. The host activity must implement ScreenControl and
 * EcrResultHandler, because the fragment casts to both and the casts throw otherwise.
 */
package si.raldetor.pos.android.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import app.payment2.PaymentServiceListener
import app.payment2.PaymentManager
import app.permission.PermissionHelper
import app.viewmodel.EventObserver
import app.viewmodel.observeOnce
import app.ui.binding.LoadingFragmentBinding
import javax.inject.Inject
import loading.LoadingViewModel
import androidx.navigation.fragment.findNavController
import net.jalvovia.Logger.error
import net.jalvovia.Logger.info
import si.raldetor.pos.android.domain.model.Transaction.OperationType
import si.raldetor.pos.android.util.CustomDaggerFragment

class LoadingFragment : CustomDaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and built by the injected factory, so it lives only as long as this
     * screen.
     */
    private val loadingViewModel: LoadingViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Scoped to the host activity, so pendingRequest and remoteTransactionId come from state
     * shared with the activity's other screens.
     */
    private val baseViewModel: MainActivityViewModel by activityViewModels {
        viewModelFactory
    }

    override val viewModel: LoadingViewModel get() {
        return loadingViewModel
    }

    override val backHandler: MainActivityViewModel get() = baseViewModel

    override fun onBackRequested() {

    }

    private lateinit var viewDataBinding: LoadingFragmentBinding

    /**
     * Goes through the activity's ScreenControl interface to hide the toolbar, turn fullscreen off
     * and disable the drawer.
     */
    override fun onReady() {
        super.onReady()
        with(requireActivity() as ScreenControl) {
            setToolbarVisible(false)
            applyFullscreen(false)
            setDrawerEnabled(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setupView(view, viewModel)
        // Request payment service and Bluetooth permissions
        requestBluetoothPermissions()
    }

    override fun observeState() {
        super.observeState()
        with(viewModel) {
            // A null transaction leads to the amount screen. Otherwise the operation type picks
            // the destination: CHARGE and VOID are marked isThirdParty = true, and REFUND passes
            // no flag. The when is used as a value, so it must be exhaustive, and a new
            // OperationType constant will not compile until it is handled here.
            transactionResult.observe(
                viewLifecycleOwner,
                EventObserver { transaction ->
                    findNavController().navigate(
                        transaction?.let {
                            when (it.operationType) {
                                OperationType.CHARGE -> LoadingFragmentDirections.actionToGratuityFragment(
                                    transaction = it,
                                    isThirdParty = true
                                )

                                OperationType.VOID -> LoadingFragmentDirections.actionToTormeTraFragment(
                                    transaction = it,
                                    isThirdParty = true
                                )

                                OperationType.REFUND -> LoadingFragmentDirections.actionToRefundFragment(
                                    transaction = it
                                )
                            }
                        } ?: LoadingFragmentDirections.actionToAmountFragment()
                    )
                }
            )

            initResult.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(LoadingFragmentDirections.actionToOnBoardingFragment())
            })

            // A null response closes this screen through navigateBack; any other response is
            // handed to the host activity.
            ecrResponse.observe(viewLifecycleOwner, EventObserver { response ->
                if (response == null) {
                    navigateBack()
                } else {
                    (requireActivity() as EcrResultHandler).onResponse(response)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewDataBinding = LoadingFragmentBinding.inflate(inflater, container, false)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        baseViewModel.reloadLanguage()
        return viewDataBinding.root
    }

    /**
     * The callback ignores its three arguments, so connector setup and start follow whenever it is
     * called. Because of the nested observeOnce calls, start runs a single time with the first
     * pending request and the first remote transaction id, and the inner observer is attached only
     * after the outer one fires.
     */
    private fun requestBluetoothPermissions() {
        PermissionHelper.createBuilder(this)
            .createRequestFor(
                "com.trsys.payment.service.permission.BIND_PAYMENT_SERVICE",
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN"
            )
            .request { _, _, _ ->
                initJalraVik()
                // Start once both the pending request and the remote transaction id are known
                baseViewModel.pendingRequest.observeOnce(viewLifecycleOwner) { request ->
                    baseViewModel.remoteTransactionId.observeOnce(viewLifecycleOwner) { transactionId ->
                        viewModel.start(request, transactionId)
                    }
                }
            }
    }

    /**
     * Initializes the PaymentManager singleton with the application context only when it is not
     * already connected. Exceptions are logged and not rethrown, so the permission callback still
     * goes on to start the view model.
     */
    private fun initJalraVik() {
        try {
            val paymentManager = with(PaymentManager.Companion) { getInstance() }
            if (!paymentManager.isConnected) {
                paymentManager.initialize(requireActivity().applicationContext, object : PaymentServiceListener {
                    override fun onServiceConnected() {
                        info { "Payment connector connected" }
                    }
                })
            }
        } catch (e: Exception) {
            error("Payment connector init failed", e)
        }
    }

}
