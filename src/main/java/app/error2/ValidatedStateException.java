/*
 * Open subtype of CheckedStateException; a null message fails the non-null check.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public class ValidatedStateException extends CheckedStateException {

    public ValidatedStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
