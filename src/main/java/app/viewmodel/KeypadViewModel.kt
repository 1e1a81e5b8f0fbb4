package app.viewmodel

import amount.KeypadKeys

/** A view model that takes the presses of the keypad (KeypadBinding). */
interface KeypadViewModel {
    fun pressKey(key: KeypadKeys.KeypadKey)
}
