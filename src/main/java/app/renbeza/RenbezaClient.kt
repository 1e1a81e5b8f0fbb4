/*
 * Wraps a client from PosClientFactory and turns its callback-based store requests into Deferred
 * results. login and configureStore each create a CompletableDeferred, hand it to a private
 * listener and start the request. The listener completes it on success, or completes it
 * exceptionally in handleError. getConfigurationState suspends on the client session and maps the
 * returned token to a ReadinessState.
 */
package app.renbeza

import android.content.Context
import app.client.ChainedHandler
import app.client.ErrorInfo
import app.client.ExecutionContext
import app.client.Listener
import app.client.Transaction2
import app.client.TypedItem
import app.client.AwaitKt
import app.client.ChunkedListKt
import app.client.PackageUtilsKt
import app.client.Result
import app.client.Timeout
import app.event.Credentials
import app.event.Merchant2
import app.event.Parsers
import store.LoginRequest
import store.StoreListener
import store.StoreUpdate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.jalvovia.Logger

class RenbezaClient(context: Context) {

    private val renbeza = PosClientFactory.INSTANCE.createClient(context)

    fun login(username: CharArray, password: CharArray): Deferred<String> {
        val task = CompletableDeferred<String>()

        // The returned Deferred completes only through the listener's accept or handleError
        // callbacks.
        renbeza.store.execute(RenbezaLoginListener(username, password, task)) { request ->
            request.proceed()
        }

        return task
    }

    fun configureStore(storeName: String): Deferred<Boolean> {
        val task = CompletableDeferred<Boolean>()

        renbeza.store.execute(StoreConfigListener(storeName, task)) { request ->
            request.proceed()
        }

        return task
    }

    companion object {
        enum class ReadinessState {
            NO_CONNECTION,
            NOT_AUTHENTICATED,
            STORE_MISSING,
            READY,
            BLOCKED
        }
    }

    private class RenbezaLoginListener(
        private val username: CharArray,
        private val password: CharArray,
        private val task: CompletableDeferred<String>
    ) : LoginRequest {
        override fun submit(
            request: Transaction2,
            state: LoginRequest.LoginState,
            key: TypedItem,
            callback: Listener.Filter<Credentials>
        ) {
            // Answers the request with credentials built from the stored character arrays.
            callback.matches(request, Parsers.credentials(username, password))
        }

        override fun handleError(
            manager: ExecutionContext<*>,
            request: Transaction2?,
            failure: ErrorInfo
        ) {
            val e = failure.asFailure(request)
            Logger.error(
                if (request == null) "Could not get request id for login"
                else "Could not process login $request",
                e
            )
            // Callers awaiting login receive the error converted by asFailure, with the request
            // included when it is known.
            task.completeExceptionally(e)
        }

        override fun accept(request: Transaction2, item: Boolean) {
            val serviceInfo = request.session.metadata
            Logger.debug {
                if (item)
                    "Renbeza logged in successfully $serviceInfo"
                else
                    "Renbeza already logged in $serviceInfo"
            }
            // Both fresh and existing logins complete with the session's appId, and a null appId
            // throws here.
            task.complete(serviceInfo.appId!!)
        }
    }

    private class StoreConfigListener(
        private val storeName: String,
        private val task: CompletableDeferred<Boolean>
    ) : StoreUpdate, ChainedHandler {
        /**
         * Walks the stores chunk by chunk. The lambda returns false to stop on the first store
         * whose code string equals storeName, and a match or an error is sent only when
         * iterateChunks returns true.
         */
        override fun fetchStores(request: Transaction2, stores: List<Merchant2>, callback: StoreListener) {
            var selectedStore: Merchant2? = null
            // Iteration stops once the store with the wanted name is found
            if (ChunkedListKt.iterateChunks(callback, stores) { store, _, _, _ ->
                    if (store.code.toString() == storeName) {
                        selectedStore = store
                        false
                    } else
                        true
                }) {
                val store = selectedStore
                if (store != null)
                    callback.matches(request, store)
                else
                    callback.test(request, 111, "Cannot find store to configure")
            }
        }

        override fun handleError(
            manager: ExecutionContext<*>,
            request: Transaction2?,
            failure: ErrorInfo
        ) {
            val e = failure.asFailure(request)
            Logger.error(
                if (request == null) "Could not get request id for store config"
                else "Could not process store config $request",
                e
            )
            task.completeExceptionally(e)
        }

        /**
         * Configuration counts as done once the selected store is accepted, and the store itself
         * is not used.
         */
        override fun accept(request: Transaction2, item: Merchant2) {
            task.complete(true)
        }
    }

    /**
     * Cases are checked in order: null gives NO_CONNECTION, an expired token READY, a zero token
     * BLOCKED when relative and STORE_MISSING otherwise, and any other token NOT_AUTHENTICATED.
     */
    suspend fun getConfigurationState(): ReadinessState {
        val session = renbeza.session
        val token = PackageUtilsKt.unwrap(
            suspendCoroutineUninterceptedOrReturn<Result<Timeout>> { AwaitKt.awaitResult(session, it) }
        )
        Logger.debug { "RenbeZa readiness -> $token" }
        return when {
            token == null -> ReadinessState.NO_CONNECTION
            token.isExpired() -> ReadinessState.READY
            token.isZero() -> if (token.isRelative()) ReadinessState.BLOCKED else ReadinessState.STORE_MISSING
            else -> ReadinessState.NOT_AUTHENTICATED
        }
    }
}
