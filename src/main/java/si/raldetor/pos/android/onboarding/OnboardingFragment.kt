/*
 * Runs a step-by-step onboarding screen backed by a per-fragment view model, while a view model
 * shared with the host activity supplies the language, back handling and incoming deep links.
 * One-shot events from the onboarding view model trigger side effects here: a retry requests
 * camera permission and then launches a QR scanner whose result returns through onQrScanned, a
 * finish opens a store page, and other events navigate to the amount or settings screens. The
 * observed setup step decides which image and which layout group is visible.
 */
package si.raldetor.pos.android.onboarding

import android.animation.LayoutTransition
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.permission.PermissionHelper
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import javax.inject.Inject
import di.FragmentSavedStateFactory
import app.di.OnboardingViewModelFactory
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.ActivityHost
import app.ui.binding.OnboardingFragBinding
import app.viewmodel.EventObserver
import si.raldetor.pos.android.onboarding.OnboardingViewModel.Companion.SetupStep
import si.raldetor.pos.android.util.CustomCaptureActivity
import si.raldetor.pos.android.util.CustomDaggerFragment

class OnboardingFragment : CustomDaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var onboardingViewModelFactory: OnboardingViewModelFactory

    private lateinit var viewDataBinding: OnboardingFragBinding
    private lateinit var barcodeLauncher: ActivityResultLauncher<ScanOptions>

    /**
     * Scoped to this fragment and built by FragmentSavedStateFactory from the injected
     * onboardingViewModelFactory, so it is discarded when the fragment is destroyed for good.
     */
    private val onboardingViewModel: OnboardingViewModel by viewModels {
        FragmentSavedStateFactory(onboardingViewModelFactory, this)
    }

    /**
     * Scoped to the activity, so this instance is shared with anything else that asks the activity
     * for a MainActivityViewModel.
     */
    private val sessionViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    override val viewModel: OnboardingViewModel get() = onboardingViewModel

    override val backHandler get() = sessionViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Setting the binding's viewModel lets layout expressions read from the same instance this
        // fragment observes.
        viewDataBinding = OnboardingFragBinding.inflate(inflater, container, false)
            .apply { this.viewModel = onboardingViewModel }

        // Without a lifecycle owner, LiveData used in layout expressions would not refresh the
        // views.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // Animate size changes of the step layouts
        viewDataBinding.topLayout.layoutTransition.apply {
            // CHANGING is off by default in LayoutTransition; enabling it animates a layout when
            // its children change size. layoutTransition must be non-null here, or these calls
            // throw.
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(500)
        }

        viewDataBinding.installLayout.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(500)
        }

        viewDataBinding.preparingLayout.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(500)
        }

        viewDataBinding.scanLayout.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(500)
        }

        // The language is copied once per view creation, so a later change in the session view
        // model does not reach this screen until the view is rebuilt.
        onboardingViewModel.setLanguage(sessionViewModel.getLang())

        // ScanContract gives null contents when the scan is cancelled, and that null is passed on
        // unchanged.
        barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
            onboardingViewModel.onQrScanned(result.contents)
        }

        return viewDataBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the user returns from the scanner or the store.
        onboardingViewModel.resumeDeepLink()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, onboardingViewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).apply {
            // Hides the drawer and keeps the toolbar visible while onboarding is shown.
            applyFullscreen(false)
            setDrawerEnabled(false)
            setToolbarVisible(true)
        }
    }

    override fun observeState() {
        super.observeState()

        // A deep link received by the activity is handed to the onboarding view model to configure
        // the setup.
        sessionViewModel.deepLink.observe(viewLifecycleOwner, EventObserver {
            onboardingViewModel.configureFromLink(it)
        })

        // A retry event starts the chain: permission request, then the scanner if permission is
        // granted.
        onboardingViewModel.retry.observe(viewLifecycleOwner, EventObserver {
            requestCameraPermission()
        })

        onboardingViewModel.finished.observe(viewLifecycleOwner, EventObserver {
            // Open the Play Store page; report an error when no store app can handle it
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=io.renbeza"))
                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which the catch turns into
                // an error message.
                intent.setPackage("com.android.vending")
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                onboardingViewModel.showStoreInstallError()
            }
        })

        onboardingViewModel.home.observe(viewLifecycleOwner, EventObserver {
            (activity as ActivityHost).apply {
                resetSession()
            }
            findNavController().navigate(OnboardingFragmentDirections.factory.actionToAmountFragment())
        })

        onboardingViewModel.renbezaInstall.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(OnboardingFragmentDirections.factory.actionToSettingsFragment(true))
        })

        // Show only the views that belong to the current setup step
        onboardingViewModel.step.observe(viewLifecycleOwner) {
            // For QR_SCAN, only phoneImage and scanLayout are shown; for CONFIGURING_RENBEZA, only
            // cardImage and preparingLayout are shown. A step in none of these lists hides all
            // five views.
            viewDataBinding.phoneImage.visibility =
                if (it in listOf(
                        SetupStep.CONFIGURING_ELLYPOS,
                        SetupStep.QR_SCAN
                    )
                ) View.VISIBLE else View.GONE

            viewDataBinding.cardImage.visibility =
                if (it in listOf(
                        SetupStep.INSTALL_RENBEZA,
                        SetupStep.CONFIGURING_RENBEZA
                    )
                ) View.VISIBLE else View.GONE

            viewDataBinding.scanLayout.visibility =
                if (it == SetupStep.QR_SCAN) View.VISIBLE else View.GONE

            viewDataBinding.preparingLayout.visibility =
                if (it in listOf(
                        SetupStep.CONFIGURING_RENBEZA,
                        SetupStep.CONFIGURING_ELLYPOS
                    )
                ) View.VISIBLE else View.GONE

            viewDataBinding.installLayout.visibility =
                if (it == SetupStep.INSTALL_RENBEZA) View.VISIBLE else View.GONE
        }
    }

    private fun launchBarcodeScanner() {
        val barcodeIntentIntegrator = ScanOptions()

        barcodeIntentIntegrator.setCaptureActivity(CustomCaptureActivity::class.java)
        // Limits decoding to QR codes, so other barcode types are ignored.
        barcodeIntentIntegrator.setDesiredBarcodeFormats("QR_CODE")

        barcodeIntentIntegrator.setBeepEnabled(true)
        barcodeIntentIntegrator.setPrompt("")

        // The result arrives in the callback registered in onCreateView.
        barcodeLauncher.launch(barcodeIntentIntegrator)
    }

    private fun requestCameraPermission() {
        // Only the first callback argument, whether the permission was granted, is used; a denial
        // shows a message instead of the scanner.
        PermissionHelper.createBuilder(this).createRequestFor(android.Manifest.permission.CAMERA).request { permission, _, _ ->
            if (permission) {
                launchBarcodeScanner()
            } else {
                onboardingViewModel.showCameraPermissionsMissing()
            }
        }
    }
}
