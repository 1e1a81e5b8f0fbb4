package activity

/**
 * The activity's navigation out of a screen and its background services.
 */
interface ActivityHost {
    // Pops the back stack, or leaves the app when the start screen is the only one left.
    fun navigateBackOrExit()

    fun resetSession()

    fun startEcrService()

    fun shutdown(killProcess: Boolean)

    fun exit() = shutdown(false)
}
