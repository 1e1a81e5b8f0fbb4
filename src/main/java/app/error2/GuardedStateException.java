/*
 * Open state error that needs a non-null message; LockedStateException builds on it.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public class GuardedStateException extends IllegalStateException {

    public GuardedStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
