/*
 * Final subtype of MessageStateException that also stores its own copy of the message, which may
 * be null, and returns that copy.
 */
package app.error2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OptionalMessageException extends MessageStateException {
    private final String message;

    public OptionalMessageException(String str) {
        super(str);
        this.message = str;
    }

    /**
     * An odd i, with its low bit set, discards str, so the message ends up null.
     */
    public /* synthetic */ OptionalMessageException(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str);
    }

    @Override // app.error2.MessageStateException
    public String getMessage() {
        return this.message;
    }
}
