/*
 * Argument exception for unreadable message data that keeps the route and the offending key. The
 * message names the quoted key, else the bundle's text, else "no data", and toString puts the
 * route in front of it.
 */
package app.bridge;

import android.os.PersistableBundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.StackTraceKt;

public final class InvalidDataException extends IllegalArgumentException {
    public final Version2 route;
    public final String  key;


    public InvalidDataException(
            Version2 route, PersistableBundle bundle, String key,Throwable cause) {
        super("invalid message data: " + InvalidDataException.dataText(bundle,key));
        this.route = route;
        this.key = key;
        StackTraceKt.withCause(this, cause);
    }

    /** Default-argument constructor: mask bits 2, 4 and 8 drop the bundle, key and cause. */
    public InvalidDataException(
            Version2 route, PersistableBundle bundle, String key,Throwable cause,
            int mask, DefaultConstructorMarker marker) {
        // The route always passes through; for example, mask 6 nulls both bundle and key, so the
        // message ends in "no data".
        this(route, (mask & 2) != 0 ? null : bundle, (mask & 4) != 0 ? null : key, (mask & 8) != 0 ? null : cause);
    }

    private static String dataText(PersistableBundle obj,String key) {
        String value;
        // Key "id" gives 'id' even when a bundle is present; a null key with a bundle gives the
        // bundle's toString; both null give "no data".
        return ((value = key != null ? "'" + key + "'" : null) != null ? value : (obj != null ? obj.toString() : null) != null ? obj.toString() : "no data");
    }

    public final String toString() {
        return this.route + ": " + this.getMessage();
    }


}
