/*
 * A runtime exception that carries the evaluation context it came from. Its message is chosen in a
 * fixed order: an explicit message first, then the context's text, then the cause's message.
 */
package app.format;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProcessingException extends RuntimeException {

    public static final Companion Companion = new Companion();

    public final Evaluator.EvalContext<?> source;

    public ProcessingException(Evaluator.EvalContext<?> source, String customMessage, Throwable originalCause) {
        super(messageFor(source, customMessage, originalCause), originalCause);
        this.source = source;
    }

    public static final class Companion {

        private Companion() {
            // NOP
        }

    }

    private static final String messageFor(Evaluator.EvalContext<?> source, String customMessage, Throwable originalCause) {
        String sourceText = null;
        if(customMessage != null) {
            return customMessage;
        }
        if(source != null) {
            sourceText = source.toString();
        }
        // With no custom message and a null source, the cause's message is used, and the result is
        // null if there is no cause either.
        return (sourceText == null ? (originalCause != null ? originalCause.getMessage() : null) : sourceText);
    }

    public ProcessingException(Evaluator.EvalContext source, String customMessage, Throwable originalCause, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 null out the source, the message and the cause respectively.
        this((mask & 1) != 0 ? null : source, (mask & 2) != 0 ? null : customMessage, (mask & 4) != 0 ? null : originalCause);
    }

}
