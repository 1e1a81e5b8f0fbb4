/*
 * Shows a randomly chosen advert video for a transaction, then publishes that transaction once the
 * clip's length has elapsed. The transaction from the navigation arguments goes to the view model
 * while the layout is inflated. After that, two event streams are observed: a status event starts
 * playback, and a transaction event navigates to the status screen. Playback picks a raw resource,
 * reads its length and schedules a one-shot timer that calls publishTransaction. The timer is
 * cancelled when the view is destroyed.
 */
package si.raldetor.pos.android.advert

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.advert.AdvertFragmentArgs
import app.advert.AdvertViewModel
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import app.ui.binding.AdvertBinding
import app.viewmodel.EventObserver
import si.raldetor.pos.android.R
import si.raldetor.pos.android.util.CustomDaggerFragment
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class AdvertFragment : CustomDaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: AdvertBinding

    private var advertTimer: Timer? = null

    private val args: AdvertFragmentArgs by navArgs()

    override val viewModel: AdvertViewModel by viewModels { viewModelFactory }
    override val backHandler: MainActivityViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdvertBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            // The transaction is handed over during inflation, before observeState registers its
            // observers in onViewCreated.
            viewModel.selectTransaction(args.transaction)
        }
        return binding.root
    }

    override fun onBackRequested() {
        // Intentionally left empty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onDestroyView() {
        // Cancelling discards a publish that has not yet fired, so it cannot reach the view model
        // after the view is gone.
        advertTimer?.cancel()
        advertTimer = null
        super.onDestroyView()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl)
            .run {
                setDrawerEnabled(false)
                applyFullscreen(false)
                setToolbarVisible(false)
            }
    }

    override fun observeState() {
        super.observeState()
        with(viewModel) {
            statusLiveData.observe(viewLifecycleOwner, EventObserver { playAdvert() })

            transactionEventLiveData.observe(viewLifecycleOwner, EventObserver {
                // The double-bang throws if the event carries a null transactionId.
                findNavController().navigate(
                    AdvertFragmentDirections.Companion.actionToStatusFragment(it.transactionId!!)
                )
            })
        }
    }

    /**
     * Returns the duration metadata in milliseconds, for example "15000" becomes 15000L. The
     * retriever is released before the null check, so it is freed even when the key is missing. A
     * non-numeric value makes toLong throw.
     */
    private fun getVideoDuration(advertUri: Uri): Long = MediaMetadataRetriever()
        .also { it.setDataSource(context, advertUri) }
        .run {
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                .also { release() }!!
        }
        .toLong()

    // Advert resources are raw entries longer than six characters, starting with "ad",
    // with the code at positions 3..4.
    private fun findAdvertNames(countryCode: String): List<String> {
        val names = mutableListOf<String>()

        // Reflection over the generated R.raw class collects the name of every raw resource.
        R.raw::class.java.fields.let {
            repeat(it.size) { i -> it[i].name.let { field -> names.add(field) } }
        }

        // For example, "ad_si_1" passes: its length is 7, it starts with "ad", and characters 3..4
        // are "si". "ad_si" fails the length check. The third character is never checked.
        return names
            .filter { it.length > 6 && it.substring(0, 2) == "ad" && it.substring(3, 5) == countryCode }
            .toList()
    }

    private fun playAdvert() {
        // random() throws if no resource matches, so at least one matching advert must be bundled.
        val videoUri =
            Uri.parse(
                "android.resource://si.raldetor.pos.android/raw/${
                    findAdvertNames("si")
                        .random()
                }"
            )

        val duration = getVideoDuration(videoUri)

        with(binding.video) {
            setVideoURI(videoUri)
            start()
        }

        // Publish the transaction once the video has played for its full duration
        advertTimer?.cancel()
        // The delay is the clip duration in milliseconds. The task runs on the Timer's own
        // background thread, and the earlier cancel keeps at most one publish pending.
        advertTimer = Timer().apply { schedule(object : TimerTask() {
            override fun run() {
                viewModel.publishTransaction()
            }
        }, duration) }
    }
}
