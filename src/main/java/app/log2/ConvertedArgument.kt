package app.log2

import app.log.ValueFormatter
import java.util.Formattable
import java.util.Formatter

/**
 * A message argument that has a [ValueFormatter]. It is formatted only when the message is, in the
 * message's locale, the same way MessageFormatter formats a logged throwable; a precision is handed
 * on to the formatter. A formatter that gives null or fails leaves the value's own text.
 */
class ConvertedArgument(
    private val leveler: Leveler,
    private val level: Int,
    private val tag: String?,
    private val formatter: ValueFormatter,
    private val value: Any,
) : Formattable {

    override fun formatTo(formatter: Formatter, flags: Int, width: Int, precision: Int) {
        val text = LogHelper.formatValue(
            this.formatter, formatter.locale(), leveler, value, level, tag, true, precision.takeIf { it >= 0 },
        )
        formatter.format("%s", text ?: value.toString())
    }

    override fun toString(): String = value.toString()
}
