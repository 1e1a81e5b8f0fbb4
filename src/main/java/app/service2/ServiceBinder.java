/*
 * Binds an Android service by trying a queue of candidate intents one at a time, moving to the
 * next candidate when the current one cannot be used. Callers enter through bindOrQueue. It maps a
 * target to intents in IntentQueue and calls bindService2, which binds the head intent through a
 * BinderConnection. If a bind is refused, throws SecurityException or does not connect within the
 * timeout, connectTo drops that intent and binds the next one. A null binding is retried once.
 * Other failures after binding go to the ConnectionFactory's createException and then disconnect.
 * The pendingStarts and pendingStops results, the single current connection and the queue are
 * shared across all these paths.
 */
package app.service2;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.intent.IntentRouter;
import app.intent.RouterOptions;

import app.log.LogFailure;
import app.log.LogFilter;
import app.log.Logger;
import app.log.ValueFormatter;

import app.util.BitPackingKt;
import app.util.HandlerKt;
import app.util.Named;
import app.util.ObjectDescriptionsKt;
import app.util.Occurrence;
import app.util.StackTraceKt;
import app.util.TaskResult;
import app.util.Toggleable;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Generic over the binding type C that the ConnectionFactory builds from the raw IBinder. An
 * instance holds at most one BinderConnection at a time, and a new one is created only after
 * disconnect clears the field.
 */
public final class ServiceBinder<C extends ServiceBinding> {

    /**
     * Supplies the logger, name, context, timeout, base bind flags and the intent mapper that
     * turns a target into candidate intents.
     */
    public final ServiceConfig host;

    /**
     * Wraps each raw IBinder into a C and builds the exception reported on failure. Wrapping
     * factories passed to bindService2 still delegate here through getCallbackFactory.
     */
    public final ConnectionFactory<C> callback;

    public final Logger logger;

    public static final BinderFactory FACTORY = new BinderFactory();

    /**
     * Holds the intent being bound. It is set before bindService is called and reset on
     * SecurityException or in disconnect. report reads it to decide whether a failure belongs to
     * the current attempt's component.
     */
    public final TaskResult<Intent> pendingStarts;

    /**
     * Filled only after bindService returns true, so it marks an accepted bind. Whether it is
     * empty decides if awaitConnection starts a new bind and if bindService2 falls through to the
     * next candidate.
     */
    public final TaskResult<Intent> pendingStops;

    /**
     * Reused by bindService2 while non-null. Every disconnect that passes its early return sets it
     * to null, so the next bind gets a fresh connection with empty results.
     */
    public BinderConnection connection;

    /**
     * The lower-cased config name. describeError uses it as a message prefix, and each
     * BinderConnection copies it as its own name.
     */
    public final String tag;

    /**
     * Holds the candidate intents and the pinned and bound components. Its methods synchronize on
     * the queue instance.
     */
    public final IntentQueue queue;

    public static final class BinderFactory {

        /**
         * Builds a DefaultServiceConfig from the router's options. The name comes from the
         * callback only when it implements Named; otherwise null is passed as the name.
         */
        public final <C extends ServiceBinding> ServiceBinder<C> create(
                IntentRouter<Service> router,
                ConnectionFactory<C> callback,
                long timeoutMillis,
                int initialFlags
        ) {
            String name = callback instanceof Named ? ((Named) callback).getName() : null;
            RouterOptions options = router.options;
            ServiceConfig config = new DefaultServiceConfig(
                    options,
                    name,
                    timeoutMillis,
                    initialFlags,
                    router
            );
            return new ServiceBinder<>(config, callback);
        }

        /**
         * Mask bit 4 substitutes a 5000 ms timeout and bit 8 substitutes zero initial flags. For
         * example, mask 12 ignores both passed values.
         */
        public static ServiceBinder create$default(
                BinderFactory factory, IntentRouter router, ConnectionFactory callback, long timeoutMillis,
                int initialFlags, int mask, Object marker) {
            if ((mask & 4) != 0) {
                timeoutMillis = 5000L;
            }

            if ((mask & 8) != 0) {
                initialFlags = 0;
            }

            return factory.create(router, callback, timeoutMillis, initialFlags);
        }
    }

    /**
     * The config must return a non-null name, because the tag is lower-cased from it with
     * Locale.US.
     */
    public ServiceBinder(ServiceConfig host, ConnectionFactory<C> callback) {
        this.host = host;
        this.callback = callback;
        // The derived logger renders ComponentName arguments through the config's packageOf and
        // Intent arguments through describeIntent. This lets the log calls below pass these
        // objects directly.
        this.logger = host.getLogger()
            .withFormatters(
                MapsKt.mapOf(
                    TuplesKt.to(
                        ComponentName.class,
                        new ValueFormatter() {
                            @Override
                            public String format(
                                    Locale locale,
                                    LogFilter filter,
                                    int level,
                                    String tag,
                                    Object value,
                                    boolean vararg,
                                    Integer skip
                            ) {
                                return getHost(ServiceBinder.this).packageOf((ComponentName) value);
                            }

                        }
                    ),
                    TuplesKt.to(
                        Intent.class,
                        new ValueFormatter() {
                            @Override
                            public String format(
                                    Locale locale,
                                    LogFilter filter,
                                    int level,
                                    String tag,
                                    Object value,
                                    boolean vararg,
                                    Integer skip
                            ) {
                                return getHost(ServiceBinder.this).describeIntent((Intent) value);
                            }

                        }
                    )
                )
            );
        this.tag = host.getName().toLowerCase(Locale.US);
        this.pendingStarts = new TaskResult<>();
        this.pendingStops = new TaskResult<>();
        this.queue = new IntentQueue();
    }

    /**
     * Static bridges like this one let the inner and anonymous classes reach the binder's members
     * and methods.
     */
    public static final Pair describeFailure(ServiceBinder binder, Object error, Boolean qualifiedMessage) {
        return binder.describeError(error, qualifiedMessage);
    }

    /**
     * Mask bit 1 replaces intents with null and bit 2 replaces target with null. Mask 3 therefore
     * asks bindOrQueue to reuse or await a connection for no target.
     */
    public static Pair bindOrQueue$default(
            ServiceBinder binder, Object intents, Object target, Function3 reporter, int mask, Object marker) {
        return binder.bindOrQueue((mask & 1) != 0 ? null : intents, (mask & 2) != 0 ? null : target, reporter);
    }

