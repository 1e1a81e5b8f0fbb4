/*
 * Shows the screen where a gratuity amount is entered for a transaction received through
 * navigation arguments. The arguments are read lazily and hold the transaction and a third-party
 * flag, which changes toolbar drawer access and is passed on to the next screen. The layout
 * binding gets a fragment-scoped AmountViewModel and an activity-scoped MainActivityViewModel.
 * Navigation events from the view model are observed and turned into navigation actions.
 */
package si.raldetor.pos.android.gratuityamount

import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.ui.binding.GratuityAmountFragBinding
import app.viewmodel.EventObserver
import gratuity.AmountViewModel
import app.gratuity.GratuityFragmentArgs
import javax.inject.Inject
import si.raldetor.pos.android.util.CustomDaggerFragment

/**
 * Represents screen for entering gratuity amount.
 */
class GratuityAmountFragment : CustomDaggerFragment() {
  /**
   * This must be set before either view model is first read, because both lazy factories return
   * it; reading a lateinit property before it is set throws.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The lambda runs on first access and throws IllegalStateException if the fragment was given no
   * arguments.
   */
  private val gratuityViewModelLazy = NavArgsLazy(GratuityFragmentArgs::class) {
    arguments
      ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  private val gratuityViewModel: GratuityFragmentArgs get() = gratuityViewModelLazy.value

  private lateinit var viewDataBinding: GratuityAmountFragBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): View {
    // The binding uses the view lifecycle, so bound LiveData stops updating when the view is
    // destroyed while the fragment may still exist.
    viewDataBinding = GratuityAmountFragBinding.inflate(inflater, group, false).also { viewDataBinding ->
      viewDataBinding.setGratuityModel(viewModel)
      viewDataBinding.setCouponModel(backHandler)
      viewDataBinding.lifecycleOwner = this.viewLifecycleOwner
    }
    // The transaction is given to the view model every time a view is created, including when the
    // fragment comes back from the back stack.
    viewModel.setTransaction(gratuityViewModel.transaction)
    return viewDataBinding.root
  }

  override fun onViewCreated(
    view: View,
    bundle: Bundle?
  ) {
    super.onViewCreated(view, bundle)
    setupView(view, viewModel)
    // Observers are registered here because they use viewLifecycleOwner, which exists only while
    // the view does.
    observeState()
  }

  override fun onReady() {
    super.onReady()
    (requireActivity() as ScreenControl).apply {
      setToolbarVisible(true)
      // The navigation drawer is turned off in the third-party flow.
      setDrawerEnabled(!gratuityViewModel.isThirdParty)
      applyFullscreen(false)
    }
  }

  /**
   * Observes state of displayed screen.
   */
  override fun observeState() {
    super.observeState()
    viewModel.apply {
      navigateToPaymentMethods.observe(this@GratuityAmountFragment.viewLifecycleOwner, EventObserver { transaction ->
        val action = GratuityAmountDirections.actionToPaymentMethods(
          transaction,
          isThirdParty = gratuityViewModel.isThirdParty
        )
        this@GratuityAmountFragment.findNavController().navigate(action)
      })
      navigateToLanguage.observe(this@GratuityAmountFragment.viewLifecycleOwner, EventObserver {
        // This shows the close button and does not change the application language.
        val action = GratuityAmountDirections.actionToLanguage(true, false)
        this@GratuityAmountFragment.findNavController().navigate(action)
      })
    }
  }

  /**
   * This is declared before ownerLazy, but its lambdas run only on first access, after
   * construction, so ownerLazy is already set by then.
   */
  private val sharedViewModelLazy = createViewModelLazy(AmountViewModel::class,
    { ownerLazy.value.viewModelStore },
    { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
    },
    { viewModelFactory })

  // The fragment itself owns the store of its screen view model.
  private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

  /** View model of this screen, scoped to the fragment. */
  override val viewModel: AmountViewModel get() = sharedViewModelLazy.value

  /**
   * The view model comes from the activity's store, so the fragment shares one instance with the
   * activity; requireActivity throws if it is read while the fragment is not attached.
   */
  private val paymentViewModelLazy = createViewModelLazy(MainActivityViewModel::class,
    { requireActivity().viewModelStore },
    { requireActivity().defaultViewModelCreationExtras },
    { viewModelFactory })

  /** View model shared with the hosting activity. */
  override val backHandler: MainActivityViewModel get() = paymentViewModelLazy.value
}
