package app.service2;

import android.content.ComponentName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util.StackTraceKt;

/**
 * A service that could not be bound, was lost or answered a bind with no binder.
 */
public final class ServiceConnectionException extends RuntimeException {
    public final ComponentName component;
    public final FailureReason2 reason;

    public ServiceConnectionException(String message, ComponentName component, FailureReason2 reason, Throwable cause) {
        super(message);
        this.component = component;
        this.reason = reason;
        StackTraceKt.withCause(this, cause);
    }

    /** Default-argument constructor: mask bit 8 drops the cause. */
    public ServiceConnectionException(String message, ComponentName component, FailureReason2 reason, Throwable cause,
            int mask, DefaultConstructorMarker marker) {
        this(message, component, reason, (mask & 8) != 0 ? null : cause);
    }

    public final FailureReason2 getReason() {
        return reason;
    }

    public final ComponentName getComponent() {
        return component;
    }

    /** The message, with the reason in front when asked for. */
    public final String describe(boolean withReason) {
        return withReason ? reason + ": " + getMessage() : getMessage();
    }

    public enum FailureReason2 {
        /** Not bound in time, or not usable. */
        UNUSABLE,
        /** The service's process died. */
        DIED,
        /** Connecting threw. */
        CONNECT,
        /** The service disconnected. */
        DISCONNECT,
        /** The service answered the bind with a null binder. */
        NULL
    }
}
