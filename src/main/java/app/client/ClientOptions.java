/*
 * Immutable configuration for a client: the application, credentials, component, handler, store,
 * callbacks, transport, listener, priority, lookup level and timing values. Instances come from
 * the full constructor, from a mask-driven constructor that fills absent arguments with defaults,
 * or from copy. Copy keeps the application and retry flag, and it falls back to this instance's
 * credentials, timeout and interval when those arguments are null. No field holds the limits, and
 * getExtra returns null.
 */
package app.client;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import app.event.AidConfig;
import app.limits.Limits;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ClientOptions implements HandlerProvider {
    public final Application application;
    public final ComponentName component;
    public final AidConfig credentials;
    public final Boolean retryEnabled;
    public final ScopedValue store;
    public final LookupLevel level;
    /**
     * Timeout in milliseconds; the mask-driven constructor defaults it to 0.
     */
    public final long timeoutMillis;
    public final FailureHandler callbacks;
    public final Priority priority;
    public final Handler handler;
    public final Long interval;
    public final ClientListener eventListener;
    public final ChainedHandler transport;

    /**
     * Exposed through isEnabled2. It defaults to true in the mask-driven constructor, and
     * copyDefault carries it over when bit 2048 is set.
     */
    public final boolean strict;

    @Override
    public boolean isEnabled2() {
        return strict;
    }

    /**
     * Default-argument bridge for copy: each set bit in i replaces one argument. Bits 1 to 16 take
     * this instance's store, level, priority, handler and component, and bits 32 to 128 build
     * fresh default callbacks, transport and listener. Bits 256 to 1024 give null, and 2048 gives
     * the current strict flag. Example: i = 768 (256 + 512) passes null timeout and interval, so
     * copy keeps this instance's values. A non-null obj marks a super call and is rejected.
     */
    public static ClientOptions copyDefault(ClientOptions clientOptions, ScopedValue scopedValue, LookupLevel lookupLevel, Priority priority, Handler handler, ComponentName componentName, FailureHandler failureHandler, ChainedHandler chainedHandler, ClientListener clientListener, Long l, Long l2, Limits limits, boolean z, AidConfig aidConfig, int i,  Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
        }
        return clientOptions.copy((i & 1) != 0 ? clientOptions.getStore() : scopedValue, (i & 2) != 0 ? clientOptions.getLevel() : lookupLevel, (i & 4) != 0 ? clientOptions.getPriority() : priority, (i & 8) != 0 ? clientOptions.getHandler() : handler, (i & 16) != 0 ? clientOptions.getComponent() : componentName, (i & 32) != 0 ? PackageUtilsKt.defaultCallbacks(clientOptions) : failureHandler, (i & 64) != 0 ? PackageUtilsKt.createTransportDefault(clientOptions, null, 1, null) : chainedHandler, (i & 128) != 0 ? PackageUtilsKt.defaultListener(clientOptions) : clientListener, (i & 256) != 0 ? null : l, (i & 512) != 0 ? null : l2, (i & 1024) != 0 ? null : limits, (i & 2048) != 0 ? clientOptions.isEnabled2() : z, (i & 4096) != 0 ? null : aidConfig);
    }

    public ComponentName getComponent() {
        return component;
    }

    public final Application getApplication() {
        return application;
    }

    public ClientListener getEventListener() {
        return eventListener;
    }

    /**
     * The optional lookup level.
     */
    public LookupLevel getLevel() {
        return level;
    }

    public FailureHandler getCallbacks() {
        return callbacks;
    }

    /**
     * The handler implementation.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * The credentials.
     */
    public final AidConfig getCredentials() {
        return credentials;
    }

    public ScopedValue getStore() {
        return store;
    }

    public ChainedHandler getTransport() {
        return transport;
    }



    /**
     * Whether retries are enabled.
     */
    public Boolean getRetryEnabled() {
        return retryEnabled;
    }

    /**
     * The timeout in milliseconds.
     */
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * The optional custom refresh interval.
     */
    public Long getInterval() {
        return interval;
    }

    /**
     * The optional client limits.
     */
    public Limits getExtra() {
        // Always null, whatever limits were given to the constructors or copy.
        return null;
    }

    public Priority getPriority() {
        return priority;
    }





    /**
     * Component, handler, store, callbacks, transport, listener and priority are taken exactly as
     * given, even when null. Only credentials, timeout and interval fall back to this instance's
     * values.
     */
    public final ClientOptions copy(ScopedValue store, LookupLevel level, Priority priority, Handler handler, ComponentName component, FailureHandler callbacks, ChainedHandler transport, ClientListener eventListener, Long timeoutMillis, Long interval, Limits limits, boolean strict, AidConfig credentials) {

        // the limits are looked up but not passed on
        getExtra();

        // A non-null level is raised to at least PARTIAL, so NONE becomes PARTIAL while PARTIAL
        // and FULL stay; a null level stays null. The retry flag always comes from this instance.
        return new ClientOptions(
                this.application,
                credentials == null ? this.credentials : credentials,
                component,
                handler,
                store,
                callbacks,
                transport,
                eventListener,
                priority,
                level == null ? null : (LookupLevel) kotlin.ranges.RangesKt.coerceAtLeast(level, LookupLevel.PARTIAL),
                getRetryEnabled(),
                timeoutMillis == null ? getTimeoutMillis() : timeoutMillis.longValue(),
                interval == null ? getInterval() : interval,
                null,
                strict

        );
    }

    /**
     * @param credentials The application package and environment along with an optional password
     * (for receipt submission) and connection profile information.
     * @param store The storage implementation.
     * @param level The optional lookup level for the current merchant information.
     * @param handler The handler implementation.
     * @param component The client component.
     * @param listener An optional state change listener.
     * @param transport The transport.
     */
    public ClientOptions(
            Context context,
            AidConfig credentials,
            ComponentName component,
            Handler handler,
            ScopedValue store,
            FailureHandler callbacks,
            ChainedHandler transport,
            ClientListener listener,
            Priority priority,
            LookupLevel level,
            Boolean retryEnabled,
            long timeoutMillis,
            Long interval,
            Limits limits,
            boolean strict
            ) {

        // Arguments are stored as given, without null checks. Only the application is derived, by
        // casting context.getApplicationContext() to Application, which throws ClassCastException
        // if the context's application context is not one.
        this.credentials = credentials;
        this.component = component;
        this.handler = handler;
        this.store = store;
        this.callbacks = callbacks;
        this.transport = transport;
        this.eventListener = listener;
        this.priority = priority;
        this.level = level;
        this.retryEnabled = retryEnabled;
        this.timeoutMillis = timeoutMillis;
        this.interval = interval;
        this.strict = strict;


        // use application context
        this.application = (Application) context.getApplicationContext();
    }

    /**
     * Only credentials, level and priority are shown, so options that differ elsewhere print the
     * same.
     */
    public String toString() {
        return "ClientOptions[" +  this.credentials + "; " + (this.getLevel()) + "; " + (this.getPriority()) + "]";
    }

    /**
     * Default-argument bridge: bits from 4 upward in i replace arguments, while context and
     * credentials are always passed through. The defaults are null for component through listener,
     * MEDIUM priority, FULL level, TRUE retry, zero timeout, null interval and limits, and strict
     * true. Example: i = 768 gives MEDIUM priority and FULL level, with everything else from the
     * arguments.
     */
    public ClientOptions(Context context, AidConfig aidConfig, ComponentName componentName, Handler handler, ScopedValue scopedValue, FailureHandler failureHandler, ChainedHandler chainedHandler, ClientListener clientListener, Priority priority, LookupLevel lookupLevel, Boolean bool, long j, Long l, Limits limits, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, aidConfig, (i & 4) != 0 ? null : componentName, (i & 8) != 0 ? null : handler, (i & 16) != 0 ? null : scopedValue, (i & 32) != 0 ? null : failureHandler, (i & 64) != 0 ? null : chainedHandler, (i & 128) != 0 ? null : clientListener, (i & 256) != 0 ? Priority.MEDIUM : priority, (i & 512) != 0 ? LookupLevel.FULL : lookupLevel, (i & 1024) != 0 ? Boolean.TRUE : bool, (i & 2048) != 0 ? 0L : j, (i & 4096) != 0 ? null : l, (i & 8192) != 0 ? null : limits, (i & 16384) != 0 ? true : z);
    }
}
