/*
 * Wraps a collector so that a subscription action runs in its own scope before values flow, with
 * emit passing straight to the wrapped collector.
 */
package app.flow.share

import app.flow.internal.SubscriptionScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

internal class SubscribedFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {
    suspend fun onSubscription() {
        val scope = SubscriptionScope(collector, coroutineContext)
        try {
            scope.action()
        } finally {
            // close runs even if the action throws, and before any nested callback.
            scope.close()
        }
        // Nested subscribed collectors get their own subscription callback as well
        (collector as? SubscribedFlowCollector<*>)?.onSubscription()
    }

    override suspend fun emit(value: T) = collector.emit(value)
}
