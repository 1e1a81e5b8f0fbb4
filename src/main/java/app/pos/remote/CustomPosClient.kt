/*
 * Wraps the POS REST APIs for payments, terminal configuration, merchants, balances, slips, FAQ,
 * monitoring and server time behind suspend methods that turn failures into the app's own state
 * exceptions. Every call except getTime runs inside withAuthentication, which has authClient
 * authenticate posClient first and retries the block once after a forced re-authentication on a
 * 401. Failures then reach handleError, which logs them and throws ReadyStateException for status
 * 0 or CheckedStateException for anything else. createPayment, getBalance and testConnection apply
 * their own mapping before or instead of handleError, so ValidatedStateException never leaves a
 * public method.
 */
package app.pos.remote

import app.api.AccountBalanceApi
import app.api.ApplicationMonitorApi
import app.api.CurrentTimeApi
import app.api.FaqApi
import app.api.MerchantApi
import app.api.PaymentApi
import app.api.PaymentSlipApi
import app.api.TerminalConfigurationApi
import app.error2.CheckedStateException
import app.error2.ClosedStateException
import app.error2.LockedStateException
import app.error2.ReadyStateException
import app.error2.ValidatedStateException
import client.ApiClient as PosApiClient
import client.PaymentConnector as AuthApiException
import client.PaymentConnector as PosApiException
import net.jalvovia.Logger
import org.json.JSONObject
import si.raldetor.client.pos.model.AccountBalance
import si.raldetor.client.pos.model.ConfigurationLevel
import si.raldetor.client.pos.model.FailureReason
import si.raldetor.client.pos.model.Gratuity
import si.raldetor.client.pos.model.GratuityPercent
import si.raldetor.client.pos.model.GratuityState
import si.raldetor.client.pos.model.LogEntry
import si.raldetor.client.pos.model.LogLevel
import si.raldetor.client.pos.model.Merchant
import si.raldetor.client.pos.model.PaymentMethod
import si.raldetor.client.pos.model.PaymentRequest
import si.raldetor.client.pos.model.PaymentResponse
import si.raldetor.client.pos.model.StoreRequest
import si.raldetor.client.pos.model.TerminalConfiguration
import si.raldetor.client.pos.model.TerminalConfigurationPartial
import si.raldetor.client.pos.model.TerminalPaymentMethodConfigurationRequest
import si.raldetor.client.pos.model.TransactionReportResponse
import si.raldetor.client.pos.model.UpdatePaymentRequest
import si.raldetor.client.pos.model.UpdateStoredRequest
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import java.io.File

