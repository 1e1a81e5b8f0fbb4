/*
 * Drives the status screen shown after a payment, for a transaction loaded from the repository by
 * id. `start` stores that transaction as `currentTransaction`, and every later step reads and
 * updates that shared object. In a background task it then fetches the slips the request asked
 * for, prints the original slip when a printer may be used, or else publishes a mailto QR bitmap
 * of the text slip, and finally posts a finish timeout. One-shot `Event` values on LiveData tell
 * the screen about success, a printed copy slip and the timeout.
 */
package statusui

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error2.MessageStateException
import app.error2.ReadyStateException
import app.mapping.ModelMappersKt
import app.repository.TransactionRepository
import app.service.PrinterService
import app.service.QrCodeGenerator
import app.service.RemoteService
import app.service.StringResolver
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.formatDateTime
import app.viewmodel.logError
import app.viewmodel.trimLines
import net.jalvovia.Logger
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.domain.model.Transaction.AdditionalDataKeys.EXTRA_TEXT_SLIP_COPY
import si.raldetor.pos.android.domain.model.Transaction.AdditionalDataKeys.EXTRA_TEXT_SLIP_ORIGINAL
import si.raldetor.pos.android.domain.model.Transaction.AdditionalDataKeys.EXT_REQ_RETURN_SLIPS
import si.raldetor.pos.android.domain.model.Transaction.AdditionalDataKeys.EXT_REQ_TEXT_SLIP
import java.nio.charset.StandardCharsets

/**
 * `start` must run first, since every other method reads `currentTransaction`.
 */
