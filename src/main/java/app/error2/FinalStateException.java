/*
 * Final state error that needs a non-null message, which is checked after the parent stores it.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public final class FinalStateException extends IllegalStateException {

    public FinalStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
