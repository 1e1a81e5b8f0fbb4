/*
 * Shows the outcome of the transaction whose id arrives as a navigation argument, binding this
 * fragment's StatusViewModel and the activity-scoped MainActivityViewModel into one layout.
 * onCreateView builds the binding, prepares the success sound and starts the status model with the
 * transaction id and kiosk flag. onViewCreated then subscribes to the model's one-shot events. A
 * success event plays the sound, and a copy-slip event hands the current transaction to the
 * activity. A timeout event waits before clearing the copy-slip trigger. The media player exists
 * only between view creation and view destruction.
 */
package si.raldetor.pos.android.status

import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.EcrResultHandler
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.viewmodel.EventObserver
import app.viewmodel.requireValue
import net.jalvovia.Logger
import si.raldetor.pos.android.R
import si.raldetor.pos.android.util.CustomDaggerFragment
import statusui.StatusFragmentArgs
import statusui.StatusViewModel
import app.ui.binding.StatusBinding

class StatusFragment : CustomDaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: StatusViewModel by viewModels { viewModelFactory }

    private val sharedViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override val backHandler: MainActivityViewModel
        get() = sharedViewModel

    private val navArgs: StatusFragmentArgs by navArgs()
    private lateinit var viewDataBinding: StatusBinding
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The binding's viewModel variable takes the activity-scoped MainActivityViewModel, while
        // statusViewModel takes this fragment's own model.
        viewDataBinding = StatusBinding.inflate(inflater, container, false).apply {
            setStatusViewModel(this@StatusFragment.viewModel)
            setViewModel(sharedViewModel)
        }
        with(viewDataBinding) {
            // Tying the binding to the view lifecycle lets LiveData in the layout update the UI
            // only while the view exists.
            lifecycleOwner = viewLifecycleOwner
        }

        // If creation throws, mediaPlayer stays null, so the later mediaPlayer?.start() does
        // nothing and the screen works without sound.
        try {
            mediaPlayer = MediaPlayer.create(context, R.raw.payment_success_sound)
        } catch (e: Exception) {
        }

        // Because this runs in onCreateView, start is called again each time the view is
        // recreated.
        viewModel.start(
            navArgs.transId,
            sharedViewModel.kioskMode.requireValue()
        )

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onDestroyView() {
        mediaPlayer?.release()
        // Clearing the reference stops a late success event from starting a released player.
        mediaPlayer = null
        super.onDestroyView()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).apply {
            setToolbarVisible(true)
            setDrawerEnabled(false)
            applyFullscreen(false)
        }
    }

    override fun observeState() {
        super.observeState()

        viewModel.successTriggerLive.observe(viewLifecycleOwner, EventObserver {
            mediaPlayer?.start()
        })

        viewModel.copySlipPrintTriggerLive.observe(viewLifecycleOwner, EventObserver {
            navigateToTransaction()
        })

        viewModel.finishTimeoutTriggerLive.observe(viewLifecycleOwner, EventObserver { duration: Long ->
            lifecycleScope.launch {
                delay(duration)
                if (isActive) {
                    Logger.log { "Status screen timed out" }
                    viewModel.clearCopySlipPrintTrigger()
                }
            }
        })
    }

    /**
     * Back press takes the same path as the copy-slip event, so the screen is left only when the
     * activity accepts the transaction.
     */
    override fun onBackRequested() {
        navigateToTransaction()
    }

    private fun navigateToTransaction() {
        val transaction = viewModel.currentTransaction
        // When onTransactionCreated returns false, goBack is skipped and the status screen stays
        // shown.
        if ((requireActivity() as EcrResultHandler).onTransactionCreated(transaction)) {
            goBack()
        }
    }

}
