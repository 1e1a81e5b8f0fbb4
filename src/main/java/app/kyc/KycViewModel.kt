/*
 * Runs the KYC step of a mobile payment. Each transaction update launches an IO coroutine that
 * fetches a KYC QR bitmap and sets up a MobilePaymentHandler. It waits for the handler to finish
 * processing between cash-register start and stop signals, and then emits the transaction.
 * retryEvents is the same LiveData as transactionResult, and cancelEvents is the same as
 * languageEvent from the base class.
 */
package app.kyc

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment.MobilePaymentHandler
import app.provider.PaymentProvider
import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.emit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.Transaction

class KycViewModel(settings: SettingsStore,
                   private val remoteService: RemoteService,
                   private val transactionRepository: TransactionRepository)
    : CustomPaymentViewModel(remoteService, settings)
{
    private val mutableQrBitmap = MutableLiveData<Bitmap>()
    val qrBitmap: LiveData<Bitmap> = mutableQrBitmap

    private val mutableTransactionResult = MutableLiveData<Event<Transaction>>()
    val transactionResult: LiveData<Event<Transaction>> = mutableTransactionResult

    // Once no KYC check is pending, the payment is tried again.
    val retryEvents: LiveData<Event<Transaction>>
        get() = transactionResult

    /**
     * Observers of cancelEvents receive whatever is emitted on languageEvent.
     */
    val cancelEvents: LiveData<Event<Unit>>
        get() = languageEvent

    override fun updateTransaction(transaction: Transaction) {
        super.updateTransaction(transaction)
        // performKyc throws an IllegalStateException for non-GOCRYPTO providers, and that
        // exception surfaces inside this launched coroutine, not to the caller.
        viewModelScope.launch(Dispatchers.IO) {
            performKyc()
        }
    }

    override fun cancelTransaction(cancelRemote: Boolean) {
        // The transaction is captured before launching, so the coroutine cancels the transaction
        // that was current when the call was made.
        val transaction = currentTransaction
        viewModelScope.launch(Dispatchers.IO) {
            Logger.log { "Cancelling $transaction." }
            // Any failure from the remote cancel is dropped, and nothing is posted to observers.
            try {
                remoteService.cancelTransaction(transaction)
            } catch (e: Exception) {
                // Ignore error silently.
            }
        }
    }

    private suspend fun performKyc() {
        val transaction = currentTransaction
        if (transaction.method?.provider != PaymentProvider.GOCRYPTO.providerName) {
            throw IllegalStateException("Kyc can be performed only for GOCRYPTO provider.")
        }

        // The QR code is fetched before waiting starts, so it can be shown while the payment is
        // pending.
        retrieveKycQrCode()

        // statusReceiver holds the handler, and the cast on the next lines relies on this
        // assignment.
        statusReceiver = MobilePaymentHandler(
            transactionRepository, remoteService, currentTransaction,
            false, viewModelScope)

        sendCashRegisterStart()
        (statusReceiver as MobilePaymentHandler).awaitProcessed()
        sendCashRegisterStop()

        // The transaction captured at the start is emitted, and it reaches observers of both
        // transactionResult and retryEvents.
        mutableTransactionResult.emit(transaction)
    }

    private suspend fun retrieveKycQrCode() {
        // The non-null assertion throws a NullPointerException if the transaction has no remote id
        // yet.
        val remoteTransactionId = currentTransaction.remoteTransactionId!!
        val bitmap = remoteService.getKycQrCode(remoteTransactionId)
        // postValue is used because this runs on an IO thread.
        mutableQrBitmap.postValue(bitmap)
    }
}
