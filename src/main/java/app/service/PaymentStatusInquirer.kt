package app.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.RemotePaymentResponse
import si.raldetor.pos.android.domain.model.Transaction

/**
 * Polls the remote-payment status and exposes the latest response.
 *
 * When [pollIntervalMillis] is set, every interval the inquirer marks a poll as pending on the internal
 * [pollingActive] flow; a coroutine collecting that flow runs the query and clears the flag.
 * Consumers read [paymentResponse]; [stop] resets it to `null`.
 */
class PaymentStatusInquirer(
    private val coroutineScope: CoroutineScope,
    private val transaction: Transaction,
    private val remoteService: RemoteService,
    private val pollIntervalMillis: Long?,
) {
    val paymentResponse = MutableStateFlow<RemotePaymentResponse?>(null)

    private val pollingActive = MutableStateFlow(false)
    private var job: Job? = null

    /**
     * Marks a poll as pending unless one is already pending.
     */
    fun markPollingStarted() {
        // Fails while a query is pending or running, so ticks that arrive meanwhile are dropped,
        // not queued.
        pollingActive.compareAndSet(false, true)
    }

    fun start() {
        // A second start while running is a no-op; the `!!` in QueryHandler relies on the id
        // check.
        if (job?.isActive == true || transaction.remoteTransactionId == null) {
            return
        }

        job = coroutineScope.launch(Dispatchers.IO) {
            launch {
                // Queries run one at a time inside this collector; the false written in finally
                // re-arms the next tick.
                pollingActive.collect {
                    if (!isActive) {
                        return@collect
                    }

                    if (it) {
                        QueryHandler().query()
                    }
                }
            }

            launch {
                // Without an interval there are no ticks; polls happen only through
                // markPollingStarted.
                val pollIntervalMillis = pollIntervalMillis ?: return@launch

                while (isActive) {
                    delay(pollIntervalMillis)
                    markPollingStarted()
                }
            }
        }
    }

    fun stop() {
        // Cancelled and cleared together so consumers never see this transaction's last response after stopping.
        synchronized(this) {
            job?.takeIf { it.isActive }?.cancel()
            paymentResponse.value = null
        }
    }

    private inner class QueryHandler {
        suspend fun query() {
            try {
                val response = remoteService.getPayment(
                    transaction.remoteTransactionId!!
                )
                val context = currentCoroutineContext()
                synchronized(this@PaymentStatusInquirer) {
                    if (context.isActive) {
                        paymentResponse.value = response
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; paymentResponse keeps its previous value.
                Logger.error { "Remote payment status retrieval raised exception: $e" }
            } finally {
                // Reset so the next tick can schedule another poll
                pollingActive.value = false
            }
        }
    }
}
