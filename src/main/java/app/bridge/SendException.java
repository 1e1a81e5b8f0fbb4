package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A message that could not be sent; fatal when the other side's binder is gone.
 */
public final class SendException extends RuntimeException {
    public final Envelope envelope;
    public final boolean fatal;

    public SendException(Envelope envelope, String message, Throwable cause, boolean fatal) {
        super(message, cause);
        this.envelope = envelope;
        this.fatal = fatal;
    }

    /** Default-argument constructor: mask bit 4 drops the cause, bit 8 makes it not fatal. */
    public SendException(Envelope envelope, String message, Throwable cause, boolean fatal, int mask,
            DefaultConstructorMarker marker) {
        this(envelope, message, (mask & 4) != 0 ? null : cause, (mask & 8) != 0 ? false : fatal);
    }

    public final Envelope getEnvelope() {
        return envelope;
    }

    public final boolean isFatal() {
        return fatal;
    }
}
