package activity

/**
 * What a screen may ask of the activity's chrome: the toolbar, the drawer, the system bars and
 * whether the screen stays on.
 */
interface ScreenControl {
    fun setToolbarVisible(show: Boolean)

    fun setDrawerEnabled(enabled: Boolean)

    // True shows the system bars, false hides the navigation bar (sticky immersive).
    fun applyFullscreen(enabled: Boolean)

    fun keepScreenOn()

    fun allowScreenOff()
}