class StatusViewModel(
    settingsStore: SettingsStore,
    private val printer: PrinterService,
    private val remoteService: RemoteService,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringResolver
) : CustomPaymentViewModel(remoteService, settingsStore) {
    /**
     * Carries the finish delay in milliseconds, not seconds.
     */
    private val finishTimeoutTrigger = MutableLiveData<Event<Long>>()

    val finishTimeoutTriggerLive: LiveData<Event<Long>> = finishTimeoutTrigger

    /**
     * Posted once by `start` when the loaded transaction has status SUCCESSFUL.
     */
    private val successTrigger = MutableLiveData<Event<Unit>>()
    val successTriggerLive: LiveData<Event<Unit>> = successTrigger

    /**
     * Posted after the copy slip has been sent to the printer.
     */
    private val copySlipPrintTrigger = MutableLiveData<Event<Unit>>()
    val copySlipPrintTriggerLive: LiveData<Event<Unit>> = copySlipPrintTrigger

    /** Denotes that the QR-Slip-Bitmap is available. */
    private val qrSlipBitmap = MutableLiveData<Bitmap>()
    /** Generated Bitmap of the QR-Code for the slips. */
    val qrSlipBitmapLive: LiveData<Bitmap> = qrSlipBitmap


    /**
     * Both `forceQrSlip` and `finishTimeout` are read with `!!`, so each must be set in the store.
     */
    private val settings = settingsStore.blocking

    fun clearCopySlipPrintTrigger() = copySlipPrintTrigger.postValue(Event(Unit))

    /**
     * Fetches the binary copy slip only if it is not cached yet, then prints it; a
     * MessageStateException becomes a printer error message rather than a crash.
     */
    fun printCopySlip() {
        val transaction = currentTransaction
        runBackgroundTask {
            try {
                retrieveCopySlip(false)
                printer.printBytes(transaction.copySlip!!)
                clearCopySlipPrintTrigger()
            } catch (e: MessageStateException) {
                logError(e, "Copy slip print failed")
                postError(R.string.general_printer_error)
            }
        }
    }

    /**
     * Checks if the slips can be printed, based
     * on the printer availability, given settings and given parameters.
     * @return Returns if the slips can be printed.
     */
    fun canPrintSlips(): Boolean {
        // Gives the same answer as `shouldShowQrSlip` for the disabled flag, but the opposite one
        // for printer and force flag. With the printer available and forceQrSlip false, this
        // returns true and the QR path returns false.
        val isPrinterAvailable = printer.isPrinterAvailable()
        val printSlipsDisabled = currentTransaction.additionalData.contains(Transaction.AdditionalDataKeys.EXT_REQ_DISABLE_PRINT_SLIPS)
        val forceQrSlip = settings.forceQrSlip!!
        return isPrinterAvailable && !forceQrSlip && !printSlipsDisabled
    }

    private fun clearSuccessTrigger() = successTrigger.postValue(Event(Unit))

    /**
     * Prints the original slip again in case it should be printed after transaction
     */
    private fun printOriginalSlip() {
        val transaction = currentTransaction
        runBackgroundTask {
            try {
                retrieveOriginalSlip(false)
                printer.printBytes(transaction.originalSlip!!)
            } catch (e: MessageStateException) {
                logError(e, "Original slip print failed")
                postError(R.string.general_printer_error)
            }
        }
    }

    /**
     * Caches the slip on the transaction so repeated calls reach the remote service at most once
     * per format. The binary form goes in `copySlip`; the text form is decoded as UTF-8 and stored
     * under EXTRA_TEXT_SLIP_COPY.
     */
    private suspend fun retrieveCopySlip(slipAsTxt: Boolean) {
        val transaction = currentTransaction
        if (transaction.remoteTransactionId == null) {
            throw ReadyStateException("RemoteTransactionId is null")
        }
        if (!slipAsTxt) {
            if (transaction.copySlip == null) {
                val slip = remoteService.getSlip(transaction, true)
                transaction.copySlip = slip.bytes
            }
        } else {
            if (transaction.additionalData.containsKey(EXTRA_TEXT_SLIP_COPY)) {
                return
            }
            val slip = remoteService.getSlip(transaction, true, true)
            transaction.additionalData[EXTRA_TEXT_SLIP_COPY] = String(slip.bytes, StandardCharsets.UTF_8)
        }
    }

    /**
     * Same caching as `retrieveCopySlip`, but for the original slip, using `originalSlip` and
     * EXTRA_TEXT_SLIP_ORIGINAL.
     */
    private suspend fun retrieveOriginalSlip(slipAsTxt: Boolean) {
        val transaction = currentTransaction
        if (transaction.remoteTransactionId == null) {
            throw ReadyStateException("RemoteTransactionId is null")
        }
        if (!slipAsTxt) {
            if (transaction.originalSlip == null) {
                val slip = remoteService.getSlip(transaction)
                transaction.originalSlip = slip.bytes
            }
        } else {
            if (transaction.additionalData.containsKey(EXTRA_TEXT_SLIP_ORIGINAL)) return
            val slip = remoteService.getSlip(transaction, false, true)
            transaction.additionalData[EXTRA_TEXT_SLIP_ORIGINAL] = String(slip.bytes, StandardCharsets.UTF_8)
        }
    }

    /**
     * A successful transaction waits 3 seconds, so 3000 ms is posted. Otherwise the
     * `finishTimeout` setting is parsed: "10" gives 10000 ms, and "abc" or a negative value posts
     * nothing.
     */
    private fun startFinishTimeout(isSuccessful: Boolean) {
        val timeout: Long? = when (isSuccessful) {
            true -> SHORT_FINISH_TIMEOUT_SUCC
            false -> settings.finishTimeout!!.toLongOrNull()
        }
        if (timeout != null && timeout >= 0) {
            Logger.debug { "Setting finish timeout in $timeout seconds." }
            // timeout is given in seconds, the trigger carries milliseconds
            finishTimeoutTrigger.postValue(Event(timeout * 1000))
        }
    }

    /**
     * Checks whether the slip should be shown as a QR Code.
     * This is the case when the printer is not available, or the forceQrSlip setting is active,
     * unless printing of slips was disabled by the request.
     */
    private fun shouldShowQrSlip(): Boolean {
        // Both the QR path and the print path are skipped when the request carried
        // EXT_REQ_DISABLE_PRINT_SLIPS.
        val isPrinterAvailable = printer.isPrinterAvailable()
        val forceQrSlip = settings.forceQrSlip!!
        val printSlipsDisabled = currentTransaction.additionalData.contains(Transaction.AdditionalDataKeys.EXT_REQ_DISABLE_PRINT_SLIPS)
        return (!isPrinterAvailable || forceQrSlip) && !printSlipsDisabled
    }

    /**
     * Creates the QR Code from the text slip in the additional data of the transaction
     * and publishes it as a Bitmap.
     */
    private suspend fun showQrSlip() {
        // Nothing is published if the text slip is missing or if the generator returns null.
        val transaction = currentTransaction

        retrieveOriginalSlip(true)
        // The cleanup strips the ORIGINAL header and collapses every run of two or more whitespace
        // characters into one space, so "A   B\n\nC" becomes "A B C".
        transaction.additionalData[EXTRA_TEXT_SLIP_ORIGINAL]?.
        trimLines()?.replace(ORIGINAL_PREFIX, "")
            ?.replace(Regex("\\s\\s+"), " ")?.also {
            // The mail subject is the localized "transaction" text plus the formatted timestamp,
            // which must not be null.
            val mailSubject = "${stringProvider.getString(R.string.transaction)} - ${transaction.timestamp!!.formatDateTime()}"
            val qrCodeMap = QrCodeGenerator.INSTANCE.createMailtoQrCode(mailSubject, it)

            if (qrCodeMap != null) {
                qrSlipBitmap.postValue(qrCodeMap)
            }
        }
    }

    /**
     * The id must name a stored transaction, or the `!!` throws before any state changes.
     */
    fun start(transId: String, isSuccessful: Boolean) {
        val initTransaction = transactionRepository.getTransactionById(transId)!!
            .let(ModelMappersKt::toTransaction)

        updateTransaction(initTransaction)
        Logger.debug { "Started status screen with $currentTransaction." }

        if (currentTransaction.status == Transaction.Status.SUCCESSFUL) {
            clearSuccessTrigger()
        }

        runBackgroundTask {
            // load the slips when the request asked for them to be returned, as text if requested
            if (initTransaction.additionalData.containsKey(EXT_REQ_RETURN_SLIPS)) {
                // Both slips are fetched in the same format, as text only if EXT_REQ_TEXT_SLIP is
                // present.
                val slipAsTxt = initTransaction.additionalData.containsKey(EXT_REQ_TEXT_SLIP)
                retrieveOriginalSlip(slipAsTxt)
                retrieveCopySlip(slipAsTxt)
            }

            // `printOriginalSlip` starts its own background task, and it reuses a binary slip
            // cached above.
            if (canPrintSlips()) {
                printOriginalSlip()
            }

            if (shouldShowQrSlip()) {
                showQrSlip()
            }

            // Posted last, after the printing and QR steps have been handled.
            startFinishTimeout(isSuccessful)
        }
    }

    companion object {
        /**
         * Given in seconds; `startFinishTimeout` converts it to milliseconds.
         */
        private const val SHORT_FINISH_TIMEOUT_SUCC = 3L
        /**
         * Header removed from the original text slip before it is encoded into the QR code.
         */
        private const val ORIGINAL_PREFIX = "ORIGINAL\n"
    }
}
