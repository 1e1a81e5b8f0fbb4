/*
 * Final subtype of GuardedStateException; its own constructor and the parent's both run the same
 * non-null message check.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public final class LockedStateException extends GuardedStateException {

    public LockedStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