    public static final TaskResult getPendingStarts(ServiceBinder binder) {
        return binder.pendingStarts;
    }

    public static final Occurrence connectWith(ServiceBinder binder, ConnectionFactory callback, Object target) {
        return binder.connectTo(callback, target);
    }

    /**
     * Mask bit 2 substitutes a fixed string marker as the target. A string is not an exception, so
     * tryAcquire skips the null-binding retry and only drops the head intent when nothing is
     * bound.
     */
    public static Occurrence connectTo$default(
            ServiceBinder binder, ConnectionFactory callback, Object target, int mask, Object marker) {
        return binder.connectTo(callback, (mask & 2) != 0 ? "__ba157cdc698cd5660727e576549d97b9__" : target);
    }

    /**
     * Mask bit 1 makes mustBeConnected true, so only an enabled binding is returned.
     */
    public static ServiceBinding currentConnection$default(
            ServiceBinder binder, boolean mustBeConnected, int mask, Object marker) {
        return binder.currentConnection((mask & 1) != 0 ? true : mustBeConnected);
    }

    /**
     * Mask bit 2 makes internal true, which lets onConnected pin the target component as well as
     * the bound one.
     */
    public static void notifyConnected$default(
            ServiceBinder binder, ServiceBinding binding, boolean internal, int mask, Object marker) {
        boolean resolved = (mask & 2) != 0 ? true : internal;
        binder.queue.onConnected(binding, resolved);
    }

    /**
     * Mask bit 2 makes internal false, so an accepted bind arms the timeout check.
     */
    public static void bindService2$default(
            ServiceBinder binder, ConnectionFactory callback, boolean internal, int mask, Object marker) {
        binder.bindService2(callback, (mask & 2) != 0 ? false : internal);
    }

    public static final TaskResult getPendingStops(ServiceBinder binder) {
        return binder.pendingStops;
    }

    public static final <C extends ServiceBinding> ConnectionFactory<C> getCallbackFactory(ServiceBinder<C> binder) {
        return binder.callback;
    }

    public static final Logger getLogger(ServiceBinder binder) {
        return binder.logger;
    }

    public static final ServiceConfig getHost(ServiceBinder binder) {
        return binder.host;
    }

    /**
     * Returns the count taken when the queue was last loaded. Removals by tryAcquire leave it
     * unchanged.
     */
    public final int getQueueSize() {
        return queue.getCount();
    }

    /**
     * True once onConnected has recorded a bound component and no later reload without a pinned
     * target has cleared it.
     */
    public final boolean hasPendingComponent() {
        return queue.getBoundComponent() != null;
    }

    /**
     * Packs four flags after the c: prefix in a fixed order: bound component present, connected,
     * bind accepted, bind started.
     */
    public final String summary() {
        return BitPackingKt.packBitsToString(
                "c:",
                hasPendingComponent(),
                isConnected(),
                pendingStops.isOccurred(),
                pendingStarts.isOccurred()
        );
    }

    /**
     * Adds fixed bits to the configured flags. On SDK 34 and later the value 577 equals 65 plus
     * one extra bit, 512. For example, configured flags 0 yield 65 on SDK 33 and 577 on SDK 34.
     */
    public final int bindFlags() {
        int flags = host.getFlags();
        if (Build.VERSION.SDK_INT >= 34) {
            flags |= 577;
        } else {
            flags |= 65;
        }
        return flags;
    }

    /**
     * Turns any error object into a message, plus the error itself when it is an Exception.
     * qualifiedMessage TRUE prefixes the current target description, FALSE prefixes the tag, and
     * null adds no prefix. For example, with tag player, an IllegalStateException with message
     * Timeout and FALSE gives the pair (player timeout, that exception).
     */
    public final Pair<String, Exception> describeError(
            Object error,
            Boolean qualifiedMessage
    ) {
        String target;
        if (error instanceof Throwable) {
            target = decapitalize(((Throwable) error).getMessage());
            // A Throwable without a message falls back to its class name, so the text passed to
            // startsWith is never null.
            if (target == null) {
                target = error.getClass().getName();
            }
        } else {
            target = decapitalize(error.toString());
        }
        // Fetched even when no target prefix is requested, because the startsWith guard below also
        // compares against it.
        String s = queue.describeTarget(null);
        String suffix;
        if (kotlin.jvm.internal.Intrinsics.areEqual(qualifiedMessage, Boolean.TRUE)) {
            suffix = s;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(qualifiedMessage, Boolean.FALSE)) {
            suffix = tag;
        } else {
            suffix = null;
        }
        // The prefix is only added when the message does not already name the tag or the target
        return TuplesKt.to(
                suffix != null
                        && !kotlin.text.StringsKt.startsWith(target, tag, false)
                        && (s == null || !kotlin.text.StringsKt.startsWith(target, s, false))
                        ? suffix + " " + target
                        : target,
                error instanceof Exception ? (Exception) error : null
        );
    }

