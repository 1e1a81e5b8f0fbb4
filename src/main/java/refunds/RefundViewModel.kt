package refunds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mapping.ModelMappersKt
import app.payment.BankartPaymentHandler
import app.payment.CashPaymentHandler
import app.payment.LocalTransactionReporter
import app.payment.MobilePaymentHandler
import app.payment.MpasPaymentHandler
import app.payment.PaymentHandler
import app.provider.PaymentProvider
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.postEvent
import app.viewmodel.uuidToBase64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import org.threeten.bp.Instant
import si.raldetor.pos.android.domain.model.Transaction
import java.util.UUID

/**
 * The refund screen: refunds the payment that a cash register's refund request names, through
 * the payment's provider, then shows the refund's status ([refundSelected]). A request that
 * can't be served goes back to the cash register with its status ([navigationRequested]).
 */
class RefundViewModel(
    private val handle: SavedStateHandle,
    private val transactionRepository: TransactionRepository,
    private val remoteService: RemoteService,
    private val paymentMethodRepository: PaymentMethodRepository,
    settings: SettingsStore,
) : CustomPaymentViewModel(remoteService, settings) {

    companion object {
        const val REFUND_TRANS_KEY = "REFUND_TRANS"
    }

    private val mutableRefundSelected = MutableLiveData<Event<Transaction>>()
    val refundSelected: LiveData<Event<Transaction>> get() = mutableRefundSelected

    private val mutableNavigationRequested = MutableLiveData<Event<Transaction>>()
    val navigationRequested: LiveData<Event<Transaction>> get() = mutableNavigationRequested

    /**
     * Starts the refund of [transaction] unless this screen has already submitted one.
     */
    override fun updateTransaction(transaction: Transaction) {
        super.updateTransaction(transaction)
        if (handle.contains(REFUND_TRANS_KEY)) return
        runBackgroundTask { processRefund(transaction) }
    }

    fun navigateBack() {
        if (handle.contains(REFUND_TRANS_KEY)) return
        finish(currentTransaction, Transaction.Status.CANCELLED)
    }

    fun handleResult(isSuccess: Boolean, data: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            (statusReceiver as LocalTransactionReporter).report(isSuccess, data)
        }
    }

    private suspend fun processRefund(request: Transaction) {
        val refunded = findRefundedTransaction(request)
        if (refunded?.operationType != Transaction.OperationType.CHARGE
            || refunded.status != Transaction.Status.SUCCESSFUL
        ) {
            return finish(request, Transaction.Status.TRANS_NOT_FOUND)
        }
        val method = refunded.method!!
        val refundable = paymentMethodRepository
            .getPaymentMethodsByOperation(Transaction.OperationType.REFUND.name)
            .map(ModelMappersKt::toPaymentMethod)
            .any { it.id == method.id }
        if (!refundable) {
            return finish(request, Transaction.Status.NOT_AVAILABLE)
        }
        if (method.provider != PaymentProvider.CASH.providerName && !remoteService.ping()) {
            return finish(request, Transaction.Status.NO_CONNECTION)
        }

        val refund = Transaction(
            Transaction.OperationType.REFUND,
            Transaction.Status.PROCESSING,
            request.createdBy,
            request.amount ?: refunded.amount,
            Instant.now(),
            UUID.randomUUID().uuidToBase64(),
            referencedTransactionId = refunded.transactionId,
            remoteTransactionId = request.remoteTransactionId,
            referencedRemoteTransactionId = refunded.remoteTransactionId,
            ecrTransactionId = request.ecrTransactionId,
            referencedEcrTransactionId = refunded.ecrTransactionId,
            method = method,
            langCode = request.langCode,
            operator = request.operator,
            additionalData = request.additionalData,
        )
        refunded.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID]?.let {
            refund.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID] = it
        }
        handle[REFUND_TRANS_KEY] = refund

        Logger.info { "Refunding $refunded" }
        statusReceiver = createHandler(refund)
        statusReceiver!!.refund()
        mutableRefundSelected.postEvent(refund)
    }

    private fun findRefundedTransaction(request: Transaction) = when (request.createdBy) {
        Transaction.CreatedBy.REMOTE_CASH_REGISTER -> request.referencedRemoteTransactionId
            ?.let(transactionRepository::getTransactionByRemoteId)
        else -> request.referencedEcrTransactionId
            ?.let(transactionRepository::getTransactionByEcrTransId)
    }?.let(ModelMappersKt::toTransaction)

    private fun createHandler(refund: Transaction): PaymentHandler = when (refund.method!!.provider) {
        PaymentProvider.SIA.providerName ->
            MpasPaymentHandler(transactionRepository, remoteService, refund, false, this)
        PaymentProvider.BANKART.providerName ->
            BankartPaymentHandler(transactionRepository, remoteService, refund, false, this)
        PaymentProvider.CASH.providerName ->
            CashPaymentHandler(transactionRepository, remoteService, refund, false)
        else -> MobilePaymentHandler(transactionRepository, remoteService, refund, false, viewModelScope)
    }

    private fun finish(request: Transaction, status: Transaction.Status) {
        request.status = status
        mutableNavigationRequested.postEvent(request)
    }
}
