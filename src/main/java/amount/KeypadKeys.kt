package amount

/**
 * The keys of the keypad layout and what a press of each means to the screen's input: a digit
 * (or two zeros) to append, or a deletion of the last character.
 */
class KeypadKeys private constructor() {

    enum class KeypadKey {
        ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TWOZEROS, BACKSPACE
    }

    enum class Action {
        NEW_CHAR, DELETE
    }

    companion object {
        /** The action of [key] and the characters it adds (null for a deletion). */
        fun resolve(key: KeypadKey): Pair<Action, String?> = when (key) {
            KeypadKey.ZERO -> Action.NEW_CHAR to "0"
            KeypadKey.ONE -> Action.NEW_CHAR to "1"
            KeypadKey.TWO -> Action.NEW_CHAR to "2"
            KeypadKey.THREE -> Action.NEW_CHAR to "3"
            KeypadKey.FOUR -> Action.NEW_CHAR to "4"
            KeypadKey.FIVE -> Action.NEW_CHAR to "5"
            KeypadKey.SIX -> Action.NEW_CHAR to "6"
            KeypadKey.SEVEN -> Action.NEW_CHAR to "7"
            KeypadKey.EIGHT -> Action.NEW_CHAR to "8"
            KeypadKey.NINE -> Action.NEW_CHAR to "9"
            KeypadKey.TWOZEROS -> Action.NEW_CHAR to "00"
            KeypadKey.BACKSPACE -> Action.DELETE to null
        }
    }
}