class CustomPosClient(
    private val posClient: PosApiClient,
    private val authClient: CustomAuthClient
) {
    /**
     * All eight API wrappers are built on the same posClient that withAuthentication hands to
     * authClient.
     */
    private val terminalClient = TerminalConfigurationApi(posClient)
    private val paymentClient = PaymentApi(posClient)
    private val merchantClient = MerchantApi(posClient)
    private val balanceClient = AccountBalanceApi(posClient)
    private val slipClient = PaymentSlipApi(posClient)
    private val faqClient = FaqApi(posClient)
    private val logClient = ApplicationMonitorApi(posClient)
    private val timeApi = CurrentTimeApi(posClient)

    // On a 401 the client re-authenticates and retries the call once.
    private suspend fun <T> withAuthentication(block: () -> T): T {
        return try {
            authClient.authenticate(posClient)
            block()
        } catch (e: Exception) {
            if ((e is PosApiException && e.code == 401) || (e is AuthApiException && e.code == 401)) {
                authClient.authenticate(posClient, force = true)
                try {
                    block()
                } catch (e: Exception) {
                    if ((e is PosApiException && e.code == 401) || (e is AuthApiException && e.code == 401)) {
                        throw ValidatedStateException("Authentication failed")
                    } else {
                        throw e
                    }
                }
            } else {
                throw e
            }
        }
    }

    /**
     * This is the common pattern for the simple calls. Any exception, including a
     * ValidatedStateException from withAuthentication, goes to handleError, which always throws.
     */
    suspend fun storeTransaction(storeRequest: StoreRequest): PaymentResponse = try {
        withAuthentication { paymentClient.storePayment(storeRequest) }
    } catch (e: Exception) {
        handleError(e, "Failed to store transaction")
    }

    suspend fun transactionReceived(transactionId: String): Unit = try {
        withAuthentication { paymentClient.acceptTransaction2(transactionId) }
    } catch (e: Exception) {
        handleError(e, "Failed to accept transaction")
    }

    suspend fun updateCardTransaction(
        transactionId: String,
        paymentMethodId: String,
        updateStoredRequest: UpdateStoredRequest
    ): PaymentResponse = try {
        withAuthentication {
            paymentClient.selectCardPaymentMethod2(
                transactionId, paymentMethodId, updateStoredRequest
            )
        }
    } catch (e: Exception) {
        handleError(e, "Failed to select and update card payment method")
    }

    suspend fun updateConfiguration(
        dailyReportTime: String,
        gratuityEnabled: Boolean,
        gratuityPercents: List<String>?,
        operators: List<String>?,
        merchantConfiguration: Boolean,
        version: String,
        deviceConfiguration: List<String>
    ): Unit = try {
        withAuthentication {
            terminalClient.updateTerminalConfiguration(
                TerminalConfigurationPartial().apply {
                    this.gratuityState = if (gratuityEnabled) GratuityState.ENABLED else GratuityState.DISABLED
                    // Takes the first two and last two characters, so "0930" becomes "09:30" and
                    // "09:30" also stays "09:30". Input of any other length produces a malformed
                    // time.
                    this.dailyReportTime = dailyReportTime.take(2) + ":" + dailyReportTime.takeLast(2)
                    // A null list leaves the gratuity and operator fields unset in the partial
                    // update. A percent string that is not an integer makes toInt throw, which
                    // ends in CheckedStateException.
                    gratuityPercents?.let { percents ->
                        this.gratuity = Gratuity().percentValues(percents.map { GratuityPercent().apply { value = it.toInt() } })
                    }
                    operators?.let { this.operators = it }
                    this.configurationLevel =
                        if (merchantConfiguration) ConfigurationLevel.MERCHANT else ConfigurationLevel.TERMINAL
                    this.version = version
                    this.deviceConfiguration = deviceConfiguration
                }
            )
        }
    } catch (e: Exception) {
        handleError(e, "Failed to configure terminal")
    }

    suspend fun updateTransaction(
        transactionId: String,
        paymentMethodId: String,
        updatePaymentRequest: UpdatePaymentRequest
    ): PaymentResponse = try {
        withAuthentication {
            paymentClient.selectPaymentMethod2(
                transactionId, paymentMethodId, updatePaymentRequest
            )
        }
    } catch (e: Exception) {
        handleError(e, "Failed to select payment method")
    }

    suspend fun voidTransaction(transactionId: String): PaymentResponse = try {
        withAuthentication { paymentClient.voidPayment2(transactionId) }
    } catch (e: Exception) {
        handleError(e, "Failed to void transaction")
    }

    /**
     * The return type is inferred from cancelPayment2, and on failure handleError throws instead
     * of returning.
     */
    suspend fun cancelTransaction(transactionId: String, reason: FailureReason) = try {
        withAuthentication { paymentClient.cancelPayment2(transactionId, reason.value) }
    } catch (e: Exception) {
        handleError(e, "Failed to cancel transaction")
    }

    suspend fun configureTerminalForPaymentMethod(paymentMethodId: String, configurationValues: Map<String, String>) =
        try {
            withAuthentication {
                terminalClient.configureTerminalForPaymentMethod2(
                    TerminalPaymentMethodConfigurationRequest().apply {
                        this.paymentMethodId = paymentMethodId
                        this.configurationValues = configurationValues
                    }
                )
            }
        } catch (e: Exception) {
            handleError(e, "Failed to configure payment method")
        }

    suspend fun createPayment(paymentRequest: PaymentRequest): PaymentResponse {
        // The exception is logged here first, and handleError logs it again unless its status is
        // 0.
        return try {
            withAuthentication { paymentClient.createPayment(paymentRequest) }
        } catch (p1: Exception) {
            logApiException(p1)
            if (p1 is PosApiException) {
                try {
                    // The exceptions thrown inside this try are caught by the catch just below.
                    // Only the two amount-limit exceptions pass through it unchanged. The else
                    // branch, a missing "code" field and an unparsable body all fall back to
                    // handleError on the original exception p1. For example, a body with code
                    // "MinAmountExceeded" surfaces as LockedStateException.
                    when (JSONObject(p1.responseBody).getString("code")) {
                        "MaxAmountExceeded" -> throw ClosedStateException("Maximum amount exceeded!")
                        "MinAmountExceeded" -> throw LockedStateException("Minimal amount exceeded!")
                        else -> throw CheckedStateException("Failed to create payment.")
                    }
                } catch (p2: Exception) {
                    if (p2 is ClosedStateException || p2 is LockedStateException) throw p2
                    handleError(p1, "Failed to create payment.")
                }
            } else {
                handleError(p1, "Failed to create payment.")
            }
        }
    }

    suspend fun getBalance(accountId: String, currencyCode: String): AccountBalance? = try {
        withAuthentication { balanceClient.getAccountBalance2(accountId, currencyCode) }
    } catch (e: Exception) {
        logApiException(e)
        // A substring match on the raw body returns null for an invalid card. Every other failure,
        // a connectivity failure with status 0 included, becomes CheckedStateException rather than
        // ReadyStateException.
        if (e is PosApiException && e.responseBody.contains("CardInvalid")) {
            null
        } else {
            throw CheckedStateException("Couldn't retrieve account balance.")
        }
    }

    fun getBasePath(): String = posClient.basePath

    suspend fun getFaq(langCode: String): String = try {
        withAuthentication { faqClient.loadFaq2(langCode) }
    } catch (e: Exception) {
        handleError(e, "Failed to get FAQ")
    }

    suspend fun getKycQrCode(transactionId: String): File = try {
        withAuthentication { paymentClient.getKycQrCode2(transactionId) }
    } catch (e: Exception) {
        handleError(e, "Failed to get KYC QR code")
    }

    suspend fun getMerchant(merchantId: String): Merchant = try {
        withAuthentication { merchantClient.getMerchant3(merchantId) }
    } catch (e: Exception) {
        handleError(e, "Failed to get merchant")
    }

    suspend fun getPayment(transactionId: String): PaymentResponse = try {
        withAuthentication { paymentClient.getPayment3(transactionId) }
    } catch (e: Exception) {
        handleError(e, "Failed to get transaction")
    }

    suspend fun getPaymentMethods(accountId: String): List<PaymentMethod> = try {
        withAuthentication { terminalClient.getPaymentMethods2(accountId) }
    } catch (e: Exception) {
        handleError(e, "Failed to get payment methods")
    }

    suspend fun getTime(): OffsetDateTime = try {
        // This call alone is not wrapped in withAuthentication, so it gets neither the
        // authenticate step nor the 401 retry.
        timeApi.getCurrentTime()
    } catch (e: Exception) {
        handleError(e, "Failed to get time")
    }

    suspend fun getSlip(paymentId: String, receiptId: String, duplicate: Boolean, isPlainText: Boolean): File {
        return try {
            val format = if (isPlainText) "TEXT" else "IMAGE"
            // If the API returns null, the !! throws NullPointerException, which is not a 401, so
            // it is rethrown and handleError maps it to CheckedStateException.
            withAuthentication { slipClient.getPaymentSlip2(paymentId, receiptId, duplicate, format)!! }
        } catch (p1: Exception) {
            handleError(p1, "Failed to get slip")
        }
    }

    suspend fun getTerminalConfiguration(accountId: String): TerminalConfiguration =
        try {
            withAuthentication {
                terminalClient.getTerminalConfiguration2(
                    accountId
                )
            }
        } catch (e: Exception) {
            handleError(e, "Failed to get terminal configuration")
        }

    suspend fun getTransactionReport(id: String, from: LocalDate): TransactionReportResponse =
        try {
            // The third argument is passed as null, so only the start date bounds the report.
            withAuthentication { paymentClient.getTransactionReport2(id, from, null) }
        } catch (e: Exception) {
            handleError(e, "Failed to get transaction report")
        }

    suspend fun testConnection(): Boolean {
        return try {
            // Any failure is logged and reported as false instead of being thrown.
            withAuthentication { logClient.ping() }
            // A ValidatedStateException from repeated 401s is also caught below, so authentication
            // failure reads as no connection.
            true
        } catch (p1: Exception) {
            logApiException(p1)
            false
        }
    }

    /**
     * A failure to submit the entry throws through handleError rather than being swallowed, so
     * callers that log errors must handle CheckedStateException or ReadyStateException themselves.
     */
    suspend fun logError(description: String): Unit =
        try {
            withAuthentication {
                logClient.log(
                    LogEntry().apply {
                        time = OffsetDateTime.now()
                        message = description
                        level = LogLevel.ERROR
                    }
                )
            }
        } catch (e: Exception) {
            handleError(e, "Failed to submit log entry")
        }

    // Status code 0 means the server could not be reached at all.
    private fun handleError(exception: Exception, customMessage: String): Nothing {
        // The same condition is checked twice: once to choose how to log and once to choose which
        // exception to throw. For example, code 0 logs only "Connectivity error" and throws
        // ReadyStateException, while code 500 logs the code and body and throws
        // CheckedStateException. The return type Nothing lets callers use this as the value of
        // their catch branch.
        when {
            (exception is PosApiException && exception.code == 0) ||
            (exception is AuthApiException && exception.code == 0) ->
                Logger.log("Connectivity error")
            else ->
                logApiException(exception)
        }

        when {
            (exception is PosApiException && exception.code == 0) ||
            (exception is AuthApiException && exception.code == 0) ->
                throw ReadyStateException(customMessage)
            else ->
                throw CheckedStateException(customMessage)
        }
    }

    /**
     * API exceptions are logged with their status code and response body, and any other exception
     * is passed whole to logException.
     */
    private fun logApiException(exception: Exception) {
        if (exception is PosApiException) {
            // log takes a lambda, so the message string is only built if the logger evaluates
            // it.
            Logger.log { "POS API exception(${exception.code}: ${exception.responseBody})" }
        } else if (exception is AuthApiException) {
            Logger.log { "Auth API exception(${exception.code}: ${exception.responseBody})" }
        } else {
            Logger.logException("API processing exception", exception)
        }
    }
}
