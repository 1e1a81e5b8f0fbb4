/*
 * Runs card charges and voids through an external app opened by deep link. charge and
 * voidTransaction put a JSON map of transaction fields into the data query of a URI and send it
 * through the communicator, but only when the handler is not remote. Either way, they then suspend
 * until completed becomes true. report receives the card result map, parses it with sendToRemote,
 * updates and reports the transaction, and in its finally block stores the transaction and sets
 * completed, which releases the waiting charge or void.
 */
package app.payment

import app.error2.GuardedStateException
import app.model.Operation
import app.model.PaymentMethod2
import app.repository.TransactionRepository
import app.service.RemoteService
import app.viewmodel.logError
import com.google.gson.Gson
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import net.jalvovia.Logger
import si.raldetor.client.pos.model.PaymentResponse
import si.raldetor.pos.android.domain.model.BankartCardPaymentResponse
import si.raldetor.pos.android.domain.model.BankartResponseParser
import si.raldetor.pos.android.domain.model.CardPaymentResponse
import si.raldetor.pos.android.domain.model.MonetCardPaymentResponse
import si.raldetor.pos.android.domain.model.MonetResponseParser
import si.raldetor.pos.android.domain.model.MpasCardPaymentResponse
import si.raldetor.pos.android.domain.model.MpasResponseParser
import si.raldetor.pos.android.domain.model.PositiveCardPaymentResponse
import si.raldetor.pos.android.domain.model.PositiveResponseParser
import si.raldetor.pos.android.domain.model.RemotePaymentResponse
import si.raldetor.pos.android.domain.model.RemoteResponseParser
import si.raldetor.pos.android.domain.model.RenbeZaCardPaymentResponse
import si.raldetor.pos.android.domain.model.RenbeZaResponseParser
import si.raldetor.pos.android.domain.model.Transaction
import kotlin.reflect.KClass

class MonetPaymentHandler(
	transactionRepository: TransactionRepository,
	remoteService: RemoteService,
	transaction: Transaction,
	remote: Boolean,
	communicator: PaymentCommunicator
) : LocalTransactionReporter(transactionRepository, remoteService, transaction, remote, communicator) {
	
	override suspend fun charge() {
		if (!isRemote) {
			// The amount goes out as the text of amountWithTip cents, so a cents value of 1250 is
			// sent as "1250". transactionId fills both transactionId and invoiceNumber, and a null
			// amount throws here before anything is sent.
			communicator.send(ExtLaunchParams(
				handler = PaymentMethod2.DEEP_LINK,
				type = Operation.CHARGE,
				params = mapOf("uri" to "paya://payment_v2?data=${
					Gson().toJson(mapOf(
						"amount" to transaction.amountWithTip.cents.toString(),
						"currencyCode" to transaction.amount!!.currency.numericCode,
						"transactionId" to transaction.transactionId,
						"invoiceNumber" to transaction.transactionId
					))
				}"
				)
			))
		}
		// takeWhile stops at the first true value, so collect returns as soon as report sets
		// completed, or at once if it is already true.
		completed.takeWhile { !it }.collect()
	}
	
	/**
	 * Refunds are not offered, and calling this throws before any deep link is sent.
	 */
	override suspend fun refund(): Unit = throw UnsupportedOperationException()
	
	override suspend fun voidTransaction() {
		if (!isRemote) {
			// The reversal identifies the earlier payment by the host transaction id kept in
			// additionalData under CARD_HOST_TRANS_ID.
			communicator.send(ExtLaunchParams(
				handler = PaymentMethod2.DEEP_LINK,
				type = Operation.VOID,
				params = mapOf("uri" to "paya://reversal_v2?data=${
					Gson().toJson(mapOf(
						"daughterCompanyId" to "",
						"transactionId" to transaction.transactionId,
						"originalTransactionId" to transaction.additionalData[Transaction.AdditionalDataKeys.CARD_HOST_TRANS_ID]
					))
				}"
				)
			))
		}
		completed.takeWhile { !it }.collect()
	}
	
	override suspend fun report(success: Boolean, cardData: Map<String, String>) {
		try {
			try {
				// An empty map is treated as a failed external result, so the transaction ends as
				// UNKNOWN.
				if (cardData.isNotEmpty()) {
					val response = sendToRemote(cardData)
					transaction.update(response, true)
				} else {
					throw GuardedStateException("Received unsuccessful response for local external request.")
				}
				
				// A failure in reporting is only logged, so the status parsed from the card
				// response is kept.
				try {
					reportTransaction()
				} catch (e: Exception) {
					logError(e, "Report card transaction failed.")
				}
			} catch (e: Exception) {
				logError(e, "Card result processing encountered exception")
				// Marking the transaction as reported keeps a result that could not be parsed from
				// being reported later.
				transaction.status = Transaction.Status.UNKNOWN
				transaction.reportedToRemote = true
			}
		} finally {
			// The transaction is stored before completed is set, so the waiting charge or void
			// resumes only after the store has run.
			storeTransaction()
			completed.value = true
		}
	}
	
	override fun sendToRemote(data: Map<String, String>): CardPaymentResponse {
		// A missing transaction_result key throws here, and report records that as
		// UNKNOWN.
		val result: Any = data["transaction_result"]!!
		// Because responseType is fixed, only the Monet branch runs, and result must be a String;
		// anything else throws ClassCastException, which report turns into UNKNOWN.
		val responseType: KClass<*> = MonetCardPaymentResponse::class
		
		// Pick the parser that matches the response type.
		val response = when (responseType) {
			RenbeZaCardPaymentResponse::class -> RenbeZaResponseParser().parse(result as Map<String, String>)
			BankartCardPaymentResponse::class -> BankartResponseParser().parse(result as String)
			MpasCardPaymentResponse::class -> MpasResponseParser().parse(result as String)
			MonetCardPaymentResponse::class -> MonetResponseParser().parse(result as String)
			PositiveCardPaymentResponse::class -> PositiveResponseParser().parse(result as Map<String, String>)
			RemotePaymentResponse::class -> {
				if (String::class != String::class) {
					throw IllegalArgumentException("No parser available for the given types.")
				}
				RemoteResponseParser().parse(result as PaymentResponse)
			}
			else -> throw IllegalArgumentException("No parser available for the given response type.")
		} as MonetCardPaymentResponse
		
		// Generate a debug log.
		Logger.debug { "Parsed card response: $response." }
		
		return response
	}
}
