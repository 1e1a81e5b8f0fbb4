/*
 * Shows a list of library licenses and, once one is picked, an overlay with that license's header
 * and text. The binding receives LicensesViewModel. In observeState, the licenses LiveData fills
 * the list, and item clicks go to selectLicense. The selectedLicense event that follows writes the
 * texts and reveals licenseView. A back press hides that overlay before the screen is left.
 */
package si.raldetor.pos.android.posinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.EventObserver
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import javax.inject.Inject
import si.raldetor.pos.android.R
import si.raldetor.pos.android.util.CustomDaggerFragment
import app.ui.binding.PosInfoFragBinding

class PosInfoFragment : CustomDaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models come from the injected factory, so injection must finish before either is
     * first read. viewModel is scoped to this fragment, while backHandler is shared with the
     * activity.
     */
    override val viewModel: LicensesViewModel by viewModels { viewModelFactory }
    override val backHandler: MainActivityViewModel by activityViewModels { viewModelFactory }
    private lateinit var binding: PosInfoFragBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PosInfoFragBinding.inflate(inflater, container, false).apply {
            viewModel = this@PosInfoFragment.viewModel
            // The view lifecycle owner keeps bound LiveData from updating a destroyed view.
            lifecycleOwner = this@PosInfoFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onBackRequested() {
        // An open license text is closed first; otherwise the screen is left.
        if (binding.licenseView.visibility == View.VISIBLE) {
            binding.licenseView.visibility = View.GONE
        } else {
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).run {
            setToolbarVisible(true)
            applyFullscreen(true)
            setDrawerEnabled(true)
        }
    }

    override fun observeState() {
        super.observeState()
        val viewModel = viewModel
        viewModel.selectedLicense.observe(viewLifecycleOwner, EventObserver { license: LicensesViewModel.License ->
            binding.licenseHeaderView.text = license.licenseHeader
            binding.licenseTextView.text = license.licenseText
            binding.licenseView.visibility = View.VISIBLE
        })
        viewModel.licenses.observe(viewLifecycleOwner) { licenses ->
            binding.licensesListView.adapter = ArrayAdapter(
                requireContext(),
                R.layout.license_item,
                R.id.licenseItemTitle,
                licenses.map { it.libraryName }
            )
            binding.licensesListView.addFooterView(View(context))
            // The listener captures this emission's list, so each row position maps to the entry
            // whose name was shown at that row.
            binding.licensesListView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectLicense(licenses[position])
            }
        }
    }
}
