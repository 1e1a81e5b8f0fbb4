/*
 * Shows a PIN entry screen whose accepted PINs, title and subtitle come from navigation arguments,
 * and reports the outcome through an attempt state shared with the host activity. onCreateView
 * marks that state failed, hands the valid PINs to PinViewModel and sets up the PIN field so that
 * focus toggles an on-screen keypad. observeState reacts to two view model events. An unlocked PIN
 * is recorded as a success before navigating back, while a status event clears focus and shows an
 * error message. A back request resets the shared state.
 */
package si.raldetor.pos.android.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.binding.PinFragBinding
import app.viewmodel.EventObserver
import javax.inject.Inject
import pin.nav.PinAttemptState
import pin.nav.PinFragmentArgs
import si.raldetor.pos.android.R
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import si.raldetor.pos.android.util.CustomDaggerFragment

class PinFragment : CustomDaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: PinFragBinding

    // Navigation arguments.
    private val requestViewModelDelegate by navArgs<PinFragmentArgs>()

    // Bind PinViewModel to this view.
    override val viewModel by viewModels<PinViewModel> { viewModelFactory }

    // Bind MainActivityViewModel to this view's host activity.
    private val hostViewModelDelegate by activityViewModels<MainActivityViewModel> { viewModelFactory }

    // Bind PinAttemptState to this view's host activity.
    private val statusViewModelDelegate by activityViewModels<PinAttemptState> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinFragBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Runs on every view creation, so the shared state reads as failed unless an unlocked PIN
        // later records success or back resets it.
        statusViewModelDelegate.markFailed()

        // Apply the navigation request.
        requestViewModelDelegate.request.let { request ->
            viewModel.setValidPins(request.validPins)
            with(binding) {
                titleView.text = getString(request.title)
                subtitleView.text = getString(request.subtitle)
                with(pinEditText) {
                    // The system keyboard is suppressed, and the pinLayout keypad shown by
                    // onPinFocusChanged takes its place.
                    showSoftInputOnFocus = false
                    setOnFocusChangeListener { view, hasFocus -> onPinFocusChanged(view, hasFocus) }
                }
            }
        }

        return binding.root
    }

    private fun onPinFocusChanged(view: View, hasFocus: Boolean) {
        val keyboard: View = binding.pinLayout

        when {
            hasFocus -> {
                keyboard.visibility = View.VISIBLE
                // Gaining focus clears any error, so a wrong-PIN message stays until the field is
                // focused again.
                binding.pinInputLayout.error = null
            }

            !hasFocus -> {
                // INVISIBLE rather than GONE keeps the keypad's space in the layout, so the rest
                // of the screen does not shift.
                keyboard.visibility = View.INVISIBLE
            }
        }
    }

    override val backHandler get() = hostViewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        with(requireActivity() as ScreenControl) {
            setToolbarVisible(true)
            setDrawerEnabled(requestViewModelDelegate.showDrawer)
            applyFullscreen(true)
        }
    }

    override fun observeState() {
        super.observeState()
        with(viewModel) {
            // Update last status after successful PIN validation.
            unlockedPin.observe(viewLifecycleOwner, EventObserver {
                // Recorded before goBack, so the activity-scoped state already holds the PIN once
                // this screen leaves.
                statusViewModelDelegate.recordSuccess(it)
                goBack()
            })

            // Update UI on status change.
            status.observe(viewLifecycleOwner, EventObserver {
                with(binding) {
                    // Clearing focus hides the keypad through onPinFocusChanged before the error
                    // text is set.
                    pinEditText.clearFocus()
                    pinInputLayout.error = when (it) {
                        PinViewModel.PinStatus.INVALID -> getString(R.string.wrong_password)
                        PinViewModel.PinStatus.EMPTY -> getString(R.string.enter_password)
                    }
                    // Removes the error icon so that only the message shows.
                    pinInputLayout.errorIconDrawable = null
                }
            })
        }
    }

    /**
     * Backing out calls reset on the shared state rather than recording any result.
     */
    override fun onBackRequested() {
        statusViewModelDelegate.reset()
    }
}
