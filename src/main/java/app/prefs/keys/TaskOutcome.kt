package app.prefs.keys

/** How the payment-server app answered a request; stored in bundles by name. */
enum class TaskOutcome {
    ACK,
    FAILED,
    SUCCEEDED
}
