/*
 * State error whose message may be null; it keeps its own copy of the message and returns that
 * copy from getMessage.
 */
package app.error2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class MessageStateException extends IllegalStateException {
    private final String message;

    public MessageStateException(String str) {
        super(str);
        this.message = str;
    }

    /**
     * When (i & 1) is nonzero, str is ignored and the message becomes null.
     */
    public /* synthetic */ MessageStateException(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str);
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
