package si.raldetor.pos.android.transactionreport

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.TransactionReportBinding
import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import app.binding.TransactionReportViewModel
import si.raldetor.pos.android.R
import si.raldetor.pos.android.util.CustomDaggerFragment
import viewmodel.FunctionObserver
import java.util.Calendar
import javax.inject.Inject

class TransactionReportFragment : CustomDaggerFragment(), DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel by viewModels<TransactionReportViewModel> { viewModelFactory }

    override val backHandler by activityViewModels<MainActivityViewModel> { viewModelFactory }

    private lateinit var viewDataBinding: TransactionReportBinding

    /**
     * Taken once when the fragment is created, so the date picker always opens on that day, not on
     * the last date picked.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewDataBinding = TransactionReportBinding.inflate(inflater, container, false).apply {
            vm = viewModel
        }
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // Runs on every view creation and throws if the activity's language has not been set yet.
        viewModel.start(backHandler.languageMediator.value!!.code)

        return viewDataBinding.root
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
            setDrawerEnabled(true)
            applyFullscreen(true)
        }
    }

    override fun observeState() {
        super.observeState()

        // Each print request first asks for a date; the report is built only once a date is set.
        viewModel.printEventLiveData.observe(viewLifecycleOwner, FunctionObserver<Unit> {
            DatePickerDialog(requireContext(), this,
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        })

        viewModel.reportBitmapLiveData.observe(viewLifecycleOwner, FunctionObserver<Bitmap> { pdfBitmap ->
            val layout = layoutInflater.inflate(R.layout.image_dialog, null)
            layout.findViewById<ImageView>(R.id.imageView).setImageBitmap(pdfBitmap)

            AlertDialog.Builder(requireContext())
                .setView(layout)
                .create()
                .show()
        })
    }

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // The month is zero-based, as DatePicker reports it (January is 0). The arguments are
        // reordered to day, month, year.
        viewModel.setDate(day, month, year)
    }
}