    /**
     * Returns the attempt's occurrence together with the queue count. With no intents and an
     * enabled current binding, the reporter is called at once with that binding and no error, and
     * pendingStops itself is returned without binding again. Otherwise the reporter is attached
     * through a wrapping factory, so it hears the outcome of the new attempt.
     */
    public final Pair<Occurrence<Intent>, Integer> bindOrQueue(
            Object intents,
            Object target,
            Function3<? super ComponentName, ? super C, ? super Exception, kotlin.Unit> reporter
    ) {
        if (intents == null) {
            ServiceBinding current = currentConnection$default(this, false, 1, null);
            if (current != null) {
                ((Function3) reporter).invoke(current.getComponentName(), current, null);
                return new Pair<>(pendingStops, queue.getCount());
            }
        }
        // Wraps the binder's own factory. Both methods delegate to getCallbackFactory(host) first
        // and then forward the outcome to the reporter.
        ConnectionFactory<C> reporting = new ConnectionFactory<C>() {
            private Function3<? super ComponentName, ? super C, ? super Exception, kotlin.Unit> listener = reporter;

            // The message is prefixed with the target description. When the delegate returns null,
            // the original exception is kept. If there is none, a new one is made:
            // IllegalStateException when no binding exists, RemoteException when one does.
            @Override
            public Exception createException(
                    ServiceBinder<C> host,
                    ComponentName component,
                    C binding,
                    Object error
            ) {
                Pair details = describeFailure(ServiceBinder.this, error, true);
                String message = (String) details.component1();
                Exception exception = (Exception) details.component2();
                Exception exception2 = getCallbackFactory(host).createException(
                        host,
                        component,
                        binding,
                        exception != null ? exception : message
                );
                if (exception2 == null) {
                    if (exception == null) {
                        exception = binding == null ?
                                (Exception) (new IllegalStateException(message)) :
                                (Exception) (new RemoteException(message))
                        ;
                    }
                } else {
                    exception = exception2;
                }
                reportTo(component, binding, exception);
                return exception;
            }

            // A successful binding is reported with a null exception, so the listener stays
            // attached and hears later failures too.
            @Override
            public C createBinding(
                    ServiceBinder<C> host,
                    ComponentName component,
                    IBinder service
            ) {
                C binding = getCallbackFactory(host).createBinding(host, component, service);
                reportTo(component, binding, null);
                return binding;
            }

            // The listener is dropped after the first reported failure
            public final void reportTo(
                    ComponentName component,
                    C binding,
                    Exception exception
            ) {
                Function3<? super ComponentName, ? super C, ? super Exception, kotlin.Unit> act = listener;
                if (act != null) {
                    act.invoke(component, binding, exception);
                    if (exception != null) {
                        listener = null;
                    }
                }
            }

        };
        // Explicit intents go through connectTo, which may drop the queue head and rebind.
        // Otherwise the target is mapped to intents and bound only if no accepted bind is pending.
        Occurrence<Intent> started = intents != null
                ? connectTo(reporting, intents)
                : awaitConnection(target, reporting);
        return new Pair<>(started, queue.getCount());
    }

    /**
     * Starts a bind only when pendingStops is empty. A call made while an accepted bind is
     * outstanding just returns a snapshot of it. Loading replaces the whole queue and its failure
     * map.
     */
    public final Occurrence<Intent> awaitConnection(
            Object target,
            ConnectionFactory<C> callback
    ) {
        if (pendingStops.isEmpty()) {
            this.queue.loadIntents(target);
            bindService2(callback, false);
        }
        return pendingStops.snapshot();
    }

    /**
     * Moves to the next attempt after a failure described by target. tryAcquire either marks a
     * one-time retry of the same intent or drops the head intent, and only then is the old
     * connection torn down and a new bind started. When neither applies, for example because a
     * component is bound or the queue is empty, only a warning is logged.
     */
    public final Occurrence<Intent> connectTo(
            ConnectionFactory<C> callback,
            Object target
    ) {
        Pair<Boolean, Boolean> acquireResult = this.queue.tryAcquire(target);
        boolean connect = acquireResult.component1();
        boolean empty = acquireResult.component2();
        // When an attempt was recorded, disconnecting first clears connection. bindService2 then
        // creates a fresh BinderConnection instead of reusing one that already stored a failure.
        if (connect) {
            disconnect(target);
            bindService2(callback, empty);
        } else {
            this.logger.atLevel(
                5,
                "__50bb7e27f442aa983e3b36f3632cde6bea89d54ece3916664959253028873189__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                target,
                this
            );
        }
        return this.pendingStops.snapshot();
    }

    /**
     * With mustBeConnected true, returns the binding only when a connection exists and reports
     * itself enabled. With false, any stored binding is returned. With no connection the result is
     * always null.
     */
    public final C currentConnection(boolean mustBeConnected) {
        BinderConnection current = this.connection;
        if ((!mustBeConnected || current == null || current.isEnabled())
                && current != null
        ) {
            return current.getBinder();
        }
        return null;
    }

