package amount

/**
 * The keys of the numeric keypad (layout keyboard) and what each one does to the typed text.
 */
class KeypadKeys {
  enum class KeypadKey { ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TWOZEROS, BACKSPACE }

  enum class KeyAction { NEW_CHAR, DELETE }

  companion object {
    /** The action of a key and the characters it types (null for backspace). */
    fun toAction(key: KeypadKey): Pair<KeyAction, String?> = when (key) {
      KeypadKey.TWOZEROS -> KeyAction.NEW_CHAR to "00"
      KeypadKey.BACKSPACE -> KeyAction.DELETE to null
      else -> KeyAction.NEW_CHAR to key.ordinal.toString()
    }
  }
}
