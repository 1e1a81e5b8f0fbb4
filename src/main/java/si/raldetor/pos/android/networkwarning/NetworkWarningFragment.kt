package si.raldetor.pos.android.networkwarning

import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.NetworkWarningFragmentBinding
import javax.inject.Inject
import network.NetworkViewModel
import network.NetworkWarningFragmentArgs
import app.service.QrCodeGenerator
import si.raldetor.pos.android.R
import si.raldetor.pos.android.payment.CustomPaymentFragment
import util.CustomPaymentViewModel
import app.viewmodel.EventObserver

/**
 * Warning screen shown before paying on a specific network. It overrides viewModel and backHandler
 * to return the view models it creates itself.
 */
class NetworkWarningFragment : CustomPaymentFragment<NetworkViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, so each screen instance gets its own NetworkViewModel.
     */
    private val paymentViewModel: NetworkViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the activity, so back handling shares the MainActivityViewModel instance used by the
     * activity.
     */
    private val warningViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    private lateinit var viewDataBinding: NetworkWarningFragmentBinding

    private val navArgs: NetworkWarningFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = NetworkWarningFragmentBinding.inflate(inflater, container, false)
        viewDataBinding.paymentViewModel = viewModel
        viewDataBinding.backHandler = backHandler
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        viewDataBinding.warningTitle.setOnClickListener { showTermsDialog() }

        // Runs every time the view is created, so the transaction from the nav args is pushed
        // again after view recreation.
        viewModel.updateTransaction(navArgs.transaction)

        return viewDataBinding.root
    }

    override val backHandler: MainActivityViewModel
        get() = warningViewModel

    /**
     * Back does not pop directly; it cancels the transaction, and navigation follows from the
     * transactionFinished event.
     */
    override fun onBackRequested() {
       viewModel.cancelTransaction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView(view, viewModel)

        observeState()
    }

    override fun onReady() {
        super.onReady()

        (requireActivity() as ScreenControl).apply {
            applyFullscreen(true)
            setToolbarVisible(false)
            setDrawerEnabled(false)
        }
    }

    override fun observeState() {
        super.observeState()

        with(viewModel) {
            navigateToLanguage.observe(viewLifecycleOwner, EventObserver {
                // Opens language selection with the close button shown and without changing the
                // application language.
                findNavController().navigate(NetworkWarningActions.createLanguageAction(true, false))
            })

            navigateToKyc.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(NetworkWarningActions.createKycAction(it, navArgs.isThirdParty))
            })

            transactionFinished.observe(viewLifecycleOwner, EventObserver { transaction ->
                if ((requireActivity() as EcrResultHandler).onTransactionCreated(transaction)) {
                    // Leaves only when the activity reports that it handled the finished
                    // transaction.
                    goBack()
                }
            })

            // Observed without EventObserver, so the last code is re-applied whenever the view is
            // recreated.
            networkCode.observe(viewLifecycleOwner) { code -> updateWarning(code) }
         }
    }

    /**
     * As soon as a remote transaction id arrives, this screen cancels the transaction.
     */
    override fun onTransactionIdReceived(remoteTransId: String) {
        super.onTransactionIdReceived(remoteTransId)

        (viewModel as CustomPaymentViewModel).cancelTransaction()
    }


    override val viewModel: NetworkViewModel
        get() = paymentViewModel


    /**
     * Code must be one of UST_ETH, UST_PLY, UST_TRX or LNX; any other value throws
     * IllegalStateException. All three when blocks must list the same codes.
     */
    private fun updateWarning(code: String) {
        with(viewDataBinding) {
            warningMessage.setText(when (code) {
                "UST_ETH" -> R.string.ethereum_warning
                "UST_PLY" -> R.string.polygon_warning
                "UST_TRX" -> R.string.tron_warning
                "LNX" -> R.string.lightning_warning
                else -> throw IllegalStateException()
            })

          warningIcon.setImageResource(when (code) {
                "UST_ETH" -> R.drawable.ic_usdt_ethereum
                "UST_PLY" -> R.drawable.ic_usdt_polygon
                "UST_TRX" -> R.drawable.ic_usdt_tron
                "LNX" -> R.drawable.ic_lightning_icon
                else -> throw IllegalStateException()
            })

            warningAction.apply {
                when (code) {
                    "UST_ETH" -> setText(R.string.usdt_ethereum)
                    "UST_PLY" -> setText(R.string.usdt_polygon)
                    "UST_TRX" -> setText(R.string.usdt_tron)
                    "LNX" -> setText(R.string.bitcoin_lightning)
                    else -> throw IllegalStateException()
                }

            }
        }
    }

    private fun showTermsDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        val inflater = requireActivity().layoutInflater

        // A null root means the layout's root parameters are not applied; the dialog takes the
        // view through setView.
        val dialogView = inflater.inflate(R.layout.bitfinex_terms_dialog, null)

        val qrCodeImageView: ImageView = dialogView.findViewById(R.id.qrCodeImageView)

        val qrCodeText = "https://www.bitfinex.com/legal/bitfinex-pay/merchant-terms"

        // Generate the QR Code bitmap
        val bitmap = QrCodeGenerator.generateQrCode(qrCodeText)!!
        qrCodeImageView.setImageBitmap(bitmap)

        // Set the inflated layout for the dialog
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.show()
        // Applied after show() so the dialog's window also hides the navigation bar, keeping the
        // full-screen mode set in onReady.
        dialog.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
}
