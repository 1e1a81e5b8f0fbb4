package app.event;

import java.util.concurrent.TimeUnit;

import app.client.LookupLevel;
import app.util.Named;

/**
 * A schedule (app.payment3.Schedule): its level, an optional timeout and cut-off time of day, and
 * its source; the serializers read it through this interface.
 */
public interface Schedulable {
    TimePoint getCutoffTime();

    Long getTimeoutMs();

    LookupLevel getMode();

    boolean isEnabled();

    Named getSource();

    long waitIn(long createdAt, long currentTime, TimeUnit units);

    /** A time of day. */
    interface TimePoint extends Comparable<TimePoint> {
        int getHour();

        int getMinute();
    }
}
