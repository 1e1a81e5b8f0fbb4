package app.request;

import java.util.concurrent.TimeUnit;

import app.client.Callable;
import app.client.LookupLevel;
import app.client.Timeout;
import app.util.ObjectDescriptionsKt;

/**
 * How ready the payment-server app is for payments, as its Capabilities report it: logged in
 * (enabled), a store configured and activated, the terminal's support level, the connection, and
 * not blocked (opted in). As a Timeout (Session.getTimeout): expired means ready, zero means logged
 * in but not ready, relative means blocked.
 */
public final class ReadinessState implements Timeout {
    public final boolean enabled;
    public final boolean activated;
    public final LookupLevel level;
    public final boolean connected;
    public final boolean optedIn;
    public final RemoteServiceException sdkContext;
    public final boolean ready;

    public ReadinessState(boolean enabled, boolean activated, LookupLevel level, boolean connected, boolean optedIn,
            RemoteServiceException sdkContext) {
        this.enabled = enabled;
        this.activated = activated;
        this.level = level;
        this.connected = connected;
        this.optedIn = optedIn;
        this.sdkContext = sdkContext;
        this.ready = enabled && activated && optedIn && level != LookupLevel.NONE;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final boolean getReady() {
        return ready;
    }

    @Override
    public boolean isExpired() {
        return ready;
    }

    @Override
    public boolean isZero() {
        return enabled && !ready;
    }

    @Override
    public boolean isRelative() {
        return !optedIn;
    }

    /** The readiness as a count of what is in place (0 to 4). */
    @Override
    public long getMillis() {
        return (enabled ? 1 : 0) + (activated ? 1 : 0) + (optedIn ? 1 : 0) + (connected ? 1 : 0);
    }

    @Override
    public long toUnit(TimeUnit unit) {
        return getMillis();
    }

    @Override
    public int compareTo(Timeout other) {
        return Long.compare(getMillis(), other.getMillis());
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str) {
        return (T) toString();
    }

    @Override
    public String toString() {
        return ObjectDescriptionsKt.describeLabeled(this, "Readiness", new Object[]{ready ? "ready" : null, enabled ? "enabled" : null,
                activated ? "activated" : null, level, connected ? "connected" : null, optedIn ? null : "blocked"}, false);
    }
}
