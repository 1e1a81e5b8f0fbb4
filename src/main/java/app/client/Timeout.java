/*
 * A comparable, invocable time limit that can be zero, relative or expired and converts to a
 * TimeUnit. In age$default, bit value 1 in i makes the unit MINUTES, and a non-null obj, marking a
 * super call, is rejected.
 */
package app.client;

import java.util.concurrent.TimeUnit;

public interface Timeout extends Invocable, Comparable<Timeout> {

    boolean isZero();

    long getMillis();

    boolean isRelative();

    boolean isExpired();

    long toUnit(TimeUnit unit);

    static long age$default(Timeout timeout, TimeUnit unit, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: age");
        }
        if ((i & 1) != 0) {
            unit = TimeUnit.MINUTES;
        }
        return timeout.toUnit(unit);
    }
}
