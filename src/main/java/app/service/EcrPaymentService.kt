/*
 * Turns cash-register payment requests into Transaction objects and reports the outcome of remote
 * ones. For remote requests, getRemoteEcrTransaction fetches a payment through RemoteService and
 * maps it, and acceptRemoteEcrTransaction or cancelRemoteEcrTransaction sends the decision back.
 * In each remote call, ReadyStateException becomes DefaultStateException and logged failures
 * become StateException. Local requests arrive as a JSON string that parseLocalTransaction
 * validates and maps. Rejected local input is signalled by EcrResponseException carrying a
 * LocalEcrResponse. Both paths accept only the merchant's default currency.
 */
package app.service

import app.error.DefaultStateException
import app.error.EcrResponseException
import app.error.StateException
import app.error2.CheckedStateException
import app.error2.ReadyStateException
import app.mapping.ModelMappersKt
import app.repository.MerchantRepository
import app.repository.TransactionRepository
import app.store.SettingsStore
import app.viewmodel.iterator
import app.viewmodel.logError
import app.viewmodel.optValue
import com.google.gson.Gson
import net.jalvovia.Logger
import org.json.JSONObject
import si.raldetor.pos.android.domain.model.CancelReason
import si.raldetor.pos.android.domain.model.Item
import si.raldetor.pos.android.domain.model.LocalEcrResponse
import si.raldetor.pos.android.domain.model.Money
import si.raldetor.pos.android.domain.model.Transaction
import org.threeten.bp.Instant

