/*
 * Wraps a JalraVik connector that reports back to this object and forwards each of its callbacks
 * to every registered listener on the main dispatcher. Listeners are added through
 * ListSource.Adder.add2, which works on the list returned by getItems. The connector is asked to
 * connect only after a listener has been added. Requests and the connection state go straight to
 * the connector.
 */
package jalravik.controller

import android.content.Context
import response.ControllerResponse
import response.PaymentRequest2
import response.PaymentResponse2
import collect.ListSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jalravik.controller.JalraVik.JalraVikListener

class ServiceController(context:Context) : JalraVikListener, ListSource<JalraVikListener> {

    private val scope = CoroutineScope(Dispatchers.Main)

    private val connector : JalraVik   = JalraVik.JalraVikBuilder(context)
            .listener(this)
            .build()
    private val listeners = ArrayList<JalraVikListener>()
    /**
     * Returns the live list itself, not a copy, so ListSource.Adder can modify it.
     */
    override fun getItems() = listeners

    override fun onControllerResponse(response: ControllerResponse) {
        // Forwarding is launched on Dispatchers.Main, so listeners run on the main thread whatever
        // thread the connector calls back on.
        scope.launch {
            listeners.forEach {
                l->l.onControllerResponse(response)
            }
        }
    }

    override fun onServiceDisconnected() {
        scope.launch {
            listeners.forEach {
                l->l.onServiceDisconnected()
            }
        }
    }

    override fun onServiceConnected(l: Long) {
        scope.launch {
            listeners.forEach {
                listener->listener.onServiceConnected(l)
            }
        }
    }

    fun addListener(cb:JalraVikListener) {
        ListSource.Adder.add2(this, cb)
        // Because the list is nonempty after any add, connect is called again on every addListener
        // call.
        if(listeners.size>0) connect()
    }

    fun sendRequest(request:String) : PaymentResponse2? =
            connector.sendRequest(PaymentRequest2(request))

    val isConnected: Boolean
        get() = connector.isConnected

    private fun connect() {
        connector.connect()
    }

}
