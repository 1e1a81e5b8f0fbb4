package activity

/**
 * What the activity tells the current screen.
 */
interface ActivityNotifications {
    // A drawer item was chosen; the screen is left next.
    fun onMenuItemSelected()
}