class EcrPaymentService(
    private val remoteService: RemoteService,
    private val transactionRepository: TransactionRepository,
    private val merchantRepository: MerchantRepository,
    private val settings: SettingsStore
) {

    /**
     * Resolved on first access and then cached for the life of this service. Later changes to the
     * merchant are not seen, and a null merchant at first access throws NullPointerException.
     */
    private val currency by lazy {
        merchantRepository.merchant!!
            .let(ModelMappersKt::toMerchant)
            .defaultCurrency
    }

    suspend fun acceptRemoteEcrTransaction(ecrTransactionId: String) {
        Logger.debug { "Accepting ECR transaction with ID: $ecrTransactionId" }
        try {
            // Accepting is done by deleting the pending remote transaction.
            remoteService.deleteRemoteTransaction(ecrTransactionId)
        } catch (e: ReadyStateException) {
            // Not logged, unlike CheckedStateException below. Exception types caught by neither
            // clause propagate unchanged.
            throw DefaultStateException()
        } catch (e: CheckedStateException) {
            Logger.error("Failed to accept ECR transaction", e)
            throw StateException()
        }
    }

    suspend fun cancelRemoteEcrTransaction(ecrTransactionId: String, reason: CancelReason) {
        Logger.debug { "Cancelling ECR transaction with ID: $ecrTransactionId and reason $reason" }
        try {
            // Same error translation as acceptRemoteEcrTransaction, with the cancel reason passed
            // through.
            remoteService.cancelPayment(ecrTransactionId, reason)
        } catch (e: ReadyStateException) {
            throw DefaultStateException()
        } catch (e: CheckedStateException) {
            Logger.error("Failed to cancel ECR transaction", e)
            throw StateException()
        }
    }

    fun parseLocalTransaction(request: String): Transaction {
        val json = JSONObject(request)

        Logger.debug { "Parsing local ECR request with JSON: $request" }

        // Matching is exact and case-sensitive, so "charge" is answered with
        // unsupportedOperationResponse.
        val type = json.getString("operation").let {
            when (it) {
                "CHARGE" -> Transaction.OperationType.CHARGE
                "VOID" -> Transaction.OperationType.VOID
                "REFUND" -> Transaction.OperationType.REFUND
                else -> throw EcrResponseException(LocalEcrResponse.unsupportedOperationResponse)
            }
        }

        val transaction = try {
            Transaction(
                operationType = type,
                status = Transaction.Status.STARTED,
                createdBy = Transaction.CreatedBy.LOCAL_CASH_REGISTER,
                amount = when (type) {
                    // CHARGE and REFUND need both "amount" and "currency". The currency must equal
                    // the merchant code exactly, so "eur" against "EUR" is rejected with
                    // unsupportedCurrencyResponse. A missing field falls to the generic catch
                    // below.
                    Transaction.OperationType.CHARGE, Transaction.OperationType.REFUND -> json.getString(
                        "amount"
                    ).also {
                        val currency = json.getString("currency")
                        if (currency != this.currency.code) {
                            throw EcrResponseException(LocalEcrResponse.unsupportedCurrencyResponse)
                        }
                    }.let {
                        // The amount is interpreted in the merchant currency, which the check
                        // above has made equal to the request's currency.
                        Money.fromDecimalString(it, this.currency)
                    }
                    Transaction.OperationType.VOID -> null
                },
                timestamp = Instant.now(),
                ecrTransactionId = json.getString("transactionId"),
                referencedEcrTransactionId = when (type) {
                    Transaction.OperationType.CHARGE -> null
                    Transaction.OperationType.VOID -> json.getString("referencedTransactionId")
                    Transaction.OperationType.REFUND -> json.optValue("referencedTransactionId")
                },
                operator = json.optValue("operator"),
                tip = json.optValue<String>("tip")?.let {
                    val currency = json.getString("currency")
                    if (currency != this.currency.code) {
                        throw EcrResponseException(LocalEcrResponse.unsupportedCurrencyResponse)
                    }
                    Money.fromDecimalString(it, this.currency)
                },
                langCode = settings.blocking.languageCodeOrDefault
            ).apply {
                // Each local transaction gets this marker. This and the flags below use only key
                // presence, with an empty value.
                additionalData[Transaction.AdditionalDataKeys.EXT_REQ_TRANS] =
                    ""
                if (type == Transaction.OperationType.CHARGE && json.has("items")) {

                    val items = json.getJSONArray("items")

                    items.iterator<JSONObject>().map { Item.fromJson(it).toRemoteModel() }
                        .toList()

                    // The original items JSON text is stored, not the mapped models.
                    additionalData[Transaction.AdditionalDataKeys.TRANS_PRODUCTS] =
                        items.toString()
                }
                if (json.has("extraInfo")) {

                    val extraInfoMap = json.getString("extraInfo")
                    Gson().fromJson(extraInfoMap, Map::class.java) as Map<String, String>

                    // The raw extraInfo string is stored as received.
                    additionalData[Transaction.AdditionalDataKeys.EXTRA_CASH_REGISTER] =
                        extraInfoMap
                }
                // Flags are set only for the exact strings "true", "false" and "TEXT". Any other
                // value leaves the default behaviour.
                if (json.has("returnSlips") && json.getString("returnSlips") == "true") {
                    additionalData[Transaction.AdditionalDataKeys.EXT_REQ_RETURN_SLIPS] =
                        ""
                }
                if (json.has("printSlips") && json.getString("printSlips") == "false") {
                    additionalData[Transaction.AdditionalDataKeys.EXT_REQ_DISABLE_PRINT_SLIPS] =
                        ""
                }
                if (json.has("slipType") && json.getString("slipType") == "TEXT") {
                    additionalData[Transaction.AdditionalDataKeys.EXT_REQ_TEXT_SLIP] =
                        ""
                }
            }.also { transaction ->
                if (transaction.tip != null && transaction.operator == null) {
                    Logger.warn { "Operator is null, but tip is non-null" }
                    throw EcrResponseException(LocalEcrResponse.invalidArgumentResponse)
                }
                // "== true" treats an unset gratuity setting as disabled. The operator is required
                // only for CHARGE.
                if (settings.blocking.gratuityEnabled == true && transaction.operator == null && type == Transaction.OperationType.CHARGE) {
                    Logger.warn { "Operator is null, but gratuity is enabled" }
                    throw EcrResponseException(LocalEcrResponse.invalidArgumentResponse)
                }
            }
        } catch (e: EcrResponseException) {
            throw e
        } catch (e: Exception) {
            logError(e, "Local ECR request parsing failed")
            throw EcrResponseException(LocalEcrResponse.invalidArgumentResponse)
        }

        // The duplicate check runs only after a successful parse. The ID cannot be null here
        // because it came from getString, and any stored match rejects the request.
        if (transactionRepository.getTransactionByEcrTransId(transaction.ecrTransactionId!!) != null) {
            Logger.warn { "Received transaction with duplicated transaction ID!" }
            throw EcrResponseException(LocalEcrResponse.invalidArgumentResponse)
        }

        Logger.debug { "Successfully parsed local cash register transaction: $transaction" }

        return transaction

    }

    /**
     * The generic catch also catches the StateExceptions for an invalid operation or currency
     * thrown below. They are logged and replaced by a StateException with no message. A missing
     * amount or currency code throws NullPointerException and ends up the same way.
     */
    suspend fun getRemoteEcrTransaction(ecrTransactionId: String): Transaction {
        Logger.debug { "Getting ECR transaction with ID: $ecrTransactionId" }
        try {
            val payment = remoteService.getPayment(ecrTransactionId)

            return Transaction(
                operationType = payment.transactionType.let {
                    when (it) {
                        "CHARGE" -> Transaction.OperationType.CHARGE
                        "VOID" -> Transaction.OperationType.VOID
                        "REFUND" -> Transaction.OperationType.REFUND
                        else -> throw StateException("Invalid operation")
                    }
                },
                status = Transaction.Status.STARTED,
                createdBy = Transaction.CreatedBy.REMOTE_CASH_REGISTER,
                amount = payment.amount!!.let { amount ->
                    payment.currencyCode!!.also {
                        if (it != currency.code) {
                            throw StateException("Invalid currency")
                        }
                    }
                    Money.fromDecimalString(amount, currency)
                },
                timestamp = payment.timestamp.toInstant(),
                remoteTransactionId = ecrTransactionId,
                referencedRemoteTransactionId = payment.referencedTransId,
                reportedToRemote = false,
                operator = payment.operator,
                langCode = settings.blocking.languageCodeOrDefault
            ).also { transaction ->
                if (settings.blocking.printSlipLocation?.contains("Pos") == false) {
                    transaction.additionalData[Transaction.AdditionalDataKeys.EXT_REQ_DISABLE_PRINT_SLIPS] =
                        ""
                }
            }

        } catch (e: ReadyStateException) {
            throw DefaultStateException()
        } catch (e: Exception) {
            Logger.error("Failed to get ECR transaction", e)
            throw StateException()
        }
    }

}
