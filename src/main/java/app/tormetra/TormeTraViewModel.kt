/*
 * Runs the void or refund of an earlier successful charge, for a charge picked from a list on
 * screen or for an external request from a cash register. start is the entry point and reads the
 * saved-state flag and the PIN attempt status. A first call lists the voidable payments or checks
 * the external request. methodClicked or a passing request calls requestVoidPin, which saves a
 * voiding transaction in SavedStateHandle and posts a PIN request. A later start after a good PIN
 * runs processVoid. That method picks a provider handler, marks the void as submitted, calls
 * refund or voidTransaction and posts the result.
 */
package app.tormetra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.payment.BankartPaymentHandler
import app.payment.CashPaymentHandler
import app.payment.LocalTransactionReporter
import app.payment.MobilePaymentHandler
import app.payment.MonetPaymentHandler
import app.payment.MpasPaymentHandler
import app.payment.PaymentCommunicator
import app.payment.RenbeZaPaymentHandler
import app.provider.PaymentProvider
import app.service.LanguageManager
import app.service.PrinterService
import app.service.RemoteService
import app.store.SettingsStore
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.viewmodel.CustomPaymentViewModel
import app.viewmodel.Event
import app.viewmodel.postEvent
import app.viewmodel.requireValue
import app.viewmodel.uuidToBase64
import app.mapping.ModelMappersKt
import pin.nav.PinAttemptState.AttemptStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import pos.SystemSettings
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.PinRequest
import si.raldetor.pos.android.domain.model.Transaction
import java.util.UUID

/**
 * When systemSettings is given, init sets its clock from the server. The class is passed to some
 * payment handlers as their PaymentCommunicator, and their launch params come back through send.
 */
