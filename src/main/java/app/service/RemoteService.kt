/*
 * Wraps a remote POS client so that local Transaction objects become the client's request models
 * (PaymentRequest, StoreRequest, UpdateStoredRequest, UpdatePaymentRequest) and the returned
 * PaymentResponse objects become RemotePaymentResponse through ResponseMapper. Provider-detail
 * maps are built from string entries in transaction.additionalData, and one helper adds the same
 * wallet and currency entries to the create, store and update requests. Most failures are rethrown
 * as PausedStateException or CheckedStateException with a short message, while several methods let
 * ReadyStateException through unchanged. The only state is the injected client, so calls do not
 * depend on each other's order.
 */
package app.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.error2.CheckedStateException
import app.error2.PausedStateException
import app.error2.ReadyStateException
import app.pos.remote.CustomPosClient
import app.provider.PaymentProvider
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.viewmodel.iterator
import com.google.gson.Gson
import net.jalvovia.Logger
import org.json.JSONArray
import org.json.JSONObject
import si.raldetor.client.pos.model.FailureReason
import si.raldetor.client.pos.model.GratuityState
import si.raldetor.client.pos.model.PaymentRequest
import si.raldetor.client.pos.model.PaymentResponse
import si.raldetor.client.pos.model.PaymentState
import si.raldetor.client.pos.model.PurchaseItem
import si.raldetor.client.pos.model.RequestType
import si.raldetor.client.pos.model.StoreRequest
import si.raldetor.client.pos.model.UpdatePaymentRequest
import si.raldetor.client.pos.model.UpdateStoredRequest
import si.raldetor.pos.android.domain.model.AccountBalance
import si.raldetor.pos.android.domain.model.CancelReason
import si.raldetor.pos.android.domain.model.Currency
import si.raldetor.pos.android.domain.model.HelpBasePage
import si.raldetor.pos.android.domain.model.Item
import si.raldetor.pos.android.domain.model.Merchant
import si.raldetor.pos.android.domain.model.PaymentMethod
import si.raldetor.pos.android.domain.model.RemoteGratuityConfiguration
import si.raldetor.pos.android.domain.model.RemotePaymentResponse
import si.raldetor.pos.android.domain.model.RemoteTerminalConfiguration
import si.raldetor.pos.android.domain.model.Response
import si.raldetor.pos.android.domain.model.Slip
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.domain.model.TransactionReport
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * Each public method makes one or two calls on client and converts the result; every method here
 * is suspend because the client calls are.
 */
