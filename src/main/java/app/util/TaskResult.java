/*
 * Holds one timestamped value plus an update counter, shared between threads under the lock field.
 * A null timestamp means nothing is stored. putValue and updateValue set the timestamp and bump
 * the count, reset clears it, and applyTimed, snapshot and the getters read under the same lock.
 */
package app.util;

import app.func.Function2;
import app.func.Function5;
import kotlin.Unit;

import java.util.concurrent.TimeUnit;

public final class TaskResult<T> extends Occurrence<T> {

    public final Object lock = new Object();

    public Long timestamp; //epoch-ms
    public T value;
    public int count;

    public TaskResult() {
        super(null);
    }

    public final <S> S applyTimed(TimeUnit timeUnit,
            final Function5<? super TaskResult<T>, ? super Long, ? super Long, ? super T, ? super Integer, ? extends S> function) {
        synchronized (lock) {
            Long l = timestamp;
            // Elapsed milliseconds are converted with truncation: a value stored 2,500 ms ago,
            // read with SECONDS, gives 2. When nothing is stored, the function is not called and
            // null is returned.
            return l != null ? (S) function.invoke(this, l, timeUnit.convert(System.currentTimeMillis() - l, TimeUnit.MILLISECONDS), value, count) : (S) null;
        }
    }

    public final Occurrence<T> reset(boolean zeroCount) {
        TaskResult receiver = this;
        synchronized (lock) {
            timestamp = null;
            value = null;
            // Passing false clears the value but keeps the update count.
            if (zeroCount)
                count = 0;
            Unit unit = Unit.INSTANCE;
        }

        return receiver;
    }

    public final boolean storeIfEmpty(T value) {
        TaskResult receiver = this;
        synchronized (lock) {
            if (receiver.timestamp != null)
                return false;

            // Flag value 2 forces updateOnValueChange to false, so the value is stored as given.
            TaskResult.putValueDefault(receiver, value, false, 2, null);
            return true;
        }
    }

    /**
     * Resets when the stored value is expected and returns true; otherwise leaves it and returns
     * false.
     */
    public final boolean tryConsume(T expected) {
        synchronized (lock) {
            // The test and the reset run under one lock, so no locked writer can change the value
            // in between. The lock is reentrant, so reset may take it again.
            if (isOccurred() && kotlin.jvm.internal.Intrinsics.areEqual(value, expected)) {
                reset(false);
                return true;
            }
            return false;
        }
    }

    public final int getCount() {
        TaskResult receiver = this;
        synchronized (lock)
        {
            return receiver.count;
        }
    }

    public final Occurrence<T> snapshot() {
        synchronized (lock) {
            return new TimedValue<>(timestamp, value);
        }
    }

    @Override
    public Long getTimestamp() {
        synchronized (lock) {
            return this.timestamp;
        }
    }

    @Override
    public T getPayload() {
        synchronized (lock) {
            return this.value;
        }
    }

    // Returns the time of the first update, or null if a value was already timed.
    // The stored value is replaced unless a different old value is kept by the predicate.
    public final Long updateValue(T newValue, Function2<? super T, ? super T, Boolean> updateOnValueChange) {
        Long firstEpochMillis;
        synchronized (lock) {
            long l = System.currentTimeMillis();
            firstEpochMillis = this.timestamp == null ? Long.valueOf(l) : null;
            // The timestamp and count change on every call, even when the old value is kept.
            this.timestamp = l;
            T oldValue = this.value;
            // A trace: with the value "a" stored, putValue("b", true) keeps "a" because the
            // constant predicate returns true, while putValue("b", false) stores "b".
            if (oldValue == null || oldValue != newValue && !updateOnValueChange.invoke(oldValue, newValue).booleanValue()) {
                this.value = newValue;
            }
            this.count++;
        }
        return firstEpochMillis;
    }

    public final Long putValue(T newValue, boolean updateOnValueChange) {
        return this.updateValue(newValue, new ConstantComparator(updateOnValueChange));
    }

    public static Occurrence resetDefault(TaskResult taskResult, boolean zeroCount, int flags, Object ignored) {
        // Flag value 1 overrides zeroCount with true; the last argument is unused.
        if ((flags & 1) != 0) {
            zeroCount = true;
        }

        return taskResult.reset(zeroCount);
    }

    public static Long putValueDefault(TaskResult taskResult, Object newValue, boolean updateOnValueChange, int flags, Object ignored) {
        // Flag value 1 replaces newValue with null and flag value 2 forces updateOnValueChange to
        // false, so flags 3 means putValue(null, false).
        if ((flags & 1) != 0) {
            newValue = null;
        }

        if ((flags & 2) != 0) {
            updateOnValueChange = false;
        }

        return taskResult.putValue(newValue, updateOnValueChange);
    }


}
