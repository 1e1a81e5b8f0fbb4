/*
 * A cancellation exception that carries an integer code, read through getCode; the nested
 * Companion holds no state, and its marker constructor only delegates to the no-argument one.
 */
package app.client;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.CancellationException;

public final class AbortException extends CancellationException {
    public static final Companion Companion = new Companion(null);
    public int code;

    public final int getCode() {
        return code;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
