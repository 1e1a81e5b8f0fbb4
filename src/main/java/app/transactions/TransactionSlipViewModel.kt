/*
 * Backs the transaction slip screen by loading stored transactions on a background task, exposing
 * them as LiveData and printing a slip for a chosen transaction. requestPrint only posts an event
 * to slipEvents, and the actual printing happens when printSlip is called with the copy flag. A
 * slip that is missing from the transaction is fetched from the remote service and saved back to
 * the repository before it is printed.
 */
package app.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error2.MessageStateException
import app.mapping.ModelMappersKt
import app.provider.PaymentProvider
import app.repository.TransactionRepository
import app.service.PrinterService
import app.service.RemoteService
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import si.raldetor.pos.android.domain.model.Transaction

class TransactionSlipViewModel(
    private val printer: PrinterService,
    private val remoteService: RemoteService,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {
    val mutableTransactions = MutableLiveData<List<Transaction>>()
    val transactions: LiveData<List<Transaction>> = mutableTransactions

    private val mutableSlipEvents = MutableLiveData<Event<Transaction>>()
    val slipEvents: LiveData<Event<Transaction>> = mutableSlipEvents

    init {
        runBackgroundTask {
            // postValue is used because this runs on a background task; only non-cash transactions
            // that are not cancelled are kept.
            mutableTransactions.postValue(transactionRepository.allTransactions.map(ModelMappersKt::toTransaction)
                .filter { it.method!!.provider != PaymentProvider.CASH.providerName && it.status != Transaction.Status.CANCELLED })
        }
    }

    fun requestPrint(transaction: Transaction) {
        // setValue must be called on the main thread, so requestPrint must be called from it.
        mutableSlipEvents.setValue(Event(transaction))
    }

    fun printSlip(transaction: Transaction, copy: Boolean) {
        runBackgroundTask {
            // Use the stored slip, fetching it from the remote service when it is missing
            val bytes = (if (copy) transaction.copySlip else transaction.originalSlip) ?: retrieveSlip(transaction, copy)
            try {
                printer.printBytes(bytes)
            } catch (e: MessageStateException) {
                postError(printer.errorMessageRes)
            }
        }
    }

    private suspend fun retrieveSlip(transaction: Transaction, copy: Boolean): ByteArray {
        val bytes = remoteService.getSlip(transaction, copy).bytes
        // The copy flag selects which slip field stores the fetched bytes.
        when (copy) {
            true -> transaction.copySlip = bytes
            false -> transaction.originalSlip = bytes
        }
        // The updated record is saved, so later prints of the same slip use the stored bytes
        // instead of calling the remote service again.
        transactionRepository.insertTransaction(ModelMappersKt.toTransactionRecord(transaction))
        return bytes
    }
}
