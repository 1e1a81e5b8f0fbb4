package app.error

/**
 * The server could not be reached (the client was not ready): callers retry or show the offline
 * message.
 */
class DefaultStateException : IllegalStateException()
