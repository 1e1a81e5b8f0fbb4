/*
 * Runs the settings screen: it binds SettingsViewModel to the layout, passes the PIN screen's
 * stored result into it each time the view is created, and reacts to its one-shot events. A PIN
 * request navigates to the PIN screen, and a load result starts the camera permission check that
 * leads to the QR scanner. A finish event schedules the report alarm and closes the session. Back
 * presses and failed PINs both go through navigateByState.
 */
package si.raldetor.pos.android.settings

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import app.viewmodel.EventObserver
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.ActivityHost
import app.permission.PermissionHelper
import pin.nav.PinAttemptState
import pos.Neptune
import settings.SetupArgs
import settings.SettingsViewModel
import si.raldetor.pos.android.AlarmReceiver
import si.raldetor.pos.android.util.CustomCaptureActivity
import si.raldetor.pos.android.util.CustomDaggerFragment
import app.ui.binding.SettingsFragBinding

class SettingsFragment : CustomDaggerFragment() {

    private lateinit var viewDataBinding: SettingsFragBinding

    private lateinit var barcodeLauncher: ActivityResultLauncher<ScanOptions>


    var settingsState: Neptune? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val mainViewModel: SettingsViewModel
            by viewModels { viewModelFactory }

    private val setupViewModel by navArgs<SetupArgs>()
    private val settingsViewModel: PinAttemptState
            by activityViewModels { viewModelFactory }

    private val serviceViewModel: MainActivityViewModel
            by activityViewModels { viewModelFactory }


    override val viewModel: SettingsViewModel
        get() = mainViewModel


    override val backHandler: MainActivityViewModel
        get() = serviceViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = SettingsFragBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        viewDataBinding = viewBinding
        viewBinding.lifecycleOwner = viewLifecycleOwner
        // PinAttemptState is scoped to the activity, so it outlives this fragment and can hand the
        // PIN screen's result to this view model when the user returns here.
        val (attemptStatus, enteredPin) = settingsViewModel.takeResult()
        viewModel.onPinEntryResult(attemptStatus, enteredPin)
        // The launcher is registered while the view is created, before the fragment starts, as the
        // Activity Result API requires. launchBarcodeScanner depends on it already being set.
        barcodeLauncher = registerForActivityResult(ScanContract(), { result ->
            // Handle the scan result
            viewModel.onQrCodeScanned(result.contents)
        })
        activity
            ?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return viewDataBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Switches the window back from the pan mode set in onCreateView, so that mode does not
        // carry over to the next screen.
        activity
            ?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }


    override fun onBackRequested() {
        navigateByState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    /**
     * Shows the toolbar and back button of the hosting activity and enables the drawer
     * while setup is not complete.
     */
    override fun onReady() {
        super.onReady()
        // Throws ClassCastException unless the host activity implements ScreenControl.
        val activityController = requireActivity()as ScreenControl
        activityController.setToolbarVisible(true)
        activityController.setDrawerEnabled(!setupViewModel.isSetupComplete)
        activityController.applyFullscreen(true)
    }


    override fun observeState() {
        super.observeState()
        viewModel.pinRequestEvent.observe(viewLifecycleOwner, EventObserver { request ->
            findNavController().navigate(
                OnBoardingFragmentDirections
                    .actionToPin(request, !setupViewModel.isSetupComplete)
            )
        })
        viewModel.pinFailedEvent.observe(viewLifecycleOwner, EventObserver {
            navigateByState()
        })
        viewModel.loadResult.observe(viewLifecycleOwner, EventObserver {
            requestCameraPermission()
        })
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            // The value must be non-null here, or this throws. When the time is empty, no alarm is
            // scheduled, but the session is still reset and the host is shut down.
            val reportTime = viewModel.printTransactionReportTime.value!!

            if (reportTime != "")
                AlarmReceiver.scheduleAlarm(
                    requireContext(),
                    reportTime,
                    false
                )
            // The host activity must implement ActivityHost, or
            // these casts throw.
            val serviceController = activity as ActivityHost
            serviceController.resetSession()
            val navigationController = activity as ActivityHost
            navigationController.shutdown(true)
        })
    }


    private fun navigateByState() {
        // Once setup is complete, the host activity chooses between going back and exiting. During
        // setup, the fragment only calls goBack.
        val setupComplete = setupViewModel.isSetupComplete
        if (setupComplete) {
            val activityContainer = activity as ActivityHost
            activityContainer.navigateBackOrExit()
        } else if (!setupComplete) {
            goBack()
        }
    }

    private fun launchBarcodeScanner() {
        val options = ScanOptions()
        options.setCaptureActivity(CustomCaptureActivity::class.java)
        // The scan accepts only QR codes, beeps on a read, shows an empty prompt and runs in the
        // custom capture activity.
        options.setDesiredBarcodeFormats("QR_CODE")
        options.setBeepEnabled(true)
        options.setPrompt("")

        barcodeLauncher.launch(options)
    }

    private fun requestCameraPermission() {
        PermissionHelper.createBuilder(this)
            .createRequestFor(Manifest.permission.CAMERA)
            .request { granted, _, _ ->
                if (granted) {
                    launchBarcodeScanner()
                } else {
                    viewModel.onCameraPermissionMissing()
                }
            }
    }

}
