/*
 * Settles cash payments locally: charge and void mark the transaction SUCCESSFUL, try to report it
 * and then store it, and refund goes through voidTransaction.
 */
package app.payment

import app.repository.TransactionRepository
import app.service.RemoteService
import app.viewmodel.logError
import si.raldetor.pos.android.domain.model.Transaction

class CashPaymentHandler(
    transactionRepository: TransactionRepository,
    remoteService: RemoteService,
    transaction: Transaction,
    remote: Boolean,
) : PaymentHandler(transactionRepository, remoteService, transaction, remote) {

    override suspend fun charge() = finalizeCashPayment()

    override suspend fun refund() = voidTransaction()

    override suspend fun voidTransaction() = finalizeCashPayment()

    private suspend fun finalizeCashPayment() {
        with(transaction) {
            status = Transaction.Status.SUCCESSFUL
        }

        // A reporting failure is only logged, and finally still stores the transaction, so it is
        // kept even when reporting fails. An exception from storeTransaction itself still
        // propagates.
        try {
            reportTransaction()
        } catch (e: Exception) {
            logError(e, "Failed to report cash transaction!")
        } finally {
            storeTransaction()
        }
    }

}
