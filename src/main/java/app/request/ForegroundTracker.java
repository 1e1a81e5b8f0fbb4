package app.request;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Whether the host app is in the foreground (an activity of it started and not stopped), as the SDK's logs and
 * delayed results name it.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final AtomicInteger started = new AtomicInteger();
    public final AtomicInteger resumed = new AtomicInteger();

    public ForegroundTracker(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public final boolean isForeground() {
        return this.started.get() > 0;
    }

    public final String getState() {
        return this.resumed.get() > 0 ? "resumed" : isForeground() ? "visible" : "background";
    }

    // The state, marked with '!' while the result it is logged with is not ready.
    public final String label(boolean ready) {
        return ready ? getState() : '!' + getState();
    }

    // Mask bit 1: no fallback given, "?" stands for a missing tracker.
    public static String stateLabel$default(ForegroundTracker tracker, String fallback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fallback = "?";
        }
        return tracker != null ? tracker.getState() : fallback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.started.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumed.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.resumed.decrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.started.decrementAndGet();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
