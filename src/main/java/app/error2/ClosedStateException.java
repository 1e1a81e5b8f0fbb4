/*
 * Final state error: the message goes to the parent first, then is checked to be non-null.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public final class ClosedStateException extends IllegalStateException {

    public ClosedStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
