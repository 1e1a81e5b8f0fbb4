/*
 * Redeems a scanned or typed coupon against the current transaction and reports the outcome as
 * one-shot events. Each transaction update installs a fresh CouponPaymentHandler, and handleCoupon
 * checks the code, tags the transaction with it and runs the handler's charge in the background.
 * If the charge succeeded locally and lowered the amount, the slip is fetched, saved and printed,
 * and a charge for the difference goes out on printResult. Every other outcome goes out on
 * couponResult.
 */
package app.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.ModelMappersKt
import app.payment.CouponPaymentHandler
import app.repository.TransactionRepository
import app.service.PrinterService
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.Event
import app.viewmodel.emit
import app.viewmodel.logError
import net.jalvovia.Logger
import pos.PiccReader
import pos.ScannerViewModel
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.Transaction

class CouponViewModel(
        settings: SettingsStore,
        private val remoteService: RemoteService,
        private val transactionRepository: TransactionRepository,
        private val printerService: PrinterService,
        piccReader: PiccReader?
) : ScannerViewModel(
        settings,
        remoteService,
        piccReader
) {

    val mutableCouponId = MutableLiveData("")

    private val mutableCouponResult = MutableLiveData<Event<Transaction>>()
    val couponResult: LiveData<Event<Transaction>> = mutableCouponResult

    private val mutablePrintResult = MutableLiveData<Event<Transaction>>()
    val printResult: LiveData<Event<Transaction>> = mutablePrintResult

    override fun updateTransaction(transaction: Transaction) {
        super.updateTransaction(transaction)
        // Replacing the handler here ties each charge to the transaction set last. handleCoupon
        // needs this to have run at least once, because it dereferences statusReceiver with !!.
        statusReceiver = CouponPaymentHandler(transactionRepository, remoteService, transaction,
                isRemote = false, coroutineScope = viewModelScope)
    }

    override fun onScanResult(input: String) {
        stopScanning()
        if (input != null) {
            mutableCouponId.value = input
            handleCoupon(input)
        }
    }

    /**
     * Copies creator, language and both ids from the source and takes its currency, so the source
     * must have an amount.
     */
    private fun buildChargeTransaction(transaction: Transaction, cents: Long) =
            Transaction(
                    operationType = Transaction.OperationType.CHARGE,
                    status = Transaction.Status.IN_PREPARATION,
                    createdBy = transaction.createdBy,
                    amount = Money(cents, transaction.amount!!.currency),
                    langCode = transaction.langCode,
                    transactionId = transaction.transactionId,
                    remoteTransactionId = transaction.remoteTransactionId
            )

    /**
     * The slip bytes are stored on the transaction and persisted before printing, so the record
     * keeps the slip even if printing throws.
     */
    private suspend fun printSlip(transaction: Transaction) {
        val slipData = remoteService.getSlip(transaction, false)
        transaction.originalSlip = slipData.bytes
        transactionRepository.insertTransaction(ModelMappersKt.toTransactionRecord(transaction))
        printerService.printBytes(transaction.originalSlip!!)
    }

    fun handleCoupon(couponId: String) {
        val couponIdUpper = couponId.uppercase()
        Logger.debug { "Querying coupon: $couponIdUpper" }
        // Codes shorter than six characters, blank ones included, are rejected without touching
        // the transaction.
        if (couponIdUpper.isBlank() || couponIdUpper.length < 6) {
            postError(R.string.invalid_coupon)
        } else {
            val transaction = currentTransaction
            // Captured before the charge, which can lower transaction.amount; for example, 1000
            // cents before and 700 after gives a discount of 300.
            val amount = transaction.amount!!.cents

            transaction.additionalData[Transaction.AdditionalDataKeys.COUPON_ID] = couponIdUpper

            runBackgroundTask {
                startLoading()
                statusReceiver!!.charge()
                finishLoading()

                val discount = amount - transaction.amount!!.cents
                if (transaction.status == Transaction.Status.SUCCESSFUL && discount > 0 && transaction.isCreatedBy(Transaction.CreatedBy.LOCAL)) {
                    // Makes sure original slip is transferred before transaction is handled
                    try {
                        printSlip(transaction)
                    } catch (e: Exception) {
                        // A print failure is only logged, and the print result below is still
                        // emitted.
                        logError(e, "Coupon slip printing failed")
                    }
                    mutablePrintResult.emit(buildChargeTransaction(transaction, discount))
                } else
                    mutableCouponResult.emit(transaction)
            }
        }
    }
}
