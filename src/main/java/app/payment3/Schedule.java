/*
 * Describes a deadline rule: an optional mode, an enabled flag, an optional Named source, an
 * optional daily UTC cutoff time and a timeout in milliseconds. The main constructor normalises
 * the timeout, after which waitIn measures the remaining wait from a creation time and the current
 * time, and timeoutAt gives an absolute deadline. compareTo orders by mode ordinal and then by
 * deadline at the current wall-clock time, so the order between a cutoff schedule and a
 * timeout-only schedule can change as time passes. All calendar work goes through
 * ScheduleCalendar, which builds UTC calendars truncated to the minute.
 */
package app.payment3;

import app.client.LookupLevel;
import app.util.Named;
import app.event.Schedulable;
import app.request.AppSwitchErrorsKt;
import app.request.ClientHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class Schedule implements Schedulable, Comparable<Schedule> {
    public static final ScheduleCalendar calendarHelper = new ScheduleCalendar();
    public final LookupLevel mode;
    public final boolean enabled;
    public final Long timeoutMs;
    public final Named source;
    public final TimeOfDay cutoff;

    /**
     * Holds a validated hour from 0 to 23 and a minute from 0 to 59; out-of-range values throw
     * IllegalArgumentException, e.g. hour 24 gives the message !hour: 24, with the client attached
     * by attachAppSwitchFrame.
     */
    public static final class TimeOfDay implements Schedulable.TimePoint {
        public final int hour;
        public final int minute;

        public TimeOfDay(int hour, int minute) throws Throwable {
            this.hour = hour;
            this.minute = minute;
            if (!(getHour() >= 0 && getHour() < 24)) {
                StringBuilder hourText = new StringBuilder();
                hourText.append("!hour: ");
                hourText.append(getHour());
                String hourMessage = hourText.toString();
                throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(hourMessage.toString(), null), ClientHolder.INSTANCE.getClient());
            }
            if (!(getMinute() >= 0 && getMinute() < 60)) {
                StringBuilder minuteText = new StringBuilder();
                minuteText.append("!minute: ");
                minuteText.append(getMinute());
                String minuteMessage = minuteText.toString();
                throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(minuteMessage.toString(), null), ClientHolder.INSTANCE.getClient());
            }
        }

        // Next UTC time at this hour and minute that is not before the given time.
        public final long nextOccurrence(long currentTime) {
            Calendar current = Schedule.getCalendarHelper().calendarAt(currentTime);
            GregorianCalendar next = Schedule.calendarHelper.calendarAt(currentTime);
            next.set(11, this.hour);
            next.set(12, this.minute);
            // Both calendars are truncated to the minute, and a day is added only when the current
            // minute is past the target. At 10:30 a 10:00 target moves to the next day; at
            // 10:00:45 it stays on the same day and returns 10:00:00.
            next.add(5, current.compareTo(next) > 0 ? 1 : 0);
            return next.getTimeInMillis();
        }

        @Override
        public int getHour() {
            return this.hour;
        }

        @Override
        public int getMinute() {
            return this.minute;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TimeOfDay)) {
                return false;
            }
            TimeOfDay timeOfDay = (TimeOfDay) other;
            if (this.hour != timeOfDay.hour) {
                return false;
            }
            return this.minute == timeOfDay.minute;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Combines the two parts with a multiplier of 31, so 09:05 hashes to 9*31+5 = 284.
            return Integer.hashCode(getMinute()) + (Integer.hashCode(getHour()) * 31);
        }

        @Override
        public int compareTo(Schedulable.TimePoint target) {
            int sign = MathKt.getSign(getHour() - target.getHour());
            if (sign != 0) {
                return sign;
            }
            return MathKt.getSign(getMinute() - target.getMinute());
        }

        @Override // java.lang.Object
        public String toString() {
            // Pads both parts to two digits, so hour 9 and minute 5 print as 09:05.
            return StringsKt.padStart(String.valueOf(getHour()), 2, '0') + ':' + StringsKt.padStart(String.valueOf(getMinute()), 2, '0');
        }
    }

    public Schedule(Named source, Boolean isActive, Long l, Long l2, boolean z) throws Throwable {
        // A non-null Boolean maps to FULL or NONE; l2 becomes the UTC hour and minute of that
        // instant or stays null, and l goes to the main constructor as the raw timeout.
        this(source, isActive != null ? isActive.booleanValue() ? LookupLevel.FULL : LookupLevel.NONE : null, l, calendarHelper.fromMillis(l2), z);
    }

    public static final class ScheduleCalendar {
        public static final TimeOfDay fromMillis(ScheduleCalendar helper, Long l) throws Throwable {
            return helper.fromMillis(l);
        }

        public static final GregorianCalendar calendarAt(ScheduleCalendar helper, long j) {
            return helper.calendarAt(j);
        }

        public final TimeOfDay fromMillis(Long l) throws Throwable {
            TimeOfDay timeOfDay;
            if (l != null) {
                // Only the UTC hour and minute survive; the day, seconds and milliseconds of l are
                // dropped.
                Calendar calendar = calendarAt(l.longValue());
                timeOfDay = new TimeOfDay(calendar.get(11), calendar.get(12));
            } else {
                timeOfDay = null;
            }
            return timeOfDay;
        }

        public final GregorianCalendar calendarAt(long j) {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // The zone is set before the time so the fields are read in UTC, and clearing seconds
            // and milliseconds makes every calendar built here land on a whole minute.
            gregorianCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            gregorianCalendar.setTimeInMillis(j);
            gregorianCalendar.clear(13);
            gregorianCalendar.clear(14);
            return gregorianCalendar;
        }
    }

    public Schedule(Named named, LookupLevel lookupLevel, Long l, TimeOfDay timeOfDay, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 1, 2, 4 and 8 null out the source, mode, timeout and cutoff in turn; the flag
        // is always kept.
        this((i & 1) != 0 ? null : named, (i & 2) != 0 ? null : lookupLevel, (i & 4) != 0 ? null : l, (i & 8) != 0 ? null : timeOfDay, z);
    }

    public Schedule(Named named, LookupLevel lookupLevel, Long l, TimeOfDay timeOfDay, boolean z) {
        this.source = named;
        this.mode = lookupLevel;
        this.cutoff = timeOfDay;
        this.enabled = z;
        Long l2 = null;
        // Without a cutoff the timeout is the given value or 600000 ms (10 minutes), so it is
        // never null; with a cutoff a given value is capped at 3540000 ms (59 minutes), e.g.
        // 3600000 becomes 3540000, and a missing one stays null.
        if (getCutoff() == null) {
            if (l != null) {
                l2 = l;
            } else {
                l2 = 600000L;
            }
        } else if (l != null) {
            l2 = Long.valueOf(RangesKt.coerceAtMost(l.longValue(), 3540000L));
        }
        this.timeoutMs = l2;
    }

    @Override
    public Schedulable.TimePoint getCutoffTime() {
        return this.cutoff;
    }

    public TimeOfDay getCutoff() {
        return this.cutoff;
    }

    @Override
    public Long getTimeoutMs() {
        return this.timeoutMs;
    }

    @Override
    public LookupLevel getMode() {
        return this.mode;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public Named getSource() {
        return this.source;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof Schedule)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Schedule schedule = (Schedule) other;
        return Intrinsics.areEqual(this.source, schedule.source) && this.enabled == schedule.enabled && this.mode == schedule.mode && Intrinsics.areEqual(this.cutoff, schedule.cutoff) && Intrinsics.areEqual(this.timeoutMs, schedule.timeoutMs);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hash(this.source, this.mode, this.cutoff, this.timeoutMs, Boolean.valueOf(this.enabled));
    }

    @Override
    public int compareTo(Schedule other) {
        LookupLevel lookupLevel = this.mode;
        // A missing mode counts as -1 and so sorts before every mode.
        int i = lookupLevel == null ? -1 : lookupLevel.ordinal();
        LookupLevel lookupLevel2 = other.mode;
        int byMode = Intrinsics.compare(i, lookupLevel2 == null ? -1 : lookupLevel2.ordinal());
        if (byMode != 0) {
            return byMode;
        }
        // Reading the clock once keeps both deadlines measured from the same instant.
        long now = System.currentTimeMillis();
        return MathKt.getSign(timeoutAt(now) - other.timeoutAt(now));
    }

    @Override
    public long waitIn(long createdAt, long currentTime, TimeUnit units) {
        long result;
        long wait;
        // A current time before creation returns Long.MIN_VALUE as is, without unit conversion.
        if (currentTime - createdAt < 0) {
            return Long.MIN_VALUE;
        }
        TimeOfDay cutoff = getCutoff();
        // The next cutoff is taken from the creation time, not the current time, so it is the
        // first cutoff at or after the creation minute.
        Long nextCutoff = cutoff != null ? Long.valueOf(cutoff.nextOccurrence(createdAt)) : null;
        if (nextCutoff != null) {
            // The current time is truncated to the minute before subtracting; once the cutoff has
            // passed, this is zero or negative.
            long untilCutoff = nextCutoff.longValue() - calendarHelper.calendarAt(currentTime).getTimeInMillis();
            Long timeoutMs = getTimeoutMs();
            if (timeoutMs != null && untilCutoff > 0) {
                long cutoffAfterCreation = nextCutoff.longValue() - createdAt;
                boolean withinTimeout = false;
                // If the cutoff falls within the timeout after creation, the wait is what remains of
                // the full timeout. Created at 09:50 with a 10:00 cutoff and a 59-minute timeout, the
                // wait at 09:55 is 54 minutes.
                if (0 <= cutoffAfterCreation && cutoffAfterCreation <= timeoutMs.longValue()) {
                    withinTimeout = true;
                }
                if (withinTimeout) {
                    wait = timeoutMs.longValue() - (currentTime - createdAt);
                } else {
                    // The cutoff lies beyond the timeout after creation, so the wait runs to the
                    // cutoff: created at 08:00 with a 10:00 cutoff and a 59-minute timeout, the
                    // wait at 09:00 is 60 minutes.
                    wait = untilCutoff;
                }
            } else {
                // With no timeout, or with the cutoff already reached, the wait is the time to the
                // cutoff, which may be negative.
                wait = untilCutoff;
            }
            result = wait;
        } else {
            // With no cutoff the constructor always sets a timeout, so this unboxing never sees
            // null; a 600000 timeout, created at 0 and checked at 200000, gives 400000.
            result = getTimeoutMs() - (currentTime - createdAt);
        }
        // TimeUnit.convert truncates toward zero, so 90000 ms asked for in minutes gives 1.
        return units.convert(result, TimeUnit.MILLISECONDS);
    }

    public long timeoutAt(long currentTime) {
        TimeOfDay cutoff = getCutoff();
        if (cutoff != null) {
            return cutoff.nextOccurrence(currentTime);
        }
        return timeoutMs + currentTime;
    }

    @Override // java.lang.Object
    public String toString() {
        LookupLevel lookupLevel = this.mode;
        // Mode FULL, cutoff 10:00, timeout 3540000 and enabled print latest: FULL -
        // 10:00+3540000ms*; a missing mode prints unknown.
        String source = "latest: " + String.valueOf(lookupLevel == null ? "unknown" : lookupLevel) + " - ";
        TimeOfDay timeOfDay = this.cutoff;
        if (timeOfDay != null) {
            source = source + timeOfDay;
            if (getTimeoutMs() != null) {
                source = source + "+";
            }
        }
        Long timeoutMs = getTimeoutMs();
        if (timeoutMs != null) {
            source = source + timeoutMs + "ms";
        }
        return this.enabled ? source + "*" : source;
    }

    public static final ScheduleCalendar getCalendarHelper() {
        return calendarHelper;
    }
}
