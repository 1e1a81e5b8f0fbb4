package events

/**
 * Posted on EventBus by TransactionNotifier.onTransactionCancelled (a TransactionStatusChange
 * callback of the backend): the payment screen hands the remote id to its status receiver.
 */
class TransactionCancelEvent(val transactionId: String)
