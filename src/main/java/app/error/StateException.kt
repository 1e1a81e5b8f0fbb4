package app.error

/**
 * A request to the server or an ECR request failed for any reason other than being offline.
 */
class StateException(message: String? = null) : IllegalStateException(message)