class TormeTraViewModel(
    systemSettings: SystemSettings?,
    settings: SettingsStore,
    private val handle: SavedStateHandle,
    private val transactionRepository: TransactionRepository,
    private val remoteService: RemoteService,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val printer: PrinterService,
) : CustomPaymentViewModel(remoteService, settings),
    PaymentCommunicator {

    /**
     * Keys and formats that let the void flow survive recreation of the view model through
     * SavedStateHandle.
     */
    companion object {
        /**
         * Produces the day-based PIN; on 7 March it yields "0703".
         */
        const val DATE_CODE_FORMAT = "ddMM"

        /**
         * Set to true just before a provider handler is called; start reads it to resume
         * processVoid whatever the PIN status.
         */
        const val ALREADY_SUBMITTED_KEY = "ALREADY_SUBMITTED"
        /**
         * Holds the voiding transaction built by saveVoidTransaction until processVoid reads it.
         */
        const val VOID_TRANS_KEY = "VOID_TRANS"
    }

    /**
     * Filled only by loadVoidablePayments.
     */
    private val mutableTransactions = MutableLiveData<List<Transaction>>()
    val transactions: LiveData<List<Transaction>> = mutableTransactions

    /**
     * Each call to requestVoidPin posts one event.
     */
    private val mutablePinRequest = MutableLiveData<Event<PinRequest>>()
    val pinRequest: LiveData<Event<PinRequest>> get() = mutablePinRequest

    /**
     * Posted by processVoid with the voiding transaction once the handler call has returned.
     */
    private val mutableVoidResult = MutableLiveData<Event<Transaction>>()
    val voidResult: LiveData<Event<Transaction>> get() = mutableVoidResult

    private val mutableVoidRequest = MutableLiveData<Event<Transaction>>()
    val voidRequest: LiveData<Event<Transaction>> get() = mutableVoidRequest

    /**
     * Starts from the blocking setting; methodClicked reads it through requireValue.
     */
    private val disableManualVoid =
        MutableLiveData<Boolean>(settings.blocking.disableManualVoid)
    val isManualVoidDisabled: LiveData<Boolean> get() = disableManualVoid

    /**
     * A failed server time fetch is only logged and does not stop the view model.
     */
    init {
        systemSettings?.let {
            runBackgroundTask {
                try {
                    val posTime = remoteService.getServerTime()
                    it.setTime(posTime)
                } catch (e: Exception) {
                    Logger.error { "Couldn't update time." }
                }
            }
        }
    }

    /**
     * Sets the new status in place and passes the transaction to cancelTransactionInternal with
     * false and null. For a null transaction it posts invalid_void_pin instead.
     */
    private fun updateStatus(
        transaction: Transaction?,
        newStatus: Transaction.Status
    ) = transaction?.apply {
        status = newStatus
        cancelTransactionInternal(this, false, null)
    } ?: postError(R.string.invalid_void_pin)

    /**
     * For each payment method allowed for VOID, takes that method's transaction from the
     * repository. Methods with no transaction are dropped, and postValue is used because this runs
     * in a background task.
     */
    private fun loadVoidablePayments() {
        mutableTransactions.postValue(
            getPaymentMethodsByType(Transaction.OperationType.VOID)
                .map { transactionRepository.getTransactionByMethodId(it.id) }
                .mapNotNull { it?.let(ModelMappersKt::toTransaction) }
        )
    }

    /**
     * Here transaction is the original charge and referencedTransaction is the external request,
     * or null for a manual void.
     */
    private fun saveVoidTransaction(
        transaction: Transaction,
        referencedTransaction: Transaction?
    ) {
        // The type is REFUND only when an external request asks for a refund. A manual void, with
        // a null request, is always VOID.
        val transYype = when (referencedTransaction?.operationType) {
            Transaction.OperationType.REFUND -> Transaction.OperationType.REFUND
            else -> Transaction.OperationType.VOID
        }

        // The amount, timestamp, tip and method come from the charge. The creator, ECR id, remote
        // id and extra data come from the request, and without one the creator is LOCAL and the
        // map is empty. Each void gets a fresh base64 UUID as its id.
        val voidingTrans = Transaction(
            transYype,
            Transaction.Status.PROCESSING,
            referencedTransaction?.createdBy ?: Transaction.CreatedBy.LOCAL,
            transaction.amount,
            transaction.timestamp,
            UUID.randomUUID().uuidToBase64(),
            referencedEcrTransactionId = referencedTransaction?.ecrTransactionId,
            referencedTransactionId = transaction.transactionId,
            referencedRemoteTransactionId = transaction.remoteTransactionId,
            remoteTransactionId = referencedTransaction?.remoteTransactionId,
            method = transaction.method,
            langCode = LanguageManager.languageFlow.value.code,
            tip = transaction.tip,
            additionalData = referencedTransaction?.additionalData ?: mutableMapOf()
        )
        // Carries the charge's card host id into the voiding transaction and replaces any value
        // that came from the request.
        transaction.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID]?.let {
            voidingTrans.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID] = it
        }
        // Stored in saved state so processVoid can read it after the PIN step, even if the view
        // model was recreated in between.
        handle[VOID_TRANS_KEY] = voidingTrans
    }

    private fun getPaymentMethodsByType(type: Transaction.OperationType) =
        paymentMethodRepository.getPaymentMethodsByOperation(type.name)
            .map(ModelMappersKt::toPaymentMethod)

    /**
     * Uses the device's local date.
     */
    private fun generateDateCode() = LocalDateTime
        .now()
        .format(DateTimeFormatter.ofPattern(DATE_CODE_FORMAT))

    private fun getSavedVoidTransaction() =
        handle.get<Transaction>(VOID_TRANS_KEY)

    /**
     * Finds the charge by remote id for REMOTE_CASH_REGISTER requests or by ECR id for
     * LOCAL_CASH_REGISTER requests; any other creator throws. The checks run in order, and the
     * first that fails writes its status onto the request through updateStatus and ends the
     * method.
     */
    private suspend fun handleExternalVoidRequest(transaction: Transaction) {
        val voidableTrans = when (transaction.createdBy) {
            Transaction.CreatedBy.REMOTE_CASH_REGISTER -> transactionRepository
                .getTransactionByRemoteId(transaction.referencedRemoteTransactionId!!)?.let(ModelMappersKt::toTransaction)
            Transaction.CreatedBy.LOCAL_CASH_REGISTER -> transactionRepository
                .getTransactionByEcrTransId(transaction.referencedEcrTransactionId!!)?.let(ModelMappersKt::toTransaction)
            else -> throw IllegalStateException()
        }

        // Covers a missing charge as well, because a null operationType is not CHARGE.
        if (voidableTrans?.operationType != Transaction.OperationType.CHARGE
            || voidableTrans.status != Transaction.Status.SUCCESSFUL
        ) {
            updateStatus(transaction, Transaction.Status.TRANS_NOT_FOUND)
            return
        }

        val operablePaymentMethod = voidableTrans.method!!
        // This is the latest transaction of the charge's payment method, used for the window check
        // below.
        val referencedVoidAbleTransaction =
            transactionRepository.getTransactionByMethodId(operablePaymentMethod.id)
                ?.let(ModelMappersKt::toTransaction)
        val statusCheckTransaction =
            transactionRepository.getTransaction(voidableTrans.transactionId!!)?.let(ModelMappersKt::toTransaction)

        if (statusCheckTransaction?.status == Transaction.Status.SUCCESSFUL) {
            updateStatus(transaction, Transaction.Status.ALREADY_VOIDED)
            return
        }

        // When the window is closed, only the method's latest transaction may be voided. Say the
        // method's latest transaction is a newer charge B and the request targets A: the request
        // ends as NOT_AVAILABLE.
        if (!isVoidWindowOpen(transaction)) {
            if (referencedVoidAbleTransaction!!.transactionId != voidableTrans.transactionId) {
                updateStatus(transaction, Transaction.Status.NOT_AVAILABLE)
                return
            }
        }

        // The payment method must also be listed for the request's own operation type, VOID or
        // REFUND.
        if (!isPaymentMethodListed(operablePaymentMethod, transaction.operationType)) {
            updateStatus(transaction, Transaction.Status.NOT_AVAILABLE)
            return
        }

        // Cash skips the connectivity check. Every other provider must answer ping, or the request
        // ends as NO_CONNECTION.
        when (operablePaymentMethod.provider) {
            PaymentProvider.CASH.providerName -> {
                requestVoidPin(voidableTrans, transaction)
                return
            }
            else -> {
                val pingResult = remoteService.ping()
                if (!pingResult) {
                    updateStatus(transaction, Transaction.Status.NO_CONNECTION)
                } else {
                    requestVoidPin(voidableTrans, transaction)
                }
            }
        }
    }

    /**
     * A null transaction means the manual flow, which shows the list; otherwise the external
     * request is checked.
     */
    private fun initializeVoid(transaction: Transaction?) = runBackgroundTask {
        if (transaction == null) loadVoidablePayments()
        else handleExternalVoidRequest(transaction)
    }

    /**
     * A missing key counts as not submitted.
     */
    private fun isAlreadySubmitted() =
        handle.get<Boolean>(ALREADY_SUBMITTED_KEY) ?: false

    // True for refunds and for PAYDOO payments made shortly before; those go through refund() instead of a void.
    private fun isVoidWindowOpen(transaction: Transaction) = when (transaction.operationType) {
        Transaction.OperationType.REFUND -> true
        else -> when {
            transaction.isPaymentProvider(PaymentProvider.PAYDOO) ->
                transaction.timestamp!!
                    .plusSeconds(80L)
                    .isAfter(Instant.now())

            else -> false
        }
    }

    /**
     * Matches by id only, against the methods the repository returns for this operation type.
     */
    private fun isPaymentMethodListed(
        method: PaymentMethod,
        type: Transaction.OperationType
    ): Boolean {
        return getPaymentMethodsByType(type).any { it.id == method.id }
    }

    /**
     * Needs a voiding transaction saved by requestVoidPin, or the first line throws. The chosen
     * handler is stored in statusReceiver, where localExternalResultReceived reaches it.
     */
    private suspend fun processVoid() {
        val voidingTrans = getSavedVoidTransaction()!!
        statusReceiver = when (voidingTrans.method!!.provider) {
            PaymentProvider.SIA.providerName -> MpasPaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted(),
                this
            )
            PaymentProvider.BANKART.providerName -> BankartPaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted(),
                this
            )
            PaymentProvider.RENBEZA.providerName -> RenbeZaPaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted(),
                this
            )
            PaymentProvider.MONET.providerName -> MonetPaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted(),
                this
            )
            PaymentProvider.NAKA.providerName -> MonetPaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted(),
                this
            )
            PaymentProvider.CASH.providerName -> CashPaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted()
            )
            else -> MobilePaymentHandler(
                transactionRepository,
                remoteService,
                voidingTrans,
                isAlreadySubmitted(),
                viewModelScope
            )
        }

        Logger.info { "Voiding $voidingTrans" }
        // The flag is set after the handler got isAlreadySubmitted(), so this handler sees false.
        // If the view model is recreated during the call, start reruns processVoid and the new
        // handler gets true.
        handle[ALREADY_SUBMITTED_KEY] = true

        // The check uses the voiding type and the charge's timestamp. A PAYDOO charge made 30
        // seconds earlier is refunded, and at 90 seconds it is voided.
        when (isVoidWindowOpen(voidingTrans)) {
            true -> statusReceiver!!.refund()
            else -> statusReceiver!!.voidTransaction()
        }

        // Posted whatever the handler's outcome was; the result is read from the transaction.
        postVoidResult(voidingTrans)
    }

    /**
     * Here transaction is the charge to void and transaction1 is the external request or null.
     */
    private fun requestVoidPin(
        transaction: Transaction,
        transaction1: Transaction?
    ) {
        saveVoidTransaction(transaction, transaction1)
        // Accepted codes: the current day and month, plus a part of the card terminal id when present
        val pinCodes: MutableList<String> = mutableListOf(generateDateCode())
        // Uses the last four characters of the terminal id, so "T1234567" gives "4567". A shorter
        // id is used whole.
        transaction.additionalData[Transaction.AdditionalDataKeys.CARD_TERMINAL_ID]?.let {
            it.takeLast(4)?.let {
                pinCodes.add(it)
            }
        }
        val request = PinRequest(
            title = R.string.void_payment,
            subtitle = R.string.void_pin_subtitle,
            validPins = pinCodes.toTypedArray(),
        )
        mutablePinRequest.postEvent(request)
    }

    private fun postVoidResult(transaction: Transaction) =
        mutableVoidResult.postValue(Event(transaction))

    /**
     * Receives launch params from payment handlers and hands them to the base class.
     */
    override fun send(data: LocalTransactionReporter.ExtLaunchParams) =
        handleLaunchParams(data)

    /**
     * Forwards an external app's result on the IO dispatcher. The handler set by processVoid must
     * be a LocalTransactionReporter.
     */
    fun localExternalResultReceived(
        isSuccess: Boolean,
        data: Map<String, String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            (statusReceiver as LocalTransactionReporter).report(isSuccess, data)
        }
    }

    /**
     * The checks run in order: printer ready, manual void allowed, then the method's transaction
     * must be a successful CHARGE. Each failure posts its own error and stops.
     */
    fun methodClicked(method: PaymentMethod) {
        runBackgroundTask {

            if (printer.getPrinterStatus() != PrinterService.Companion.PrintStatus.OK) {
                postError(printer.errorMessageRes);
                return@runBackgroundTask
            }

            if (isManualVoidDisabled.requireValue()) {
                postError(R.string.manual_void_disabled);
                return@runBackgroundTask
            }
            val transaction = transactionRepository.getTransactionByMethodId(method.id)
                ?.let(ModelMappersKt::toTransaction)
            if (transaction?.operationType != Transaction.OperationType.CHARGE
                || transaction.status != Transaction.Status.SUCCESSFUL
            ) {
                Logger.error { "Void unavailable, because last transaction=$transaction" }
                postError(R.string.void_not_available)
                return@runBackgroundTask
            }
            // Cash goes straight to the PIN; other providers need ping to succeed first.
            if (transaction.method!!.provider == "CASH") {
                requestVoidPin(transaction, null)
                return@runBackgroundTask
            }

            val pingResult = remoteService.ping()
            if (!pingResult) {
                Logger.error { "Can't void $transaction in offline mode." }
                postError(R.string.void_not_available_offline)
                return@runBackgroundTask
            }
            requestVoidPin(transaction, null)
        }
    }

    /**
     * An earlier submission takes precedence over the PIN status, so a recreated screen resumes
     * the same void. A failed PIN marks the request CANCELLED. For a manual void the request is
     * null, so updateStatus posts invalid_void_pin instead.
     */
    fun start(transaction: Transaction?, pinStatus: AttemptStatus) {
        runBackgroundTask {
            if (isAlreadySubmitted()) {
                processVoid()
            } else when (pinStatus) {
                AttemptStatus.SUCCESSFUL_ATTEMPT -> processVoid()
                AttemptStatus.FAILED_ATTEMPT ->
                    updateStatus(transaction, Transaction.Status.CANCELLED)
                AttemptStatus.NOT_ATTEMPTED -> initializeVoid(transaction)
            }
        }
    }
}