class RemoteService(
    private val client: CustomPosClient,
    private val transactionRepository: TransactionRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
) {
    /**
     * Adds walletId and pay_currency only when the matching additionalData entry exists, so a
     * missing entry leaves the key out rather than sending null. The casts throw
     * ClassCastException if an entry is present but not a String.
     */
    private fun getCryptoProviderDetails(transaction: Transaction): Map<String, String> {
        val details = mutableMapOf<String, String>()
        val wallet = transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_WALLET] as String?
        if (wallet != null) {
            details["walletId"] = wallet
        }
        val currency = transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY] as String?
        if (currency != null) {
            details["pay_currency"] = currency
        }
        return details
    }

    /**
     * Converts the parts of a Transaction that need parsing or time-zone handling; used by
     * createPayment and storePayment.
     */
    private object TransactionMapper {
        fun toPurchaseItems(
            transaction: Transaction
        ): List<PurchaseItem>? {
            // Returns null, not an empty list, when the transaction has no products entry. The
            // entry is a JSON array string: "[{..},{..}]" yields two PurchaseItem values, one per
            // object, each parsed by Item.fromJson. A malformed string throws a JSON exception
            // that the callers do not catch here.
            if (transaction.additionalData[Transaction.AdditionalDataKeys.TRANS_PRODUCTS] != null) {
                val trans_products_string = transaction.additionalData
                    .get(Transaction.AdditionalDataKeys.TRANS_PRODUCTS) as String
                return JSONArray(trans_products_string).iterator<JSONObject>().map {
                    Item.fromJson(it).toRemoteModel()
                }.toList()
            }
            return null
        }

        /**
         * The instant is placed in the device's default zone, so the offset follows that zone's
         * rule at that moment; the same instant read on a device set to UTC+2 carries offset
         * +02:00.
         */
        fun getTransactionTime(transaction: Transaction): OffsetDateTime {
            val now = transaction.timestamp
            val transactionTime = OffsetDateTime.ofInstant(now, ZoneId.systemDefault())
            return transactionTime
        }
    }

    /**
     * Shared by every method that returns RemotePaymentResponse, so a change here affects create,
     * get, store, update and void alike.
     */
    internal object ResponseMapper {
        fun toRemotePaymentResponse(paymentResponse: PaymentResponse): RemotePaymentResponse {
            try {
                val id = paymentResponse.transactionId;

                // A null state throws here and ends up as PausedStateException from the catch
                // below. PROCESSING and ACCEPTED collapse into one status, and for FAILURE the
                // status is derived from failureReason rather than from the state itself.
                val status = when (paymentResponse.state!!) {
                    PaymentState.SUCCESS -> Response.Status.SUCCESS
                    PaymentState.STARTED -> Response.Status.STARTED
                    PaymentState.CANCEL_REQUESTED -> Response.Status.CANCEL_REQUESTED
                    PaymentState.KYC_PROCESSING -> Response.Status.KYC_PROCESSING
                    PaymentState.PROCESSING, PaymentState.ACCEPTED -> Response.Status.PROCESSING
                    PaymentState.FAILURE -> RemotePaymentResponse.Companion.mapFailureReason(paymentResponse.failureReason)
                }

                val creationDate = paymentResponse.transactionTime

                val additionalData = paymentResponse.providerSpecificData
                // The client reference comes from the "image" key of providerSpecificData; it is
                // null when the map or the key is absent.
                val clientReference = additionalData?.get("image");

                val expiresOn = paymentResponse.expiresOn?.let { it.toInstant() }
                val amount = paymentResponse.amount
                // Currency and transactionType are required: a null in either aborts the mapping
                // through the catch below.
                val currencyCode = paymentResponse.currency!!.code
                val transactionType = paymentResponse.transactionType!!.name
                // current_balance is read from the same provider map, so it stays null for
                // responses that carry no balance.
                val currentBalance = additionalData?.get("current_balance")
                val referencedTransactionId = paymentResponse.referencedTransactionId
                val operator = paymentResponse.operator
                val failureReason = paymentResponse.failureReason

                // The whole provider map is passed along as well, so callers can read keys not
                // extracted above.
                return RemotePaymentResponse(
                    id,
                    status,
                    creationDate,
                    clientReference,
                    expiresOn,
                    amount,
                    currencyCode,
                    transactionType,
                    currentBalance,
                    referencedTransactionId,
                    operator,
                    failureReason,
                    additionalData,
                )
            } catch (e: Exception) {
                // Any failure, including the null checks above, becomes PausedStateException
                // carrying only the original message; the original exception is not attached as a
                // cause.
                throw PausedStateException("Failed to parse response ${e.message}")
            }
        }
    }

    /**
     * The when is an expression, so every CancelReason constant needs a branch here. Exceptions
     * from client.cancelTransaction propagate unwrapped.
     */
    suspend fun cancelPayment(remoteId: String, cancelReason: CancelReason) {
        val failureReason = when (cancelReason) {
            CancelReason.PRINTER_ERROR -> FailureReason.PRINTER_ERROR
            CancelReason.PRINTER_OUT_OF_PAPER -> FailureReason.PRINTER_OUT_OF_PAPER
            CancelReason.CANCELLED_BY_USER -> FailureReason.CANCELLED_BY_USER
        }
        client.cancelTransaction(remoteId, failureReason)
    }

    /**
     * Needs remoteTransactionId; a transaction that has no remote id yet fails with
     * NullPointerException before any call is made.
     */
    suspend fun cancelTransaction(transaction: Transaction, cancelReason: CancelReason = CancelReason.CANCELLED_BY_USER) {
        cancelPayment(transaction.remoteTransactionId!!, cancelReason)
    }

    /**
     * The list is joined with commas under the key kyc_not_required, e.g. ["A","B"] becomes "A,B"
     * and an empty list becomes "". Any failure becomes CheckedStateException without the cause's
     * message.
     */
    suspend fun configureKyc(terminalUuid: String, kycRequired: List<String>) {
        try {
            val providerDetails: Map<String, String> = mapOf(
                "kyc_not_required" to kycRequired.joinToString(","),
            )
            client.configureTerminalForPaymentMethod(terminalUuid, providerDetails)
        } catch (e: Exception) {
            throw CheckedStateException("KYC configuration failed");
        }
    }

    /**
     * Requires transactionId, method and amount to be non-null. The amount sent is amountWithTip,
     * the gratuity is sent separately from tip, and the currency comes from amount.
     */
    suspend fun createPayment(transaction: Transaction): RemotePaymentResponse {
        val paymentRequest = PaymentRequest()

        paymentRequest.setMerchantTransactionId(transaction.transactionId!!)
        paymentRequest.setPaymentMethodId(transaction.method!!.id)
        paymentRequest.setAmount(transaction.amountWithTip.toDecimal().toString())
        paymentRequest.setCurrency(transaction.amount!!.currency.code)
        paymentRequest.setPurchaseItems(TransactionMapper.toPurchaseItems(transaction))
        paymentRequest.setReferencedTransactionId(transaction.referencedRemoteTransactionId)
        paymentRequest.setGratuity(transaction.tip?.toDecimal()?.toString())
        paymentRequest.setOperator(transaction.operator)

        // Order matters: wallet and currency first, then token_id, then cash-register entries, and
        // each putAll overwrites equal keys, so the cash-register JSON can replace any earlier
        // value.
        val additionalData = mutableMapOf<String, String>()
        additionalData.putAll(getCryptoProviderDetails(transaction))

        val tokenId: String? = transaction.additionalData.get(Transaction.AdditionalDataKeys.COUPON_ID) as String?
        if (tokenId != null) {
            additionalData["token_id"] = tokenId
        }

        val extraCashRegister =
            transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_CASH_REGISTER] as String?
        if (extraCashRegister != null) {
            // The cash-register entry is a JSON object string decoded by Gson into a Map; the cast
            // is unchecked, so values keep whatever type Gson decoded.
            val cashRegisterData: Map<String, String> = Gson().fromJson(extraCashRegister, Map::class.java) as Map<String, String>
            additionalData.putAll(cashRegisterData)
        }

        paymentRequest.setProviderDetails(additionalData)

        // Exceptions from client.createPayment propagate as they are; only mapping failures become
        // PausedStateException.
        val response = client.createPayment(paymentRequest)
        return ResponseMapper.toRemotePaymentResponse(response)
    }

    /**
     * A null from the client yields null; a balance object with a null balance throws inside the
     * try and is rethrown as PausedStateException.
     */
    suspend fun getBalance(accountId: String, walletId: String): AccountBalance? {
        return try {
            client.getBalance(accountId, walletId)?.let { balance ->
                AccountBalance(balance.balance!!)
            }
        } catch (e: Exception) {
            throw PausedStateException("Couldn't retrieve balance. Reason: ${e.message}")
        }
    }

    /**
     * Combines two client calls with a fixed HTML content type and UTF-8 encoding, so the page is
     * always rendered as UTF-8 HTML.
     */
    suspend fun getFaq(language: String): HelpBasePage {
        try {
            val basePath = client.getBasePath()
            val helpPagePath = client.getFaq(language)

            return HelpBasePage(
                basePath,
                helpPagePath,
                "text/html; charset=utf-8",
                "UTF-8",
            )
        } catch (e: Exception) {
            throw PausedStateException("Couldn't retrieve help page. Reason: ${e.message}")
        }
    }

    /**
     * The client returns a file, and it is decoded into a Bitmap from its absolute path; any
     * exception along the way becomes PausedStateException.
     */
    suspend fun getKycQrCode(kycId: String): Bitmap {
        return try {
            val qrCodeFile = client.getKycQrCode(kycId)
            BitmapFactory.decodeFile(qrCodeFile.absolutePath)
        } catch (e: Exception) {
            throw PausedStateException("Couldn't retrieve KYC QR code. Reason: ${e.message}")
        }
    }

    /**
     * client.getMerchant runs outside the try, so its errors propagate unchanged. Missing text
     * fields default to "", while the currency code, numeric code and display text are required.
     * Only PausedStateException is rewrapped, so a NullPointerException from a missing currency
     * field passes through as it is.
     */
    suspend fun getMerchant(merchantId: String): Merchant {
        return with(client.getMerchant(merchantId)) {
            try {
                Merchant(
                    id,
                    name,
                    logotype?.image,
                    contactPerson ?: "",
                    contactPhone ?: "",
                    contactEmail ?: "",
                    Currency(
                        defaultCurrency.code!!,
                        defaultCurrency.numericCode!!.toString(),
                        defaultCurrency.display!!
                    ),
                    defaultLocale ?: "",
                    officeHoursText ?: "",
                    slipFooterText ?: "",
                    timeZone,
                )
            } catch (e: PausedStateException) {
                throw PausedStateException("Couldn't parse merchant. Reason: ${e.message}")
            }
        }
    }

    /**
     * Client errors propagate unchanged; mapping errors become PausedStateException.
     */
    suspend fun getPayment(paymentId: String): RemotePaymentResponse {
        val response = client.getPayment(paymentId)
        return ResponseMapper.toRemotePaymentResponse(response)
    }

    /**
     * id, provider, name and the small logotype image are required, and a missing one aborts the
     * whole list with PausedStateException. An empty big logotype string is stored as null, so ""
     * and absent are treated alike.
     */
    suspend fun getPaymentMethods(terminalUuid: String): List<PaymentMethod> {
        try {
            return client.getPaymentMethods(terminalUuid).map {
                PaymentMethod(
                    id = it.id!!,
                    provider = it.getPaymentProvider()!!,
                    name = it.name!!,
                    logotype = it.logotypes!!.logotype.image!!,
                    logotypeBig = it.logotypes!!.logotypeBig?.image.takeIf { it?.isNotEmpty() == true },
                    subMethods = it.submethods,
                    applicationId = it.applicationId,
                )
            }
        } catch (e: Exception) {
            throw PausedStateException("Couldn't parse payment methods. Reason: ${e.message}")
        }
    }

    /**
     * Any failure, from the client or the conversion, becomes CheckedStateException with a fixed
     * message.
     */
    suspend fun getServerTime(): Instant {
        try {
            val time = client.getTime()
            return time.toInstant()
        } catch (e: Exception) {
            throw CheckedStateException("Server time retrieval failed")
        }
    }

    /**
     * Requires remoteTransactionId and langCode; the copy and duplicate flags pass straight to the
     * client, and the whole slip file is read into memory. Errors are not wrapped.
     */
    suspend fun getSlip(transaction: Transaction, isCopy: Boolean = false, isDuplicate: Boolean = false): Slip {
        val file = client.getSlip(transaction.remoteTransactionId!!, transaction.langCode!!, isCopy, isDuplicate)
        val bytes = file.readBytes()
        return Slip(bytes)
    }

    /**
     * Gratuity counts as enabled only when the state equals ENABLED, so any other state, including
     * null, gives false. Percent values become strings, and a null gratuity gives a null list.
     * Only PausedStateException is rewrapped.
     */
    suspend fun getTerminalConfiguration(terminalUuid: String): RemoteTerminalConfiguration {
        try {
            val terminalConfiguration = client.getTerminalConfiguration(terminalUuid)
            return RemoteTerminalConfiguration(
                RemoteGratuityConfiguration(
                    terminalConfiguration.gratuityState == GratuityState.ENABLED,
                    terminalConfiguration.gratuity?.percentValues?.map { it.value.toString() },
                    terminalConfiguration.operators,
                ),
                printSlipLocation = terminalConfiguration.printSlipLocation,
            )
        } catch (e: PausedStateException) {
            throw PausedStateException("Couldn't retrieve operators. Reason: ${e.message}")
        }
    }

    /**
     * The first matching catch wins, so ReadyStateException is rethrown unchanged while every
     * other exception, including a null reportImage, becomes PausedStateException.
     */
    suspend fun getTransactionReport(paymentId: String, reportPeriod: LocalDate): TransactionReport {
        return try {
            val reportResponse = client.getTransactionReport(paymentId, reportPeriod)
            TransactionReport(reportResponse.reportImage!!)
        } catch (e: ReadyStateException) {
            throw e
        } catch (e: Exception) {
            throw PausedStateException("Couldn't parse transaction report. Reason: ${e.message}");
        }
    }

    /**
     * Returns the client's answer directly; connection errors propagate.
     */
    suspend fun ping(): Boolean {
        return client.testConnection()
    }

    /**
     * Forwards the id to client.logError and returns nothing.
     */
    suspend fun deleteStoredPayment(transactionId: String) {
        client.logError(transactionId)
    }

    /**
     * Rejects any transaction whose provider is not in the local provider group or equal to the
     * cash provider name, before any request is built.
     */
    suspend fun storePayment(transaction: Transaction): RemotePaymentResponse {
        val cashProvider : String? = PaymentProvider.CASH.providerName

        if(!(PaymentProvider.PaymentProviderGroup.providers() + cashProvider)
                .contains(transaction.method!!.provider)) {
            throw IllegalStateException("Can only store transactions done by the local providers");
        }

        val request : StoreRequest = StoreRequest()

        // REFUND and VOID also send the referenced remote transaction id. Any other operation type
        // leaves both the request type and the merchant transaction id unset.
        when(transaction.operationType) {
            Transaction.OperationType.CHARGE -> {
                request.setRequestType(RequestType.CHARGE);
                request.setMerchantTransactionId(transaction.transactionId);
            }

            Transaction.OperationType.REFUND -> {
                request.setMerchantTransactionId(transaction.transactionId);
                request.setRequestType(RequestType.REFUND);
                request.setReferencedTransactionId(transaction.referencedRemoteTransactionId);
            }

            Transaction.OperationType.VOID -> {
                request.setMerchantTransactionId(transaction.transactionId);
                request.setRequestType(RequestType.VOID);
                request.setReferencedTransactionId(transaction.referencedRemoteTransactionId);
            }

            else -> {}
        }

        // SUCCESSFUL maps to SUCCESS; every other status maps to FAILURE, with CANCELLED giving
        // CANCELLED_BY_USER and any other status, such as a declined one, giving PROVIDER_ERROR.
        if(transaction.status == Transaction.Status.SUCCESSFUL) {
            request.setStatus(PaymentState.SUCCESS);
        } else {
            request.setStatus(PaymentState.FAILURE);

            val failureReason = if (transaction.status == Transaction.Status.CANCELLED)
                FailureReason.CANCELLED_BY_USER
            else
                FailureReason.PROVIDER_ERROR;

            request.setFailureReason(failureReason);
        }

        request.setGratuity(transaction.tip?.toDecimal()?.toString())
        request.setOperator(transaction.operator)
        request.setCardBrand(transaction.additionalData[Transaction.AdditionalDataKeys.CARD_BRAND] as String?)

        request.setPaymentMethodId(transaction.method!!.id);
        request.setAmount(transaction.amountWithTip.toDecimal().toString());

        request.setCurrency(transaction.amount!!.currency.code);

        // Unlike createPayment, a stored transaction carries its own local time, because it
        // happened before reaching the server.
        request.setTransactionTime(TransactionMapper.getTransactionTime(transaction));
        request.setPurchaseItems(TransactionMapper.toPurchaseItems(transaction));

        // Card values are copied as they are from additionalData, so an absent entry is sent as a
        // null value under its key rather than being left out.
        val additionalData : MutableMap<String, String?> = mutableMapOf(
            "auth_code" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_AUTH_CODE],
            "terminal_id" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_TERMINAL_ID],
            "bin" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_BIN],
            "masked_pan" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_MASKED_PAN],
            "aid" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_AID],
            "result_code" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_RESULT_CODE],
            "card_interface" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_TYPE],
            "customer_receipt" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_FALLBACK_SLIP],
            "result_code" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_RESULT_CODE]
        )

        // Wallet and currency entries are added after the card keys and overwrite them on equal
        // keys.
        additionalData.putAll(getCryptoProviderDetails(transaction))

        request.setProviderDetails(additionalData)

        val extraCashRegister = transaction.additionalData[Transaction.AdditionalDataKeys.EXTRA_CASH_REGISTER] as String?;

        if (extraCashRegister != null) {
            val cashRegisterData: Map<String, String?> = Gson().fromJson(extraCashRegister, Map::class.java) as Map<String, String?>
            // Cash-register entries are merged into request.providerDetails after it is set, and
            // the double-bang requires that property to be non-null at this point.
            request.providerDetails!!.putAll(cashRegisterData)
        }

        // ReadyStateException passes through; other failures are wrapped using the exception's
        // string form, which includes its class name, not just its message.
        return try {
            ResponseMapper.toRemotePaymentResponse(client.storeTransaction(request)).also {
                Logger.debug { "Received $it response." }
            }
        } catch (e: ReadyStateException) {
            throw e
        } catch (e: Exception) {
            throw PausedStateException("Failed to parse response. Reason: $e")
        }
    }

    /**
     * Forwards the id to client.transactionReceived.
     */
    suspend fun deleteRemoteTransaction(transactionId: String) {
        client.transactionReceived(transactionId)
    }

    /**
     * The whole body is inside the try, so even NullPointerException from a missing remote id or
     * method becomes PausedStateException; only ReadyStateException passes through.
     */
    suspend fun updateCardTransaction(transaction: Transaction): RemotePaymentResponse {
        try {
            val updateRequest = UpdateStoredRequest()

            updateRequest.setMerchantTransactionId(transaction.transactionId)

            // Same status mapping as storePayment: SUCCESSFUL gives SUCCESS, CANCELLED gives
            // FAILURE with CANCELLED_BY_USER, and anything else gives FAILURE with PROVIDER_ERROR.
            if(transaction.status == Transaction.Status.SUCCESSFUL) {
                updateRequest.setStatus(PaymentState.SUCCESS);
            } else {
                updateRequest.setStatus(PaymentState.FAILURE);

                val failureReason = if (transaction.status == Transaction.Status.CANCELLED)
                    FailureReason.CANCELLED_BY_USER
                else
                    FailureReason.PROVIDER_ERROR;

                updateRequest.setFailureReason(failureReason);
            }

            // Gratuity is sent only for CHARGE, so refunds and voids leave it unset.
            if(transaction.operationType == Transaction.OperationType.CHARGE) {
                updateRequest.setGratuity(transaction.tip?.toDecimal()?.toString())
            }

            updateRequest.setCardBrand(transaction.additionalData[Transaction.AdditionalDataKeys.CARD_BRAND] as String?)
            updateRequest.setProviderDetails(mapOf(
                "auth_code" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_AUTH_CODE],
                "terminal_id" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_TERMINAL_ID],
                "bin" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_BIN],
                "masked_pan" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_MASKED_PAN],
                "aid" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_AID],
                "result_code" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_RESULT_CODE],
                "customer_receipt" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_FALLBACK_SLIP],
                "result_code" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_RESULT_CODE],
            ))

            // The remote id and method id are passed separately from the request body.
            val response = client.updateCardTransaction(
                transaction.remoteTransactionId!!,
                transaction.method!!.id,
                updateRequest
            );

            return ResponseMapper.toRemotePaymentResponse(response);
        } catch (re: ReadyStateException) {
            throw re;
        } catch (e: Exception) {
            throw PausedStateException("Couldn't parse response. Reason: ${e.message}")
        }
    }

    /**
     * Passes the values straight to the client and wraps any failure in PausedStateException.
     */
    suspend fun updateConfiguration(
        transactionReportCutTime: String,
        gratuityEnabled: Boolean,
        gratuityPercentValues: List<String>?,
        gratuityOperators: List<String>?,
        printSlipLocation: Boolean,
        softposVersion: String,
        configuration: String,
    ) {
        // The client call sits inside the try, so every client failure here becomes
        // PausedStateException with the original message.
        try {
            // The configuration JSON is sent as a one-element list.
            client.updateConfiguration(
                transactionReportCutTime,
                gratuityEnabled,
                gratuityPercentValues,
                gratuityOperators,
                printSlipLocation,
                softposVersion,
                listOf(configuration),
            )
        } catch (e: Exception) {
            throw PausedStateException("Couldn't update configuration. Reason: ${e.message}")
        }
    }

    /**
     * Sends only gratuity, the merchant id, token_id and wallet/currency details; unlike
     * createPayment it adds no cash-register entries.
     */
    suspend fun updateTransaction(transaction: Transaction): RemotePaymentResponse {
        try {
            val updateRequest = UpdatePaymentRequest()
            updateRequest.setGratuity(transaction.tip?.toDecimal()?.toString())
            updateRequest.setMerchantTransactionId(transaction!!.transactionId!!)

            val additionalData = mutableMapOf<String, String>()

            val tokenId: String? = transaction.additionalData[Transaction.AdditionalDataKeys.COUPON_ID] as String?
            if (tokenId != null) {
                additionalData["token_id"] = tokenId
            }

            // Wallet and currency entries are added after token_id and overwrite it if a key
            // repeats.
            additionalData.putAll(getCryptoProviderDetails(transaction))

            updateRequest.setProviderDetails(additionalData)

            val response = client.updateTransaction(
                transaction.remoteTransactionId!!,
                transaction.method!!.id,
                updateRequest
            );
            return ResponseMapper.toRemotePaymentResponse(response);
        } catch (re: ReadyStateException) {
            throw re;
        } catch (e: Exception) {
            throw PausedStateException("Couldn't parse response. Reason: ${e.message}")
        }
    }

    /**
     * Every exception from the client call or the mapping is rethrown as PausedStateException with
     * its message.
     */
    suspend fun voidPayment(paymentId: String): RemotePaymentResponse {
        return try {
            val response = client.voidTransaction(paymentId)
            ResponseMapper.toRemotePaymentResponse(response)
        } catch (e: Exception) {
            throw PausedStateException("Void failed. Reason: ${e.message}")
        }
    }
}
