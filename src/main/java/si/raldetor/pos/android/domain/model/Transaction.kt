/*
 * Models one payment operation (charge, void or refund) as a mutable, serializable record whose
 * status and provider details are filled in as responses arrive. Callers build it with an
 * operation type, status and creator, then pass each provider Response to update. update can map
 * the response to a Status and copies card, Flik or remote fields into fixed keys of
 * additionalData. isFinalized reports whether the status has left the in-flight states, and
 * toString gives a log line with slips and the QR code hidden. The companion generates new
 * transaction ids.
 */
package si.raldetor.pos.android.domain.model

import org.threeten.bp.Instant
import app.viewmodel.uuidToBase64
import java.io.Serializable
import java.util.UUID
import app.provider.PaymentProvider

/**
 * Only the first three fields are required. additionalData holds extra string values keyed by
 * AdditionalDataKeys and is the map that update writes into.
 */
class Transaction(
	var operationType: OperationType,
	var status: Status,
	var createdBy: CreatedBy,
	var amount: Money? = null,
	var timestamp: Instant? = null,
	var transactionId: String? = null,
	var referencedTransactionId: String? = null,
	var remoteTransactionId: String? = null,
	var referencedRemoteTransactionId: String? = null,
	var ecrTransactionId: String? = null,
	var referencedEcrTransactionId: String? = null,
	var method: PaymentMethod? = null,
	var reportedToRemote: Boolean = false,
	var originalSlip: ByteArray? = null,
	var copySlip: ByteArray? = null,
	var langCode: String? = null,
	var tip: Money? = null,
	var operator: String? = null,
	var additionalData: MutableMap<AdditionalDataKeys, String> = mutableMapOf()
) : Serializable {
	
	enum class OperationType {
		CHARGE,
		VOID,
		REFUND
	}

	/**
	 * isFinalized treats only IN_PREPARATION, STARTED, PROCESSING, UNDERPAYMENT and KYC_PROCESSING
	 * as not final; every other value counts as final.
	 */
	enum class Status {
		IN_PREPARATION,
		STARTED,
		PROCESSING,
		INVALID,
		SUCCESSFUL,
		TRANS_NOT_FOUND,
		MAX_AMOUNT_EXCEEDED,
		MIN_AMOUNT_EXCEEDED,
		INSUFFICIENT_FUNDS,
		ALREADY_VOIDED,
		NO_CONNECTION,
		NOT_AVAILABLE,
		FAILED,
		EXPIRED,
		CANCELLED,
		REACHED_TIMEOUT,
		UNKNOWN,
		UNDERPAYMENT,
		OVERPAYMENT,
		KYC_PROCESSING
	}

	enum class CreatedBy {
		LOCAL,
		LOCAL_CASH_REGISTER,
		REMOTE_CASH_REGISTER,
	}
	
	/**
	 * update writes every CARD_* key, plus MOBILE_QR_CODE, EXTRA_COUPON_BALANCE, TRANS_EXPIRES_ON
	 * and EXTRA_GOCRYPTO_REFUND_CENTS.
	 */
	enum class AdditionalDataKeys {
		EXT_REQ_TRANS,
		EXT_REQ_RETURN_SLIPS,
		EXT_REQ_DISABLE_PRINT_SLIPS,
		EXT_REQ_TEXT_SLIP,
		TRANS_PRODUCTS,
		TRANS_EXPIRES_ON,
		MOBILE_QR_CODE,
		EXTRA_CASH_REGISTER,
		EXTRA_GOCRYPTO_WALLET,
		EXTRA_GOCRYPTO_CURRENCY,
		EXTRA_GOCRYPTO_REFUND_CENTS,
		EXTRA_COUPON_BALANCE,
		EXTRA_TEXT_SLIP_ORIGINAL,
		EXTRA_TEXT_SLIP_COPY,
		CARD_RESP_MSG,
		CARD_BRAND,
		CARD_HOST_TRANS_ID,
		CARD_FALLBACK_SLIP,
		CARD_TERMINAL_ID,
		CARD_MASKED_PAN,
		CARD_BIN,
		CARD_AID,
		CARD_AUTH_CODE,
		CARD_RESULT_CODE,
		CARD_TYPE,
		COUPON_ID,
	}

	/**
	 * Matches by comparing the method's provider string with providerName, not by object identity.
	 */
	fun isPaymentProvider(paymentProvider: PaymentProvider): Boolean {
		return method?.provider == paymentProvider.providerName
	}

	/**
	 * Throws if amount is null; a null tip counts as zero. For example, amount 1000 cents with tip
	 * 150 gives 1150 in the amount's currency.
	 */
	val amountWithTip: Money get() {
		return Money(amount!!.cents + (tip?.cents ?: 0), amount!!.currency)
	}

	fun isCreatedBy(createdBy: CreatedBy): Boolean {
		return this.createdBy == createdBy
	}

	/**
	 * UNDERPAYMENT counts as still open, while OVERPAYMENT counts as final.
	 */
	fun isFinalized(): Boolean {
		return !listOf(
			Status.IN_PREPARATION,
			Status.STARTED,
			Status.PROCESSING,
			Status.UNDERPAYMENT,
			Status.KYC_PROCESSING
		).contains(status)
	}

	override fun toString(): String {
		return buildString {
			append("operationType=", operationType, ",")
			append("status=", status, ",")
			append("createdBy=", createdBy, ",")
			append("money=", amount, ",")
			append("timestamp=", timestamp, ",")
			append("transactionId=", transactionId, ",")
			append("referencedTransactionId=", referencedTransactionId, ",")
			append("remoteTransactionId=", remoteTransactionId, ",")
			append("referencedRemoteTransactionId=", referencedRemoteTransactionId, ",")
			append("ecrTransactionId=", ecrTransactionId, ",")
			append("referencedEcrTransactionId=", referencedEcrTransactionId, ",")
			append("method=", method, ",")
			append("reportedToRemote=", reportedToRemote, ",")
			append("langCode=", langCode, ",")
			append("tip=", tip, ",")
			append("operator=", operator, ",")
			// Slip bytes are never printed, only "(present)" or "null".
			append("originalSlip=", if (originalSlip != null) "(present)" else null ?: "null", ",")
			append("copySlip=", if (copySlip != null) "(present)" else null ?: "null", ",")
			
			// Works on a copy, so masking the QR image leaves the stored map unchanged.
			val removeSensitiveData = additionalData.toMutableMap()
			if (removeSensitiveData.containsKey(AdditionalDataKeys.MOBILE_QR_CODE))
				removeSensitiveData[AdditionalDataKeys.MOBILE_QR_CODE] = "(present)"
			append("additionalData=", removeSensitiveData)
		}
	}

	/**
	 * With updateStatus false, the status (and, for remote responses, the timestamp) is kept, but
	 * all data fields are still copied.
	 */
	fun update(response: Response, updateStatus: Boolean) {
		// Update status.
		if (updateStatus) {
			// The first matching check wins, so a response that reports both overpayment and
			// success becomes OVERPAYMENT. A cancel request keeps the current status, and anything
			// unmatched becomes FAILED.
			this.status = when {
				response.isOverpayment() -> Status.OVERPAYMENT
				response.isUnderpayment() -> Status.UNDERPAYMENT
				response.isSuccess() -> Status.SUCCESSFUL
				response.isProcessing() -> Status.PROCESSING
				response.isMaxAmountExceeded() -> Status.MAX_AMOUNT_EXCEEDED
				response.isMinAmountExceeded() -> Status.MIN_AMOUNT_EXCEEDED
				response.isCancelled() -> Status.CANCELLED
				response.isTimeout() -> Status.REACHED_TIMEOUT
				response.isInvalid() -> Status.INVALID
				response.isExpired() -> Status.EXPIRED
				response.isKycProcessing() -> Status.KYC_PROCESSING
				response.isInsufficientFunds() -> Status.INSUFFICIENT_FUNDS
				response.isStarting() -> Status.STARTED
				response.isCancelRequested() -> status
				else -> { Status.FAILED }
			}
		}
		
		// Update data.
		if (response is FlikPaymentResponse) {
			// The Flik id is stored under the card host-transaction key.
			response.flikId?.let { additionalData[AdditionalDataKeys.CARD_HOST_TRANS_ID] = it }
			response.timestamp?.let { this.timestamp = it }
			
		} else if (response is CardPaymentResponse) {
			response.hostTransId?.let {additionalData[AdditionalDataKeys.CARD_HOST_TRANS_ID] = it }
			response.cardBrand?.let { additionalData[AdditionalDataKeys.CARD_BRAND] = it }
			response.terminalId?.let { additionalData[AdditionalDataKeys.CARD_TERMINAL_ID] = it }
			response.maskedPan?.let { additionalData[AdditionalDataKeys.CARD_MASKED_PAN] = it }
			response.aid?.let { additionalData[AdditionalDataKeys.CARD_AID] = it }
			response.authCode?.let { additionalData[AdditionalDataKeys.CARD_AUTH_CODE] = it }
			response.timestamp?.let { this.timestamp = it }

			// These subtype checks run after the common card fields, so they overwrite any
			// CARD_BIN or CARD_TYPE value left by an earlier call.
			if (response is MpasCardPaymentResponse) {
				response.customerReceipt?.let { additionalData[AdditionalDataKeys.CARD_FALLBACK_SLIP] = it }
				response.bin?.let { additionalData[AdditionalDataKeys.CARD_BIN] = it }
				response.respMsg?.let { additionalData[AdditionalDataKeys.CARD_RESP_MSG] = it }
			}
			if (response is PositiveCardPaymentResponse) {
				response.cardType?.let { additionalData[AdditionalDataKeys.CARD_TYPE] = it }
			}
			if (response is BankartCardPaymentResponse) {
				response.bin?.let { additionalData[AdditionalDataKeys.CARD_BIN] = it }
				response.cardType?.let { additionalData[AdditionalDataKeys.CARD_TYPE] = it }
				response.resultCode?.let { additionalData[AdditionalDataKeys.CARD_RESULT_CODE] = it }
			}
			if (response is RenbeZaCardPaymentResponse) {
				additionalData[AdditionalDataKeys.CARD_TYPE] = response.cardType
			}
			
		} else if (response is RemotePaymentResponse) {
			if (updateStatus) {
				// The remote timestamp is taken only when the status is being updated as well.
				this.timestamp = response.timestamp.toInstant()
			}
			this.remoteTransactionId = response.remoteTransId
			response.imageBase64?.let { additionalData[AdditionalDataKeys.MOBILE_QR_CODE] = it }
			response.currentBalance?.let { additionalData[AdditionalDataKeys.EXTRA_COUPON_BALANCE] = it }
			response.amount?.let {
				// Parses the decimal string in the currency the transaction already has, so amount
				// must be set beforehand.
				this.amount = Money.fromDecimalString(it, this.amount!!.currency)
			}
			// Stored as epoch milliseconds in text form.
			response.expiresOn?.let { additionalData[AdditionalDataKeys.TRANS_EXPIRES_ON] = it.toEpochMilli().toString() }
			// The decimal string amount_refund_crypto is converted to cents: "12.34" gives 1234.
			// longValueExact throws ArithmeticException if a fraction remains after moving the
			// point (for example "12.345") or if the value exceeds the Long range.
			response.providerSpecificData?.let { providerSpecificData ->
				providerSpecificData["amount_refund_crypto"]?.let { crypto_refund_amount ->
					val value = crypto_refund_amount
						.toBigDecimal()
						.movePointRight(2)
						.longValueExact()
						.toString()
					additionalData[AdditionalDataKeys.EXTRA_GOCRYPTO_REFUND_CENTS] = value
				}
			}
			// Set on every remote response, whether or not the status was updated.
			reportedToRemote = true
		}
	}

	companion object {
		fun generateTransactionId(alphanumeric: Boolean = false): String {
			return if (alphanumeric) {
				// Draws 10 characters from 62 symbols, giving 62^10 possible ids. Uniqueness is
				// not checked.
				val source = ('A'..'Z') + ('a'..'z') + ('0'..'9')
				(1..10)
					.map { source.random() }
					.joinToString("")
			} else {
				// The default id comes from a random UUID passed through uuidToBase64.
				UUID.randomUUID().uuidToBase64()
			}
		}
	}
}
