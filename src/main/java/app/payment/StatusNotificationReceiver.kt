package app.payment

/**
 * A payment handler that polls the backend for its transaction's status, told by the payment
 * screen when to poll: [ready] starts polling, [done] asks for a status query now, [started]
 * stops polling, and [transactionId] asks for a query when a callback names this transaction's
 * remote id.
 */
interface StatusNotificationReceiver {
    fun started()

    fun ready()

    fun done()

    fun transactionId(remoteTransId: String)
}
