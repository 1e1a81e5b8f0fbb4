/*
 * Reports where template parsing failed: the input text, the line, the character index, the
 * optional template and option, and what was expected. The message is built up front by
 * Companion.buildMessage. appendDetails renders a labelled multi-line report whose caret row marks
 * the text from the failing index onward.
 */
package app.format;

import java.io.IOException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import receipt.template.Attributes;
import receipt.template.Option;

public final class TemplateParseException extends Exception {

    public static final Companion Companion = new Companion();

    public final String input;
    public final int line;
    public final int index;
    public final Attributes template;
    public final Option trait;
    public final String awaits;

    /**
     * The expected characters are quoted and comma-joined with no limit, so {'a','b'} becomes
     * "'a', 'b'".
     */
    public TemplateParseException(String customMessage, CharSequence inputText, int lineNumber, int charIndex, Attributes template, Option trait, char... expectedChars) throws IOException {
        this(customMessage, inputText.toString(), lineNumber, charIndex, template, trait,
                ArraysKt.joinToString(expectedChars, "', '", "'", "'", -1, "...",
                null));
    }

    public final <A extends Appendable> A appendDetails(A sb) {
        try {
            sb.append("Message:  ").append(getMessage()).append('\n');
            if(this.template != null) {
                sb.append("Template: ").append(this.template.toString()).append('\n');
            }
            if(this.trait != null) {
                sb.append("Trait:    ").append(this.trait.toString()).append('\n');
            }
            if(this.awaits.length() > 0) {
                sb.append("Awaits:   ").append(this.awaits).append('\n');
            }
            sb.append("Line:     ").append(String.valueOf(this.line)).append('\n');
            sb.append("Index:    ").append(String.valueOf(this.index)).append('\n');
            sb.append("Input:    ").append(this.input).append('\n');
            // The ten spaces match the width of the labels, so the carets line up under the input
            // text.
            sb.append("          ");
            int i = 0;
            for(int limit = this.index; i < limit; ++i) {
                sb.append(' ');
            }
            // This marks every character from the index to the end: for input "abcdef" at index 2,
            // two spaces are followed by "^^^^". An index at or past the end prints no carets.
            for(int i2 = this.index, length = this.input.length(); i2 < length; ++i2) {
                sb.append('^');
            }
            sb.append('\n');
            Throwable cause = this.getCause();
            if(cause != null) {
                sb.append("Cause:    ").append(cause.toString()).append('\n');
            }
            return sb;
        } catch (Throwable thrown) {
            // Appendable may throw IOException; it is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public final String getDetails() {
        return this.appendDetails(new StringBuilder()).toString();
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked IOException escapes without being
     * declared. The method never returns normally, and its return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {

        private Companion() {
            // NOP
        }

        /**
         * Builds the single-line exception message, in which the line prefix appears only when the
         * line is non-null.
         */
        public final String buildMessage(String customMessage, String input, Integer line, int index, Attributes template, Option trait, String expectedToken) {
            String prefix = customMessage + ": ";
            if(line != null) {
                prefix = prefix + line + "=";
            }
            String message = prefix + "[" + index + "," + input.length() + "[";
            if(!StringsKt.isBlank(expectedToken)) {
                message = message + " != " + expectedToken;
            }
            if(template != null) {
                message = message + ": " + template;
            }
            if(trait != null) {
                message = message + ": " + trait;
            }
            // Input longer than 100 characters is cut to its first 100 characters, followed by
            // "...".
            if(input.length() > 100) {
                return message + " => " + input.substring(0, 100) + "...";
            }
            return message + " => " + input;
        }

        public static final String formatMessage(Companion companion, String message, String input, Integer line, int index, Attributes template, Option option, String expected) {
            return companion.buildMessage(message, input, line, index, template, option, expected);
        }

    }

    public TemplateParseException(String message, CharSequence input, int line, int index, Attributes template, Option trait, char[] expected, int mask, DefaultConstructorMarker marker) throws IOException {
        // Only bits 16 and 0x20 are read, and they null the template and the option; all other
        // arguments always pass through unchanged.
        this(message, input, line, index, (mask & 16) != 0 ? null : template, (mask & 0x20) != 0 ? null : trait, expected);
    }

    public TemplateParseException(String customMessage, String inputText, int lineNumber, int charIndex, Attributes template, Option trait, String expectedToken) {
        // The line is always boxed here, so messages built through this constructor always include
        // the line prefix.
        super(Companion.formatMessage(Companion, customMessage, inputText, Integer.valueOf(lineNumber), charIndex, template, trait, expectedToken));
        this.input = inputText;
        this.line = lineNumber;
        this.index = charIndex;
        this.template = template;
        this.trait = trait;
        this.awaits = expectedToken;
    }
}
