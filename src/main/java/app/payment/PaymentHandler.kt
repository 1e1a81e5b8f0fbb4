/*
 * Base for payment handlers: subclasses implement charge, void and refund. They use two protected
 * helpers, one saving the transaction locally as a record and one reporting it to the remote
 * service. Reporting applies the service response back onto the transaction.
 */
package app.payment

import app.provider.PaymentProvider
import net.jalvovia.Logger.debug
import app.mapping.ModelMappersKt
import app.repository.TransactionRepository
import app.service.RemoteService
import si.raldetor.pos.android.domain.model.Transaction

abstract class PaymentHandler(
    private val transactionRepository: TransactionRepository,
    protected val remoteService: RemoteService,
    protected val transaction: Transaction,
    protected val isRemote: Boolean,
) {

    abstract suspend fun charge(): Unit

    abstract suspend fun voidTransaction(): Unit

    abstract suspend fun refund(): Unit

    protected suspend fun reportTransaction() {
        debug { "Reporting $transaction to remote" }
        // Transactions created by the remote cash register get an update call, the card variant
        // when their method's provider is in the provider group. All others are stored as a new
        // payment.
        val response = if (transaction.createdBy == Transaction.CreatedBy.REMOTE_CASH_REGISTER) {
            with(transaction.method!!) {
                if (PaymentProvider.PaymentProviderGroup.providers().contains(provider))
                    remoteService.updateCardTransaction(transaction)
                else remoteService.updateTransaction(transaction)
            }
        } else {
            remoteService.storePayment(transaction)
        }
        // The response is written back into the same transaction object, with false as the second
        // argument.
        transaction.update(response, false)
    }

    protected fun storeTransaction() {
        debug { "Storing $transaction" }
        transactionRepository.insertTransaction(ModelMappersKt.toTransactionRecord(transaction))
    }
}