    /**
     * Binds the head intent of the queue without removing it. internal true, which connectTo
     * passes for a null-binding retry, changes the log text and skips the timeout check. A refused
     * bind or SecurityException leaves pendingStops empty and falls through to the next candidate.
     * An empty queue ends the chain by reporting a final exception through
     * callback.createException.
     */
    @SuppressLint({ "WrongConstant" })
    public final void bindService2(
            ConnectionFactory<C> callback,
            boolean internal
    ) {
        String failure = "__147486b013641f17d36458dc87c7976d333e827a5ed317b11af5b57387de21c7__%s__1b98ce22e8b882a24b047a8c7358d911__%s";
        Intent intent = queue.peekIntent();
        if (intent != null) {
            Logger log = this.logger;
            if (log != null && log.isEnabled(4)) {
                LogFailure message = log.messageFailure(
                        internal
                                ? "__ae2268de5d00d8a2c0ead2c05c47668da0bca27059b364849e82d4af6272217d__%s__1b98ce22e8b882a24b047a8c7358d911__%s"
                                : "__49da0aa345ce39ea4b9fd87103f84fabfce1e53eeb92efa2d172de1411c0b9a0__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                        intent,
                        this
                );
                if (message instanceof LogFailure) {
                    log.withTagFailure(log.getTag(), 4, message);
                } else if (message != null) {
                    log.withTagLevel(log.getTag(), 4, message);
                }
            }
            try {
                // Recorded before binding so that disconnect will unbind and report can match
                // failures against this intent's component.
                TaskResult.putValueDefault(pendingStarts, intent, false, 2, null);
                // Adds the caller's package as an android-app referrer. The intent object is the
                // one still held in the queue, so the extra stays on it across retries.
                intent.putExtra(
                    "android.intent.extra.REFERRER_NAME",
                    "android-app://" + host.getContext().getPackageName()
                );
                // An existing connection is kept when no disconnect has cleared it. The field is
                // assigned before bindService is called, so isConnected and disconnect can reach
                // the connection.
                BinderConnection next = connection;
                if (next == null) {
                    next = new BinderConnection(callback);
                }
                connection = next;
                if (host.getContext().bindService(
                        intent,
                        next,
                        bindFlags()
                )) {
                    // Filled only for an accepted bind. Both the timeout check and the latency
                    // measurement in onServiceConnected read it.
                    TaskResult.putValueDefault(pendingStops, intent, false, 2, null);
                    Logger boundLog = this.logger;
                    if (boundLog != null && boundLog.isEnabled(4)) {
                        LogFailure message = boundLog.messageFailure(
                                internal
                                        ? "__c04bfa109f7e9af252601fd0a2f731dca202357abf7e38e239ed7084b9a2cb01__%s__1b98ce22e8b882a24b047a8c7358d911__%s"
                                        : "__5d0f4179912f88167bb75631c49bd78a__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                                this,
                                intent
                        );
                        if (message instanceof LogFailure) {
                            boundLog.withTagFailure(boundLog.getTag(), 4, message);
                        } else if (message != null) {
                            boundLog.withTagLevel(boundLog.getTag(), 4, message);
                        }
                    }
                    if (!internal) {
                        // Fails the binding when it has not connected within the timeout
                        final class ConnectionCheck extends kotlin.jvm.internal.Lambda implements Function0 {
                            public ConnectionCheck() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                check();
                                return kotlin.Unit.INSTANCE;
                            }

                            /**
                             * Acts only when tryConsume on pendingStops succeeds for this intent
                             * and isConnected is false. It then passes a timeout exception with
                             * reason UNUSABLE to connectTo, which normally drops the head intent
                             * and tries the next one.
                             */
                            public final void check() {
                                if (getPendingStops(ServiceBinder.this).tryConsume(intent)
                                        && !ServiceBinder.this.isConnected()
                                ) {
                                    connectWith(ServiceBinder.this, callback,
                                            new ServiceConnectionException(
                                                "__b1c6d22d18b243b8a8bf37671124a0b7daa44d11e9bb828565ec6e4dbecd632f__ - "
                                                    + getHost(ServiceBinder.this).getTimeoutMillis(),
                                                intent.getComponent(),
                                                ServiceConnectionException.FailureReason2.UNUSABLE,
                                                null,
                                                8,
                                                null
                                            )
                                    );
                                }
                            }
                        }
                        // Runs the check once, after the configured timeout.
                        HandlerKt.postDelayed$default(
                                host.getTimeoutMillis(),
                                null,
                                null,
                                new ConnectionCheck(),
                                6,
                                null
                        );
                    }
                } else {
                    // A refused bind leaves pendingStops empty, which the check after the try
                    // relies on to move to the next candidate.
                    logger.atLevel(
                            6,
                            internal
                                    ? "__e80a801d9e06c1fe785f1ca51b7a044e497a61e421e4b4e4ac76fd63733dd274__%s__1b98ce22e8b882a24b047a8c7358d911__%s"
                                    : "__147486b013641f17d36458dc87c7976d333e827a5ed317b11af5b57387de21c7__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                            this,
                            intent
                    );
                }
            } catch (SecurityException illegal) {
                // The bind did not happen, so the start marker is cleared and disconnect has
                // nothing to unbind for this attempt.
                TaskResult.resetDefault(pendingStarts, false, 1, null);
                logger.throwableAt(
                        6,
                        illegal,
                        internal
                                ? "__e80a801d9e06c1fe785f1ca51b7a044e497a61e421e4b4e4ac76fd63733dd274__%s__1b98ce22e8b882a24b047a8c7358d911__%s"
                                : failure,
                        this,
                        intent
                );
            }
            // Empty pendingStops means the bind was refused or threw. connectTo then normally
            // drops this intent and calls back into this method with the next one, so the chain
            // repeats until a bind is accepted or the queue is exhausted.
            if (pendingStops.isEmpty()) {
                connectTo$default(ServiceBinder.this, callback, null, 2, null);
            }
        } else {
            // Queue exhausted. The count here is the size at load time, so zero means the mapper
            // produced no intents or none matched the pinned component.
            int size = queue.getCount();
            ComponentName component = queue.getTargetComponent();
            List<Pair<String, Throwable>> failures = queue.collectFailures();
            // The last failure in map order becomes the cause of the final exception.
            // Non-throwable failure values were already filtered out by collectFailures.
            Throwable last = failures.isEmpty() ? null :
                    (Throwable) ((Pair) kotlin.collections.CollectionsKt.last(failures)).getSecond();
            logger.atLevel(
                    5,
                    "__147486b013641f17d36458dc87c7976da0cbf5fc613be371bf7272423d5cd74e__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                    size == 0 ? (component == null ? "__3fcda28920206b241d33fbb1bef0d312d86d7fe2f3aa8ef4c2fad118dd7b2b46__" : "__aa16c2aa3d22b8912c6d25e0a8e92c0715d1adf1a786285d0120ceeb289909f5__: " + component) : "__b784ea8ee6576d8499eab2b75f908a8f5e0851538dd2652e9e377211a9b42601__ (" + size + ")",
                    this,
                    failures
            );
            Pair details;
            // The component is attached to the exception only when the queue was loaded empty
            // while a target component was pinned. The message gets the tag prefix because
            // qualifiedMessage is FALSE.
            if (size == 0 && component != null) {
                details = TuplesKt.to(
                        describeError(
                                "__24b75c71ffd52ac050f027a25b9ed555389f3177f458299db89a3cbb2243296e54e563220fd8fc7b1b885c0063e00969__",
                                false
                        ).getFirst(),
                        component
                );
            } else {
                details = TuplesKt.to(
                        describeError(
                                "__24b75c71ffd52ac050f027a25b9ed555b35e28b27c7866f9c1edb742dd3f206f__",
                                false
                        ).getFirst(),
                        null
                );
            }
            String text = (String) details.component1();
            ComponentName comp = (ComponentName) details.component2();
            // The failure is delivered to callback.createException with no component or binding,
            // through HandlerKt.runOnMainThread$default.
            HandlerKt.runOnMainThread$default(null, false, () -> callback.createException(
                        this,
                        null,
                        null,
                        new ServiceConnectionException(
                                text,
                                comp,
                                ServiceConnectionException.FailureReason2.UNUSABLE,
                                last
                        )
                    ),
                    3,
                    null
            );
        }
    }

    /**
     * Tears down the current attempt and returns whether unbindService succeeded. It returns false
     * at once, leaving connection untouched, when neither a start nor an accepted bind is
     * recorded. Otherwise pendingStops is cleared, unbindService runs only if a start was
     * recorded, the binder's death link is removed, and connection is set to null.
     */
    public final boolean disconnect(Object reason) {
        boolean needsDisconnect = pendingStarts.isOccurred();
        boolean needsStop = pendingStops.isOccurred();
        boolean unbind = false;
        if (!needsDisconnect && !needsStop) {
            return false;
        }
        // qualifiedMessage is null, so the message has no prefix. It only feeds the log lines
        // below.
        Pair<String, Exception> error = describeError(reason, null);
        String message = error.component1();
        Exception exception = error.component2();
        // Cleared first so that awaitConnection sees no accepted bind and can start a new one.
        TaskResult.resetDefault(pendingStops, false, 1, null);
        BinderConnection errorSource = connection;
        if (needsDisconnect) {
            Logger log = logger;
            if (log != null && log.isEnabled(4)) {
                LogFailure entry = log.messageFailure(
                        "__b353667a636bf49eb40f687fc331172646c9b7c34545148c9ab3102a4dc7cc4e__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                        this,
                        errorSource
                );
                if (entry instanceof LogFailure) {
                    log.withTagFailure(log.getTag(), 4, entry);
                } else if (entry != null) {
                    log.withTagLevel(log.getTag(), 4, entry);
                }
            }
            TaskResult.resetDefault(pendingStarts, false, 1, null);
            // An exception from unbindService is logged together with the binding, or ? when there
            // is none, and makes the result false.
            if (errorSource != null) {
                try {
                    host.getContext().unbindService(errorSource);
                    unbind = true;
                } catch (Exception ex) {
                    Object binding = errorSource.getBinder();
                    logger.throwableAt(
                            6,
                            ex,
                            "__aca19c665008336dec4715bb7b8158dccd84bebbb4f443095062965cdde49da2__%s__ad92185bf28b08129d0f35a0dcc011bf__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                            message,
                            binding == null ? "?" : binding,
                            this
                    );
                    unbind = false;
                }
            } else {
                unbind = false;
            }
        } else {
            unbind = false;
        }
        // Unlinking runs whether or not unbinding succeeded. Its result decides whether the log
        // line below carries the exception.
        boolean unlinked = errorSource != null && errorSource.unlinkBinder();
        Logger log = logger;
        if (log != null && errorSource != null && log.isEnabled(4)) {
            LogFailure entry = log.throwableEntry(
                    unlinked ? exception : null,
                    "__be16b5c1884c5cf52d38af512dc0b1d2ec2a6044c01dbac6ecce061a00b45076__%s__ad92185bf28b08129d0f35a0dcc011bf__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                    message,
                    errorSource,
                    this
            );
            if (entry instanceof LogFailure) {
                log.withTagFailure(log.getTag(), 4, entry);
            } else if (entry != null) {
                log.withTagLevel(log.getTag(), 4, entry);
            }
        }

        // Dropping the connection makes the next bindService2 build a new BinderConnection with
        // empty binder, name and error results.
        connection = null;
        return unbind;
    }

    public final boolean disconnectWithMessage(String target) {
        return disconnect(target);
    }

    public final boolean disconnectWithError(Throwable target) {
        return disconnect(target);
    }

    // Lower-cases the first letter unless the text starts with two capitals
    public final String decapitalize(String string) {
        String it;
        if (string != null) {
            // Examples: Timeout becomes timeout, while URL not found keeps its capital because its
            // first two letters are capitals. An empty string is returned unchanged.
            if (new kotlin.text.Regex("^[A-Z][A-Z]").find(string, 0) == null
                    && string.length() > 0) {
                string = String.valueOf(string.charAt(0)).
                        toLowerCase(Locale.ROOT) + string.substring(1);
            }
            it = string;
        } else {
            it = null;
        }
        return it;
    }

    @Override
    public String toString() {
        return ObjectDescriptionsKt.describeWithDefaults(
                this,
                new Object[]{queue, this.summary()},
                false,
                2,
                null
        );
    }

    /**
     * Delegates to the connection's hasNewerBinder, and is false when there is no connection.
     */
    public final boolean isConnected() {
        BinderConnection it = connection;
        return it != null && it.hasNewerBinder();
    }

    public final String getTag() {
        return tag;
    }

    /**
     * Receives the platform's connection callbacks for one attempt and stores the created binding.
     * It links to binder death and turns each failure callback into a ServiceConnectionException
     * that is passed to report.
     */
    public final class BinderConnection implements ServiceConnection, Named, IBinder.DeathRecipient, Toggleable {

        public final ConnectionFactory<C> callback;

        public final String tag;

        /**
         * Holds the binding built by callback.createBinding in onServiceConnected. unlinkBinder
         * resets it.
         */
        public final TaskResult<C> binderRef;

        /**
         * Records the component passed to onServiceDisconnected.
         */
        public final TaskResult<ComponentName> nameRef;

        /**
         * Holds the first failure. storeIfEmpty in report keeps later failures out.
         */
        public final TaskResult<ServiceConnectionException> errorRef;

        /**
         * Set when unlinkBinder starts and never cleared, so isEnabled reports true from then on.
         */
        public boolean unbinding;

        public static final TaskResult getErrorRef(ServiceBinder.BinderConnection connection) {
            return connection.errorRef;
        }

        /**
         * Mask bit 4 makes the reason DIED and bit 8 makes the code 2. The callbacks below pass
         * mask 8 or 12, so their failures log at level 5 after coerceAtLeast in report.
         */
        public static void fail$default(
                ServiceBinder.BinderConnection connection,
                ComponentName component,
                String why,
                ServiceConnectionException.FailureReason2 reason,
                int code,
                int mask,
                Object marker
        ) {
            connection.fail(
                    component,
                    why,
                    (mask & 4) != 0 ? ServiceConnectionException.FailureReason2.DIED : reason,
                    (mask & 8) != 0 ? 2 : code
            );
        }

        public static final ConnectionFactory getCallback(ServiceBinder.BinderConnection connection) {
            return connection.callback;
        }

        @Override
        public String getName() {
            return tag;
        }

        /**
         * Counts only a strictly positive compareTo of binderRef against errorRef.
         */
        public final boolean hasNewerBinder() {
            return binderRef.compareTo(errorRef) > 0;
        }

        /**
         * Outside unbinding, requires a stored binding that is itself enabled.
         * currentConnection(true) depends on this check.
         */
        @Override
        public boolean isEnabled() {
            boolean enabled = true;
            if (!unbinding) {
                C binding = binderRef.getPayload();
                if (binding == null || !binding.isEnabled()) {
                    enabled = false;
                }
            }
            return enabled;
        }

        /**
         * Marks the connection as unbinding and removes the death link through the binding's
         * IBinder. It logs at level 2 when that worked, then resets binderRef and returns
         * isBinderConnected on the reset state. Any exception while unlinking is swallowed and
         * counts as not unlinked.
         */
        public final boolean unlinkBinder() {
            boolean unlinked = true;
            unbinding = true;
            try {
                C binding = this.getBinder();
                if (binding != null) {
                    IBinder binder = binding.getBinder();
                    if (binder == null || !binder.unlinkToDeath(this, 0)) {
                        unlinked = false;
                    }
                } else {
                    unlinked = false;
                }
            } catch (Exception ex) {
                unlinked = false;
            }

            Logger log = getLogger(ServiceBinder.this);
            if (log != null && unlinked && log.isEnabled(2)) {
                LogFailure message = log.messageFailure(
                        "__8863b75fcdbf1ff81b122b60011d2adc9747a092fa0e4905bf4eab94c6c5dc81__%s",
                        this
                );
                if (message instanceof LogFailure) {
                    log.withTagFailure(log.getTag(), 2, message);
                } else if (message != null) {
                    log.withTagLevel(log.getTag(), 2, message);
                }
            }

            binderRef.reset(false);
            return this.isBinderConnected();
        }

        /**
         * Requires hasNewerBinder, a stored binding, and the binding's own isConnected to all
         * hold.
         */
        public final boolean isBinderConnected() {
            if (this.hasNewerBinder()) {
                C binding = binderRef.getPayload();
                if (binding != null) {
                    if (binding.isConnected()) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * The tag is copied from the outer binder, so log output names the connection after the
         * service.
         */
        public BinderConnection(ConnectionFactory<C> callback) {
            this.callback = callback;
            this.tag = ServiceBinder.this.getTag();
            this.binderRef = new TaskResult<>();
            this.nameRef = new TaskResult<>();
            this.errorRef = new TaskResult<>();
        }

        /**
         * Both createBinding and linkToDeath run inside the try. A factory exception, or a binder
         * that is already dead, therefore ends in a CONNECT failure with code 2.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                TaskResult.putValueDefault(
                        binderRef,
                        callback.createBinding(ServiceBinder.this, name, service),
                        false,
                        2,
                        null
                );
                // Latency from the accepted bind to this callback, measured by elapsedFrom against
                // pendingStops.
                Long connectElapsed = binderRef.elapsedFrom(getPendingStops(ServiceBinder.this));
                Logger log = getLogger(ServiceBinder.this);
                if (log != null && log.isEnabled(4)) {
                    LogFailure message = log.messageFailure(
                            "__7a6a0bdfdd16539f799068e72ea6410e5fa5dc3c9353dcaf999ed0e11a503470__%d__8742bce82e39476c0e19cd9c5b8467ea__%s__8aa66d15da883ea3d1cdb08189e64d68__%s",
                            connectElapsed,
                            isBinderConnected() ? "" : "__38d9d5d6cdffbb9487822f0ec00be6d4__",
                            this
                    );
                    if (message instanceof LogFailure) {
                        log.withTagFailure(log.getTag(), 4, message);
                    } else if (message != null) {
                        log.withTagLevel(log.getTag(), 4, message);
                    }
                }
                // The binding is stored before the link is made, so binderDied can look up the
                // component from it.
                service.linkToDeath(this, 0);
                Logger linkLog = getLogger(ServiceBinder.this);
                if (linkLog != null && linkLog.isEnabled(2)) {
                    LogFailure message = linkLog.messageFailure(
                            "__4e16451c6531323527e84debeb7681d6__%s",
                            this
                    );
                    if (message instanceof LogFailure) {
                        linkLog.withTagFailure(linkLog.getTag(), 2, message);
                    } else if (message != null) {
                        linkLog.withTagLevel(linkLog.getTag(), 2, message);
                    }
                }
            } catch (Exception ex) {
                getLogger(ServiceBinder.this).throwableAt(
                        6,
                        ex,
                        "__7a6a0bdfdd16539f799068e72ea6410e588efed39902f6f93cb6d529112b0e39e793d2533f7bf069aa491c3934dd05105d809502429ee41c3dbff7d42336b953__"
                );
                fail$default(
                        this,
                        name,
                        "__f350b5d6a5872a48144116454c67f9d278e4039ae8a8ad382fdb95483144d735__",
                        ServiceConnectionException.FailureReason2.CONNECT,
                        0,
                        8,
                        null
                );
            }

        }

        public final C getBinder() {
            return binderRef.getPayload();
        }

        /**
         * A dead binding is reported with reason DIED and code 2, using mask 12.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            fail$default(
                    this,
                    name,
                    "__ea5da72118393b0d573011693a2963e77491efbadddec4851f79dca0ef292a5e__",
                    null,
                    0,
                    12,
                    null
            );
        }

        /**
         * The name is stored before failing, so the component of the last disconnect stays
         * available.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            TaskResult.putValueDefault(nameRef, name, false, 2, null);
            fail$default(
                    this,
                    name,
                    "__7f003a7424bcb15c33a074434bd763d460682607a2d2fc092e691a27a3b07884__",
                    ServiceConnectionException.FailureReason2.DISCONNECT,
                    0,
                    8,
                    null
            );
        }

        /**
         * The component comes from the stored binding and is null when no binding was created.
         */
        @Override
        public void binderDied() {
            ComponentName component;
            C binding = this.getBinder();
            component = binding != null ? binding.getComponentName() : null;
            fail$default(this, component, "__cad5ea535531a258dbbc239809b293459a17478d86341812f9c76bc2c709240d__", null, 0, 12, null);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // A null binding after earlier bindings logs at level 6, a first-time one at level 2.
            // Reason NULL makes report retry the same intent instead of disconnecting.
            Pair<String, Integer> choice = (binderRef.getCount() > 0) ?
                    TuplesKt.to(
                            "__7ae9a2230481f5f886fa6f0daaf67669c2e8fbfddb01e18d18878887efce64da__",
                            6
                    ) :
                    TuplesKt.to(
                            "__e7d8a15ee3338efb6e7a235d4fc61d8192d71fd30dfe1ca4e6537439344578bc__",
                            2
                    );
            String why = choice.component1();
            int level = ((Number) choice.component2()).intValue();
            fail(
                    name,
                    why,
                    ServiceConnectionException.FailureReason2.NULL,
                    level
            );
        }

        // Only the first failure is handled; later ones are just logged
        public final void report(ServiceConnectionException error, int code) {
            // Stores the first error, then on a thread named msg logs it at level 5 or higher. For
            // reason NULL it asks connectTo for a retry; otherwise it calls createException.
            // Unless the NULL retry completed, the finally block disconnects when the pending
            // intent has no component or the same component. A failure that names another
            // component leaves the current bind in place.
            ComponentName component = error.component;
            String why = error.describe(true);
            if (errorRef.storeIfEmpty(error)) {
                HandlerKt.withNamedThread(
                        this,
                        null,
                        "msg",
                        false,
                        new Function0() {
                            @Override
                            public Object invoke() {
                                boolean nullError = error.getReason() ==
                                        ServiceConnectionException.FailureReason2.NULL;
                                Object add = null;
                                try {
                                    try {
                                        Object latency = errorRef.elapsedFrom(getPendingStops(ServiceBinder.this));
                                        if (latency == null) {
                                            latency = "?";
                                        }

                                        // coerceAtLeast(5, code) logs at max(5, code). Code 2
                                        // becomes 5 and code 6 stays 6.
                                        logger.atLevel(
                                                kotlin.ranges.RangesKt.coerceAtLeast(5, code),
                                                "%s %s__00a2ffb87ecee5557827eac6b7776aca264cf93f34cb73acb54f86569b108562__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                                                why,
                                                latency,
                                                component,
                                                BinderConnection.this
                                        );
                                        add = nullError ?
                                              connectWith(
                                                ServiceBinder.this,
                                                callback,
                                                error
                                              )
                                              :   callback
                                            .createException(
                                                    ServiceBinder.this,
                                                    component,
                                                    BinderConnection
                                                            .this
                                                            .getBinder(),
                                                    error
                                            );
                                        return add;
                                    } catch (Exception ex) {
                                        logger.throwableAt(
                                                5,
                                                ex,
                                                "%s__c79797b7c3ea343c322623b8dcee47e6f8e0c316eebe3bcc6f4f9845821ddb51__",
                                                why
                                        );
                                        // If handling the failure throws, it is treated like any
                                        // other failure, and the finally block may disconnect.
                                        nullError = false;
                                        add = kotlin.Unit.INSTANCE;
                                    }
                                } finally {
                                    if (!nullError) {
                                        Intent pending = (Intent) getPendingStarts(ServiceBinder.this).getPayload();
                                        ComponentName pendingComponent = pending != null ?
                                                pending.getComponent() : null;
                                        if (pendingComponent == null || kotlin.jvm.internal.Intrinsics.areEqual(pendingComponent, component)) {
                                            disconnectWithError(error);
                                        }
                                    }
                                }
                                return add;
                            }
                        },
                        5,
                        null
                );
            } else {
                // Later failures are only logged, at the given code's level, together with the
                // stored error's reason.
                Logger log = logger;
                if (log != null && log.isEnabled(code)) {
                    ServiceConnectionException last = errorRef.getPayload();
                    LogFailure message = log.messageFailure(
                            "%s__a2c356b798bbbcd041a68c6771deb08c5826a7fb4b160380b9f2e513c4bd3a81__%s__cb6a8c83df42b950f390a483dd952431__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                            why,
                            last != null ? last.reason : null,
                            errorRef,
                            component,
                            this
                    );
                    if (message instanceof LogFailure) {
                        log.withTagFailure(log.getTag(), code, message);
                    } else if (message != null) {
                        log.withTagLevel(log.getTag(), code, message);
                    }
                }
            }

        }

        /**
         * Prefixes the text with the current target description through describeFailure before
         * reporting. No cause is attached to the exception.
         */
        public final void fail(
                ComponentName component,
                String why,
                ServiceConnectionException.FailureReason2 reason,
                int code
        ) {
            Pair qualified = describeFailure(ServiceBinder.this, why, true);
            ServiceConnectionException error = new ServiceConnectionException(
                    (String) qualified.component1(),
                    component,
                    reason,
                    null,
                    8,
                    null
            );
            report(error, code);
        }

        @Override
        public String toString() {
            return ObjectDescriptionsKt.describe(
                    this,
                    new Object[]{binderRef.getPayload(), hasNewerBinder()},
                    errorRef.isOccurred()
            );
        }
    }

    /**
     * Holds the ordered candidate intents for the current target, the failures recorded by
     * package, and the pinned target and bound components. tryAcquire consumes from the head,
     * while bindService2 only peeks at it.
     */
    public final class IntentQueue {

        public final LinkedList<Intent> intents;

        /**
         * Maps a package name to the error that ended its attempt. LinkedHashMap keeps
         * first-insertion order, and a repeated package overwrites its value in place.
         */
        public final LinkedHashMap<String,Object> failures;

        /**
         * The size right after replaceQueue. It is not decremented when tryAcquire removes an
         * intent.
         */
        public int count;

        /**
         * Pinned component that filters every reload. Only onConnected with internal true sets it.
         */
        public ComponentName target;

        /**
         * The component that connected. While it is set, tryAcquire stops removing intents.
         * replaceQueue clears it when no target is pinned.
         */
        public ComponentName bound;

        public final Intent peekIntent() {
            synchronized (this) {
                return intents.peekFirst();
            }
        }

        /**
         * Prefers the pinned target's package text, marked with a leading ! once the loaded count
         * is zero. Otherwise it describes the head intent. With an empty queue it falls back to
         * the depleted supplier, or null when none is given.
         */
        public final String describeTarget(Function0<String> depleted) {
            ComponentName name = getTargetComponent();
            String description;
            if (name != null) {
                description = getHost(ServiceBinder.this).packageOf(name);
                if (getCount() == 0) {
                    description = "!" + description;
                }
                if (description != null) {
                    return description;
                }
            }
            Intent peeked = intents.peekFirst();
            if (peeked != null) {
                description = getHost(ServiceBinder.this).describeIntent(peeked);
            } else if (depleted != null) {
                description = depleted.invoke();
            } else {
                description = null;
            }
            return description;
        }

        /**
         * Maps the target to intents with the config's intent mapper and replaces the queue with
         * them.
         */
        public final void loadIntents(Object target) {
            replaceQueue((List) getHost(ServiceBinder.this).getIntentMapper().map(target));
        }

        /**
         * Also clears failures, so collectFailures only covers the current load. Example: with
         * pinned component X and mapped intents for X, Y and X, the queue keeps the two X intents
         * and count becomes 2.
         */
        public final void replaceQueue(List<? extends Intent> intents) {
            synchronized (this) {
                this.intents.clear();
                this.failures.clear();
                LinkedList<Intent> str = this.intents;
                List<? extends Intent> matched;
                if (getTargetComponent() != null) {
                    ArrayList<Intent> filtered = new ArrayList<>();
                    Iterator<? extends Intent> iterator = intents.iterator();

                    while (iterator.hasNext()) {
                        Intent element = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(
                                element.getComponent(),
                                getTargetComponent()))
                            filtered.add(element);
                    }

                    matched = filtered;
                } else {
                    matched = intents;
                }

                str.addAll(matched);
                // Without a pinned target, reloading forgets the bound component so tryAcquire can
                // advance again.
                if (getTargetComponent() == null) {
                    bound = null;
                }

                count = this.intents.size();
            }
        }

        /**
         * Ignored unless the binding reports itself connected. An external call records only the
         * bound component, and does nothing if one is already set. An internal call pins both
         * target and bound, but only when neither is set yet. Either way the queue is then
         * reloaded from its head intent, which keeps only intents for a pinned component.
         */
        public final void onConnected(ServiceBinding connection, boolean internal) {
            ServiceBinder<C> outer = ServiceBinder.this;
            synchronized (this) {
                if (connection.isConnected()) {
                    ComponentName component = connection.getComponentName();
                    if (!internal) {
                        if (getBoundComponent() != null) {
                            return;
                        }
                        bound = component;
                    } else {
                        if (getBoundComponent() != null || this.getTargetComponent() != null) {
                            return;
                        }
                        bound = component;
                        target = component;
                    }
                    loadIntents(intents.peekFirst());
                    Logger log = getLogger(outer);
                    if (log != null && log.isEnabled(4)) {
                        LogFailure message = log.messageFailure(
                                !internal ?
                                        "__cee44efd58eb9a17c691c28936782e1a87f116d4c2adaed697d6e4c3ecd64202__%s__1b98ce22e8b882a24b047a8c7358d911__%s" :
                                        "__cee44efd58eb9a17c691c28936782e1ab32e93555b2accefd65832d2a27f89a78eb62cde65824537e03f4c1e657481b1__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                                connection,
                                outer
                        );
                        if (message instanceof LogFailure) {
                            log.withTagFailure(log.getTag(), 4, message);
                        } else if (message != null) {
                            log.withTagLevel(log.getTag(), 4, message);
                        }
                    }
                }
            }

        }

        /**
         * Returns (advance, retry). When a NULL-reason cause is found and the head intent has no
         * retry stamp, the head is stamped with the current time and (true, true) comes back
         * without removing it. Otherwise, while nothing is bound and the queue is not empty, the
         * head is removed and its error recorded, giving (true, false). In every other case the
         * result is (false, false).
         */
        public final Pair<Boolean,Boolean> tryAcquire(Object error) {
            ServiceConnectionException connect = StackTraceKt.findCause(
                    error instanceof Exception ? (Exception) error : null,
                    ServiceConnectionException.class
            );
            // findCause searches the cause chain for a ServiceConnectionException. A non-exception
            // argument is passed to it as null.
            boolean useLast = (connect != null ? connect.getReason() : null) ==
                    ServiceConnectionException.FailureReason2.NULL;
            synchronized (this) {
                // A null binding is retried once per intent, marked by a timestamp extra
                if (useLast) {
                    Intent target = peekIntent();
                    if (target != null) {
                        // The key is r: followed by the hash of the config name, so binders with
                        // different names normally use different marks on the same intent.
                        String key = "r:" + getHost(ServiceBinder.this).getName().hashCode();
                        if (target.getLongExtra(key, 0L) == 0L) {
                            target.putExtra(key, System.currentTimeMillis());
                            return TuplesKt.to(Boolean.TRUE, Boolean.TRUE);
                        }
                    }
                }
                boolean next = false;
                // The removed intent's error is recorded under its package, replacing any error
                // stored earlier for that package.
                if (getBoundComponent() == null && !intents.isEmpty()) {
                    ComponentName component = intents.removeFirst().getComponent();
                    if (component != null) {
                        String name = component.getPackageName();
                        if (name != null) {
                            failures.put(name, error);
                        }
                    }
                    next = true;
                }
                return TuplesKt.to(next, Boolean.FALSE);
            }
        }

        /**
         * Keeps only throwable values, in map order. Other values, such as a plain string reason,
         * are skipped.
         */
        public final List<Pair<String,Throwable>> collectFailures() {
            Map<String, Object> source = failures;
            ArrayList<Pair<String, Throwable>> collected = new ArrayList<>();

            for (Map.Entry<String, Object> entry : source.entrySet()) {
                Pair<String, Throwable> result = null;
                if (entry.getValue() instanceof Throwable) {
                    result = TuplesKt.to(entry.getKey(), (Throwable) entry.getValue());
                }
                if (result != null) collected.add(result);
            }
            return collected;
        }

        /**
         * This and the two getters below read under the queue lock, matching the synchronized
         * writers above.
         */
        public final ComponentName getTargetComponent() {
                synchronized (this) {
                    return target;
                }
        }

        public final ComponentName getBoundComponent() {
            synchronized (this) {
                return bound;
            }
        }

        public final int getCount() {
           synchronized (this) {
               return this.count;
           }
        }

        public IntentQueue() {
            this.intents = new LinkedList<>();
            this.failures = new LinkedHashMap<>();
        }

        @Override
        public String toString() {
            // Labels an empty queue as none when nothing was loaded, and as depleted when intents
            // were loaded but all have been removed.
            final class DepletedLabel extends kotlin.jvm.internal.Lambda<String> implements Function0<String> {
                public DepletedLabel() {
                    super(0);
                }

                @Override
                public final String invoke() {
                    return getCount() == 0 ? "none" : "depleted";
                }

            }

            return describeTarget(new DepletedLabel());
        }

    }

}
