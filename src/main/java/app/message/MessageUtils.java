/*
 * Packs an envelope's header into the three int fields of a Message and reads it back: the encoded
 * id goes into what, the route into arg1 and the range edge into arg2.
 */
package app.message;

import android.os.Message;

import app.bridge.RangeEdge;
import app.bridge.SnapshotKt;
import app.bridge.Version;
import app.bridge.Version2;

public final class MessageUtils {
    public static final Version readId(Message message) {
        return SnapshotKt.decodeKey(message.what);
    }

    public static final void writeId(Message message, Version id) {
        message.what = SnapshotKt.encodeKey(id);
    }

    // Major version in the high 16 bits, minor in the low 16 bits
    public static final void writeRoute(Message message, Version2 route) {
        int high = route.major << 16;
        message.arg1 = route.minor | high;
    }

    // A negative value marks an included edge
    public static final void writeFlags(Message message, RangeEdge state) {
        boolean include = state.include;
        int bound = state.bound;
        message.arg2 = include ? -bound : bound;
    }

    public static final Version2 readRoute(Message message) {
        int arg1 = message.arg1;
        // Example: major 1, minor 3 is written as 65539 and read back as minor 3 and major 1; the
        // short cast sign-extends, so a minor of 32768 or more reads back negative.
        return new Version2((short) arg1, arg1 >>> 16);
    }

    public static final RangeEdge readFlags(Message message) {
        // A bound of 0 cannot carry the flag, since -0 is 0, so it always reads back as not
        // included.
        return new RangeEdge(Math.abs(message.arg2), message.arg2 < 0);
    }
}
