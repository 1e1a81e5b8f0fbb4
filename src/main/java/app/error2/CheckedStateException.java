/*
 * Open state error whose constructor rejects a null message through Kotlin's non-null parameter
 * check.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public class CheckedStateException extends IllegalStateException {

    public CheckedStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
