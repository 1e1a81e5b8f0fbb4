/*
 * Holds a payload that may or may not have happened; it counts as occurred exactly when its
 * timestamp, in epoch milliseconds, is non-null. Ordering compares timestamps and puts untimed
 * occurrences first, while equality and hashing combine timestamp and payload. Factory creates
 * TimedValue instances, passing the timestamp first and the payload second, and the shared empty
 * instance stands for a null payload with no timestamp.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class Occurrence<T> implements Comparable<Occurrence<?>> {
    public static final Factory factory = new Factory();
    public static final TimedValue empty = new TimedValue<>(null, null);

    public Occurrence(DefaultConstructorMarker marker) {
        this();
    }

    public static Long timeSinceOccurred$default(Occurrence occurrence, TimeUnit timeUnit, int mask, Object marker) {
        // A non-null marker marks a super call with default arguments and is rejected; otherwise
        // mask bit 1 sets the unit to milliseconds.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: timeSinceOccurred");
        }
        if ((mask & 1) != 0) {
            timeUnit = TimeUnit.MILLISECONDS;
        }
        return occurrence.timeSinceOccurred(timeUnit);
    }

    public static final TimedValue getEmpty() {
        return empty;
    }

    public Occurrence() {
    }

    public abstract T getPayload();

    public abstract Long getTimestamp();

    /**
     * An untimed occurrence never matches, even when its payload equals expectedValue, so this is
     * false for anything Factory.of returns.
     */
    public final boolean hasValue(T expectedValue) {
        return isOccurred() && Intrinsics.areEqual(getPayload(), expectedValue);
    }

    // Occurrences without a timestamp sort first
    public int compareTo(Occurrence<?> other) {
        Long timestamp1 = getTimestamp();
        Long timestamp2 = other.getTimestamp();
        // Timestamps 1000 and 2500 give sign(-1500) = -1, and null against 2500 also gives -1.
        return timestamp1 == null ? (timestamp2 == null ? 0 : -1) : timestamp2 == null ? 1 : kotlin.math.MathKt.getSign(timestamp1.longValue() - timestamp2.longValue());
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Occurrence)) {
            return false;
        }
        Occurrence occurrence = (Occurrence) other;
        // Equal only when both timestamps are null or equal and the payloads are equal, the same
        // two values hashCode combines.
        return compareTo(occurrence) == 0 && Intrinsics.areEqual(getPayload(), occurrence.getPayload());
    }

    public final Long timeSinceOccurred(TimeUnit unit) {
        Long timestamp;
        Long timestamp2 = getTimestamp();
        if (timestamp2 != null) {
            long j = timestamp2.longValue();
            // convert truncates, so 2500 ms in SECONDS gives 2; a timestamp in the future gives a
            // negative value.
            timestamp = Long.valueOf(unit.convert(System.currentTimeMillis() - j, TimeUnit.MILLISECONDS));
        } else {
            timestamp = null;
        }
        return timestamp;
    }

    public final Long elapsedFrom(Occurrence<?> referenceTime) {
        Long timestamp;
        Long timestamp2 = getTimestamp();
        Long timestamp3 = referenceTime.getTimestamp();
        if (timestamp2 == null || timestamp3 == null) {
            timestamp = null;
        } else {
            // Positive when this occurrence is later, e.g. 5000 against 2000 gives 3000 ms.
            timestamp = Long.valueOf(timestamp2.longValue() - timestamp3.longValue());
        }
        return timestamp;
    }

    public int hashCode() {
        Long timestamp = getTimestamp();
        T payload = getPayload();
        return Objects.hash(timestamp, payload);
    }

    public final boolean hasOccurred() {
        return isOccurred();
    }

    public final Long getTimeSinceOccurred() {
        // Passes a null unit with mask bit 1 set, so the default supplies milliseconds.
        return timeSinceOccurred$default(this, null, 1, null);
    }

    public final boolean isOccurred() {
        return getTimestamp() != null;
    }

    public final boolean isEmpty() {
        return !isOccurred();
    }

    public final T getValue() {
        return getPayload();
    }

    public String toString() {
        String str;
        Long timestamp = getTimestamp();
        return (timestamp == null || (str = timestamp.toString()) == null) ? "not occurred" : str;
    }

    public static final class Factory {
        public static Occurrence ofDefault$default(Factory factory, Object obj, int mask, Object marker) {
            if ((mask & 1) != 0) {
                obj = null;
            }
            return factory.of(obj);
        }

        public final <T> Occurrence<T> of(T t) {
            // A null value gives the shared empty instance; any other value is wrapped without a
            // timestamp, so the result has not occurred.
            return t == null ? (Occurrence<T>) Occurrence.getEmpty() : (Occurrence<T>) new TimedValue(null, t);
        }

        public final <T> Occurrence<T> occurredNow(T t) {
            // Stamped with the current wall-clock time, so the result has occurred.
            return new TimedValue(Long.valueOf(System.currentTimeMillis()), t);
        }

        public final <T> Occurrence<T> withTimestampOf(T t, Occurrence<?> occurrence) {
            // Copies the other occurrence's timestamp, so the new one is untimed if that one is.
            return new TimedValue(occurrence.getTimestamp(), t);
        }
    }
}
