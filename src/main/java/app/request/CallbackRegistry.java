package app.request;

import kotlin.jvm.functions.Function3;

/**
 * Where a TimedRequest registers the listener it waits with: addListener tells whether the listener
 * was taken (only then is the refresh scheduled), removeListener drops it again, notifying it or not.
 */
public interface CallbackRegistry {
    boolean addListener(Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> listener);

    void removeListener(Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> listener, boolean notify);
}
