/*
 * Shows the supported languages as a single-choice list and passes the picked one to the view
 * model. Navigation arguments decide three things: whether the close container is shown, whether
 * the choice is applied to the application, and, in onReady, whether the drawer and fullscreen are
 * turned on. The list is filled from the view model's first emission only. The current language is
 * then ticked from the activity-scoped view model. Taps are forwarded as selectLanguage calls, and
 * a close event from the view model leads to goBack.
 */
package si.raldetor.pos.android.language

import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.binding.LanguageFragmentBinding
import javax.inject.Inject
import app.language.LanguageFragmentArgs
import app.language.LanguageViewModel
import app.viewmodel.observeOnce
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Language
import si.raldetor.pos.android.util.CustomDaggerFragment

class LanguageFragment : CustomDaggerFragment() {
  private val navArgs: LanguageFragmentArgs by navArgs()

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Both view models are created lazily with the injected factory, so neither may be touched
   * before viewModelFactory has been set.
   */
  override val viewModel: LanguageViewModel by viewModels { viewModelFactory }

  /**
   * Scoped to the activity, this instance is shared with other fragments of that activity and also
   * serves as the back handler.
   */
  private val sharedViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

  override val backHandler: MainActivityViewModel
    get() = sharedViewModel

  private lateinit var binding: LanguageFragmentBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
  Bundle?): View {
    // Binding to the view lifecycle stops the layout's LiveData observers when the view is
    // destroyed, even if the fragment lives on.
    binding = LanguageFragmentBinding.inflate(inflater, container, false).apply {
      viewModel = this@LanguageFragment.viewModel
      lifecycleOwner = viewLifecycleOwner
    }

    if (!navArgs.showCloseButton) {
      // GONE also frees the container's space in the layout, not just hides it.
      binding.container.visibility = View.GONE
    }

    viewModel.setApplyLanguage(navArgs.setApplicationLanguage)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView(view, viewModel)
    observeState()
  }

  override fun onReady() {
    super.onReady()
    (requireActivity() as ScreenControl).apply {
      setToolbarVisible(true)
      // Both follow the same flag, so opening the screen with setApplicationLanguage false leaves
      // the drawer disabled and fullscreen off.
      setDrawerEnabled(navArgs.setApplicationLanguage)
      applyFullscreen(navArgs.setApplicationLanguage)
    }
  }

  override fun observeState() {
    super.observeState()
    with(viewModel) {
      closeEvent().observe(viewLifecycleOwner) {
        goBack()
      }
      // Only the first emitted list builds the adapter; later emissions do not rebind the list.
      supportedLanguages().observeOnce(viewLifecycleOwner) { supportedLanguages ->
        bindSupportedLanguages(supportedLanguages, this)
      }
    }
  }

  private fun bindSupportedLanguages(supportedLanguages: List<Language>, viewModel:
  LanguageViewModel) {
    // Rows follow the order of supportedLanguages, so a row position is also the index into that
    // list.
    val adapter = ArrayAdapter(requireContext(), R.layout.language_item, R.id.languageItemTitle,
        supportedLanguages.map { it.name })

    binding.languagesListView.adapter = adapter

    // Marks the current language as checked in the list
    sharedViewModel.languageMediator.observeOnce(viewLifecycleOwner) { initialLanguage ->
      supportedLanguages.forEachIndexed { index, language ->
        if (language == initialLanguage) {
          // Languages are matched with equals against the first mediator value only; if none
          // matches, no row is checked.
          binding.languagesListView.setItemChecked(index, true)
        }
      }
    }

    // The listener captures the same list the adapter was built from, so index 2 selects
    // supportedLanguages[2].
    binding.languagesListView.setOnItemClickListener { _, _, index, _ ->
      viewModel.selectLanguage(supportedLanguages[index])
    }
  }
}
