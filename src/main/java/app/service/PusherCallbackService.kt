/*
 * Listens on a Pusher channel named after the merchant and terminal, and passes each of five named
 * events on to the TransactionNotifier with the event's transactionId. start() must run first. It
 * loads the merchant, checks the configuration, sets channelName, binds the handlers, and connects
 * only when the remoteCashRegister setting is true. connect() and disconnect() check the
 * connection state before acting. stop() uses the channelName that start() stored to unsubscribe
 * before it disconnects.
 */
package app.service

import android.content.Context
import app.mapping.ModelMappersKt
import app.repository.MerchantRepository
import app.viewmodel.getStringField
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionState
import kotlinx.coroutines.runBlocking
import net.jalvovia.Logger
import si.raldetor.pos.android.domain.model.Merchant

class PusherCallbackService(
    context: Context,
    private val merchantRepository: MerchantRepository,
    private val configurationService: ConfigurationService,
    private val asyncNotificationHandler: TransactionNotifier
) : BaseService(context) {
    private val pusher = Pusher(
        System.getProperty(KEY_PROPERTY, "YOUR_PUSHER_APP_KEY"),
        PusherOptions()
            .setActivityTimeout(Int.MAX_VALUE.toLong())
            .setCluster("eu")
            .apply {
                // A host setting takes the place of the cluster: plain ws to that host and port.
                System.getProperty(HOST_PROPERTY)?.let { host ->
                    setHost(host).setWsPort(System.getProperty(PORT_PROPERTY, "80").toInt()).setUseTLS(false)
                }
            }
    )
    /**
     * Stays null until start() gets past its setup check; stop() skips the unsubscribe while it is
     * null.
     */
    private var channelName: String? = null

    /**
     * Needs channelName to be set already, so only start() calls this, right after it assigns the
     * name.
     */
    private fun subscribeToEvents() {
        val channel = pusher.subscribe(channelName)
        channel.bind("VoidCardTransaction") { event ->
            onVoidCardTransaction(event)
        }
        channel.bind("StartPayment") { event ->
            onStartPayment(event)
        }
        channel.bind("CancelTransaction") { event ->
            onCancelTransaction(event)
        }
        channel.bind("RefundPayment") { event ->
            onRefundPayment(event)
        }
        channel.bind("TransactionStatusChange") { event ->
            onTransactionStatusChange(event)
        }
    }

    /**
     * This is safe to call before start(), because only the disconnect part then runs.
     */
    fun stop() {
        channelName?.let { pusher.unsubscribe(it) }
        disconnect()
    }

    /**
     * Returns true only when a merchant exists and the configuration is complete; otherwise
     * nothing is subscribed and false is returned.
     */
    fun start(): Boolean {
        var merchant: Merchant? = null
        var showError = false
        // runBlocking holds the calling thread until the suspend calls to the repository and
        // configuration have both returned.
        runBlocking {
            merchant = merchantRepository.getMerchant()?.let(ModelMappersKt::toMerchant)
            showError = (merchant == null) || !configurationService.isConfigured
        }
        if (!showError) {
            Logger.log { "PusherCallbackService is starting!" }
            // One channel per merchant and terminal
            channelName = "${merchant!!.id}-${configurationService.terminalId2}"
            // The handlers are bound even when no connection is made here, so a later connect()
            // call receives events straight away.
            subscribeToEvents()
            // Comparing with == true makes a null setting count as off.
            if (configurationService.getSettings().remoteCashRegister == true) {
                connect()
            }
        } else {
            Logger.log { "PusherCallbackService not starting due to a missing setup." }
        }
        return !showError
    }

    fun connect() {
        // Skipping the call while the client is already connected or connecting means repeated
        // calls are harmless.
        if (!listOf(ConnectionState.CONNECTED, ConnectionState.CONNECTING).contains(pusher.connection.state)) {
            pusher.connect()
        }
    }

    fun disconnect() {
        if (!listOf(ConnectionState.DISCONNECTED, ConnectionState.DISCONNECTING).contains(pusher.connection.state)) {
            pusher.disconnect()
        }
    }

    private fun onVoidCardTransaction(event: PusherEvent) {
        Logger.log { "Received VoidCardTransaction event: ${event.data}" }
        // Each handler follows the same steps: log the raw payload, read its transactionId, and
        // pass that one value to a notifier method.
        val transactionId = event.getStringField("transactionId")
        asyncNotificationHandler.onTransactionUpdated(transactionId)
    }

    private fun onStartPayment(event: PusherEvent) {
        Logger.log { "Received StartPayment event: ${event.data}" }
        val transactionId = event.getStringField("transactionId")
        asyncNotificationHandler.onTransactionRequested(transactionId)
    }

    private fun onCancelTransaction(event: PusherEvent) {
        Logger.log { "Received CancelTransaction event: ${event.data}" }
        val transactionId = event.getStringField("transactionId")
        asyncNotificationHandler.onTransactionStarted(transactionId)
    }

    private fun onRefundPayment(event: PusherEvent) {
        Logger.log { "Received RefundPayment event: ${event.data}" }
        val transactionId = event.getStringField("transactionId")
        asyncNotificationHandler.onTransactionResumed(transactionId)
    }

    private fun onTransactionStatusChange(event: PusherEvent) {
        Logger.log { "Received TransactionStatusChange event: ${event.data}" }
        val transactionId = event.getStringField("transactionId")
        asyncNotificationHandler.onTransactionCancelled(transactionId)
    }

    companion object {
        /** The settings (system properties) of the Pusher connection: the app key, and a host and port in place of the cluster. */
        const val KEY_PROPERTY = "raldetor.pusher.key"
        const val HOST_PROPERTY = "raldetor.pusher.host"
        const val PORT_PROPERTY = "raldetor.pusher.port"
    }
}
