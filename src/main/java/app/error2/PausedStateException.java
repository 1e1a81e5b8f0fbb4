/*
 * Final subtype of CheckedStateException; the message is checked for null at both constructor
 * levels.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public final class PausedStateException extends CheckedStateException {

    public PausedStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
