/*
 * Builds the contact screen by inflating a data-bound layout and binding it to a ContactViewModel
 * made by the injected factory. After the view exists, the view and that view model go to the base
 * class's setupView and observeState. The base class reads the fragment's view model and back
 * handler through the two overridden properties. When the base class calls onReady, the host
 * activity is asked to enable the drawer, show the toolbar and go fullscreen.
 */
package si.raldetor.pos.android.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.contact.ContactViewModel
import app.ui.binding.ContactFragBinding
import javax.inject.Inject
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import si.raldetor.pos.android.util.CustomDaggerFragment

class ContactFragment : CustomDaggerFragment(){

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then; scoped
     * to this fragment.
     */
    private val contactViewModel: ContactViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Scoped to the host activity, so every fragment there gets the same MainActivityViewModel, which also
     * handles back navigation here.
     */
    private val sharedViewModel: MainActivityViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var viewDataBinding: ContactFragBinding


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = ContactFragBinding.inflate(inflater, container, false).apply {
            // The label is needed because inside apply a bare contactViewModel would mean the
            // binding's own property.
            contactViewModel = this@ContactFragment.contactViewModel
        }
        viewDataBinding = binding
        // Using the view's lifecycle lets layout LiveData bindings update and stop when the view
        // is destroyed, not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override val backHandler: MainActivityViewModel get() {
        return sharedViewModel
    }

    override val viewModel: ContactViewModel get() {
        return contactViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, viewModel)
        observeState()
    }

    override fun onReady() {
        super.onReady()
        (requireActivity() as ScreenControl).run {
            setDrawerEnabled(true)
            setToolbarVisible(true)
            applyFullscreen(true)
        }
    }
}
