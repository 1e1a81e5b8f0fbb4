/*
 * Lets a screen pick a calendar day and then view or print the transaction report for that day.
 * Day, month and year live in LiveData seeded from today's Calendar and changed through setDate,
 * and retrieveReport turns them into a LocalDate for the remote service, together with the
 * language code that start saves. start must run first: it stores that code and, after a
 * successful ping and sanitation of unreported transactions, marks the report as available. view
 * and print both decode the report's Base64 image into a Bitmap; view passes it to observers as an
 * event and print sends it to the printer.
 */
package app.binding

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.error2.MessageStateException
import net.jalvovia.Logger.log
import app.mapping.ModelMappersKt
import app.repository.MerchantRepository
import app.service.PrinterService
import app.service.RemoteService
import app.service.SanitationService
import app.store.SettingsStore
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.postEvent
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Merchant
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.domain.model.TransactionReport
import org.threeten.bp.LocalDate
import java.util.Calendar

class TransactionReportViewModel(
    private val remoteService: RemoteService,
    private val printer: PrinterService,
    private val sanitationService: SanitationService,
    merchantRepository: MerchantRepository,
    settings: SettingsStore
) : BaseViewModel() {

    //region Properties

    private lateinit var langCode: String

    /**
     * checkNotNull makes construction throw IllegalStateException when the repository has no
     * merchant; the mapped value is set once here and never refreshed.
     */
    val merchant: LiveData<Merchant> = MutableLiveData(checkNotNull(merchantRepository.getMerchant()).let(ModelMappersKt::toMerchant))
    val settings: LiveData<Settings> = settings.observable.asLiveData()

    private val calendar: Calendar = Calendar.getInstance()

    // outgoing events

    private val printEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val printEventLiveData: LiveData<Event<Unit>>
        get() = printEvent

    // outgoing data

    private val day: MutableLiveData<Int> = MutableLiveData(calendar.get(Calendar.DAY_OF_MONTH))

    val dayLiveData: LiveData<Int>
        get() = day

    /**
     * Calendar.MONTH is zero-based, so one is added: January is stored as 1, the form LocalDate.of
     * receives.
     */
    private val month: MutableLiveData<Int> = MutableLiveData(calendar.get(Calendar.MONTH) + 1)

    val monthLiveData: LiveData<Int>
        get() = month

    private val year: MutableLiveData<Int> = MutableLiveData(calendar.get(Calendar.YEAR))

    private val yearLiveData: LiveData<Int>
        get() = year

    private val reportAvailable: MutableLiveData<Boolean> = MutableLiveData()

    val reportAvailableLiveData: LiveData<Boolean>
        get() = reportAvailable

    private val reportBitmap: MutableLiveData<Event<Bitmap>> = MutableLiveData()

    val reportBitmapLiveData: LiveData<Event<Bitmap>>
        get() = reportBitmap

    //endregion

    //region Operations

    private suspend fun retrieveReport(): TransactionReport {
        // These values are set from construction on, so checkNotNull does not trip here; an
        // impossible date such as day 31 with month 2 makes LocalDate.of throw instead. langCode
        // is lateinit, so calling this before start throws.
        val year = checkNotNull(yearLiveData.value)
        val month = checkNotNull(monthLiveData.value)
        val day = checkNotNull(dayLiveData.value)
        val date = LocalDate.of(year, month, day)
        val report = remoteService.getTransactionReport(langCode, date)
        log { "Retrieved transaction report for $date" }
        return report
    }

    fun print() {
        runBackgroundTask {
            val report = retrieveReport()
            log { "Printing transaction report" }
            try {
                // Only MessageStateException is turned into the printer's error message; any other
                // failure from decoding or printing is not caught here.
                val bitmap = PrinterService.ImageFormatConverter.decodeBase64ToBitmap(report.reportBase64)!!
                printer.print(bitmap)
            } catch (e: MessageStateException) {
                postError(printer.errorMessageRes)
            }
        }
    }

    //endregion

    //region Incoming Events

    fun setDate(day: Int, month: Int, year: Int) {
        // These writes use .value, so setDate and triggerPrintEvent must be called on the main
        // thread, unlike the postValue calls made from background tasks.
        this.day.value = day
        // The incoming month is zero-based like Calendar.MONTH, so 0 for January is stored as 1.
        this.month.value = month + 1
        this.year.value = year

    }

    fun triggerPrintEvent() {
        printEvent.value = Event(Unit)
    }

    //endregion

    //region Operations

    fun start(langCode: String) {
        this.langCode = langCode

        runBackgroundTask {
            // Connectivity is checked before sanitation; reportAvailable is only ever set to true
            // and is never reset to false.
            if (remoteService.ping()) {
                // must be sanitized first
                if (sanitationService.reportUnreportedTransactions())
                    reportAvailable.postValue(true)
                else
                    postError(R.string.unreported_transactions)
            } else {
                postError(R.string.no_connectivity)
            }
        }
    }

    fun view() {
        runBackgroundTask {
            val report = retrieveReport()
            log { "Viewing transaction report" }
            val bitmap = PrinterService.ImageFormatConverter.decodeBase64ToBitmap(report.reportBase64)!!
            reportBitmap.postEvent(bitmap)
        }
    }

    //endregion
}
