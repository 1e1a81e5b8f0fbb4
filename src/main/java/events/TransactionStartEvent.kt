package events

/**
 * Posted on EventBus by TransactionNotifier.onTransactionStarted (a CancelTransaction callback of
 * the backend): the payment screens that receive it cancel their transaction.
 */
class TransactionStartEvent(val transactionId: String)
