package events

/**
 * Posted on EventBus to connect ([Action.START]) or disconnect ([Action.STOP]) the backend's
 * callback service (RaldeTorService.onCallbackServiceEvent): the payment screens start it while a
 * payment waits for the backend, unless the terminal serves a remote cash register.
 */
class CallbackServiceEvent(private val action: Action) {
    fun action(): Action = action

    enum class Action {
        START,
        STOP,
    }
}
