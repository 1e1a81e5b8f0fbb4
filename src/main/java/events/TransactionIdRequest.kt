package events

/**
 * Posted on EventBus by LocalTransactionReporter when a transaction could not be reported to the
 * backend: RaldeTorService reports it again.
 */
class TransactionIdRequest(private val transactionId: String) {
    fun transactionId(): String = transactionId
}
