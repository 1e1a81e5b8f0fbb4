package app.request;

import kotlin.jvm.functions.Function3;

/**
 * Where a TimedRequest registers the listener it schedules a refresh for (TimedRequest.schedule,
 * release).
 */
public interface CallbackRegistry {
    /** Whether the listener was taken; TimedRequest schedules its refresh only then. */
    boolean addListener(Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> listener);

    /** Drops the listener; notify tells whether it is dropped while its refresh was still due. */
    void removeListener(Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> listener, boolean notify);
}
