package services

/**
 * Injected into MainActivity, which keeps it for the activity's lifetime and calls nothing on it.
 * The app component holds one instance.
 */
class Coordinator
