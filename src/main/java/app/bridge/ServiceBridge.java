/*
 * Connects a local message handler to a remote Messenger. Outgoing Envelopes are turned into
 * Messages by MessageRouter and sent to a target Messenger. Incoming Messages arrive on a looper,
 * which is either taken from the config or comes from a daemon WorkerThread, and are parsed and
 * routed to a callback registered in MessengerRegistry or to the shared errorHandler. The looper,
 * BridgeHandler and Messenger are built lazily in that order, and the handler blocks until a
 * looper has been attached. Failures raise bits in `state` under stateLock; once any bit is set,
 * isBusy turns true and ordinary sends are refused, while reportException tears everything down
 * only on its first call.
 */
package app.bridge;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.TransactionTooLargeException;

import java.lang.ref.WeakReference;

import app.log.LogFailure;
import app.log.Logger;
import app.log.LoggerHolder;
import app.log.LoggerUtils;
import app.message.MessageUtils;
import app.util.HandlerKt;
import app.util.LruCache;
import app.util.Named;
import app.util.ObjectDescriptionsKt;
import app.util.Occurrence;
import app.util.TaskResult;

public final class ServiceBridge implements Named, LoggerHolder {
    public final String name;
    public final Logger logger;
    public final MessageRouter router;
    public final RequestConfig clientConfig;
    public final MessengerRegistry bridgeHandler;
    /**
     * Read only by toString: its payload is shown and its occurred flag raises the description's
     * emphasis.
     */
    public final TaskResult<String> lastError;
    /**
     * Volatile because the worker thread writes it in onLooperPrepared while another thread may be
     * spinning on it in _looper.
     */
    public volatile Looper looper;
    public final Object stateLock = new Object();
    /**
     * Guarded by stateLock, and changed only in acquireState, which only ORs bits in, so a flag
     * once set stays set for the life of the bridge.
     */
    public int state; // bit flags: 1 = failed, 2 = looper finished, 4 = message rejected by the handler
    public final kotlin.jvm.functions.Function3<ServiceBridge, Envelope, Exception, kotlin.Unit> errorHandler;
    /**
     * Consumed at most once, by dispatchMessage, which clears it after a successful attempt.
     */
    public kotlin.jvm.functions.Function1<? super Version, ? extends Envelope> envelopeFactory;
    /**
     * Null when the config supplied a usable looper; otherwise this is the started daemon thread
     * that owns the looper.
     */
    public WorkerThread workerThread;
    public final kotlin.Lazy looperHolder, handlerHolder, messengerHolder;
    /**
     * Keyed by the state of each incoming reply; put also records whether that reply was active
     * and hands back the previous value.
     */
    public LruCache<RangeEdge> timeoutQueue = new LruCache<>(0, 1, null);
    /**
     * Keyed by the state of each outgoing request; a non-zero first component from put marks a
     * repeated state.
     */
    public final LruCache<RangeEdge> retryQueue;
    public final Handler.Callback callback;
    /**
     * Receive sets the first two and send sets the last two; the second and fourth are updated
     * only for envelopes that BundleKt does not mark as network-allowed.
     */
    public long lastReceivedTime, lastSentTime, lastRequestTime, lastActivityTime;

    /**
     * Returns the larger of the two timestamps rather than a difference, e.g. 1000 and 1500 give
     * 1500.
     */
    public final long elapsedSince() {
        return kotlin.ranges.RangesKt.coerceAtLeast(lastSentTime, lastActivityTime);
    }

    /**
     * Calling getLooper here can block until the looper has been attached.
     */
    public final String describeName() {
        return name + ':' + 'l' + System.identityHashCode(getLooper());
    }

    /**
     * Returns a pair in which exactly one side is non-null: the request's state on success, or a
     * SendException on failure. Every failure path, including exceptions thrown inside, ends as a
     * SendException that is logged once at level 6 at the bottom.
     */
    public final kotlin.Pair<RangeEdge, SendException> sendMessage(Envelope request, Messenger sender, String label) {
        Object result;
        try {
            // While busy, only the label that dispatchMessage passes is let through, so a final
            // envelope can still leave after a failure flag is set.
            if (isBusy() && !kotlin.jvm.internal.Intrinsics.areEqual(label, "__bd16035a64b7adb961e0d7efe16a9604__")) {
                result = new SendException(request, "__00f18ff786ec2b604e710efdfc788d04__", null, false, 12, null);
            }
            else {
                RangeEdge params = request.getState();
                // The request state goes into retryQueue before sending, so a repeated state is
                // detected even if the send later fails.
                long delta = ((Number) LruCache.put$default(retryQueue, params, null, 2, null).component1()).longValue();
                if (delta != 0) {
                    // With the cache enabled a repeated state aborts the send; the throw is caught
                    // by the SendException handler below and returned as the failure.
                    SendException failure = new SendException(request, "__2f0d5ad108908d456ef685a7957178af34661e21ac7b42f61904e37e0561b80473dd01610992511f5a814535bb2596c0__: " + params, null, false, 4, null);
                    if (clientConfig.isCacheEnabled())
                        throw failure;
                    else {
                        Logger log = logger;
                        int level = 5;
                        Object[] args = new Object[5];
                        args[0] = label;
                        args[1] = params;
                        // The logged value is the current time minus the returned number, e.g. now
                        // 5000 and a returned 4200 give 800.
                        args[2] = Long.valueOf(System.currentTimeMillis() - delta);
                        args[3] = retryQueue;
                        args[4] = request;
                        if (log != null && log.isEnabled(level)) {
                            LogFailure logFailure = log.throwableEntry(failure, "__949fbae1909e5fb64cab1757ac2dedde__%s__6023faa170dda310f4d34ce56a0e9ce5__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s", args);
                            if ((logFailure instanceof LogFailure)) {
                                log.withTagFailure(log.getTag(), level, logFailure);
                            }
                            else if (logFailure != null) {
                                log.withTagLevel(log.getTag(), level, logFailure);
                            }
                        }
                    }
                }
                // With no target Messenger nothing is sent, and the request fails with its own
                // message.
                if (sender == null)
                    result = new SendException(request, "__3224cb76e9129390863b35d533cc468a__", null, false, 12, null);
                else {
                    // The router receives the request together with this bridge's own Messenger.
                    Message message = router.buildMessage(request, getMessenger());
                    Logger log = logger;
                    int level = LoggerUtils.truncate(request, 2);
                    if (log != null && log.isEnabled(level)) {
                        // With retry enabled, the log entry also includes the built Message.
                        LogFailure logFailure = (clientConfig.isRetryable() ? log.messageFailure("__949fbae1909e5fb64cab1757ac2dedde__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s", label, request, message) : log.messageFailure("__949fbae1909e5fb64cab1757ac2dedde__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", label, request));
                        if ((logFailure instanceof LogFailure)) {
                            log.withTagFailure(log.getTag(), level, logFailure);
                        }
                        else if (logFailure != null) {
                            log.withTagLevel(log.getTag(), level, logFailure);
                        }
                    }
                    // A dead remote process surfaces here as DeadObjectException and a payload
                    // that is too big as TransactionTooLargeException; each is mapped to its own
                    // SendException below.
                    sender.send(message);
                    long now = System.currentTimeMillis();
                    lastRequestTime = now;
                    if (!BundleKt.isNetworkAllowed(request))
                        lastActivityTime = now;
                    result = params;
                    // A request without a state counts as a failure even though the message has
                    // already been sent.
                    if (params == null)
                        result = new SendException(request, "__3224cb76e9129390863b35d533cc468a__", null, false, 12, null);
                }
            }
        }
        catch (DeadObjectException error) {
            // The only failure built with the final flag set to true, which reportException
            // carries over as the fatal flag.
            result = new SendException(request, "__a5248f60ad628c3ad158f4ea24ec5040__", error, true);
        }
        catch (TransactionTooLargeException error) {
            result = new SendException(request, "__2f0d5ad108908d456ef685a7957178af7729f409bfdbb430a354b5598b86ff78abcaa6b1655e32c62ac3b43e23850723__", error, false);
        }
        catch (SendException error) {
            result = error;
        }
        catch (Exception error) {
            result = new SendException(request, "__1544936e05c5321a5690db2427065720__", error, false, 8, null);
        }
        if (result instanceof SendException) {
            logger.throwableAt(6, (Throwable) result, "__949fbae1909e5fb64cab1757ac2dedde__%s__7cde2062f7cac510f6e00b75e22ab3c4__%s", label, request);
            return new kotlin.Pair<>(null, (SendException) result);
        }
        else return new kotlin.Pair<>((RangeEdge) result, null);
    }

    /**
     * Posts the action on the bridge handler after the delay, through the HandlerKt helper, and
     * returns the Runnable that helper produced; removeCallbacks removes a Runnable from the same
     * handler.
     */
    public final Runnable postOnLooper(long delay, String label, kotlin.jvm.functions.Function0<?> action) {
        String msg = label;
        long wait = delay;
        return HandlerKt.postDelayedAction$default(getHandlerHolder(), wait, logger, msg, null, action, 8, null);
    }

    /**
     * Runs _send inside withNamedThread and returns its state, or null when the send failed.
     */
    public final RangeEdge sendAndAwait(Envelope message, Messenger target, long timeout, kotlin.jvm.functions.Function3<? super ServiceBridge, ? super Envelope, ? super Exception, kotlin.Unit> callback) {
        String msg = "msg";
        boolean timed = false;
        return (RangeEdge) HandlerKt.withNamedThread(this, null, msg, timed, new _send(message, target, timeout, callback), 5, null);
    }

    /**
     * Storing the looper releases any thread waiting in _looper. Message logging is switched on
     * only when retry is enabled, and reportException switches it off again.
     */
    public final void attachLooper(Looper looper) {
        this.looper = looper;
        if (clientConfig.isRetryable())
            looper.setMessageLogging(logger);
    }

    public final void removeCallbacks(Runnable task) {
        getHandlerHolder().removeCallbacks(task);
    }

    public final IBinder getBinder() {
        return getMessenger().getBinder();
    }

    /**
     * Called by BridgeHandler when a message cannot be queued. Bit 4 is set first, so the bridge
     * is busy from then on. The factory may then build one last envelope, which is sent with the
     * label that passes sendMessage's busy check. If the factory throws, the error is logged at
     * level 6 and the factory stays set.
     */
    public final void dispatchMessage(Version id, Messenger replyTo) {
        acquireState(4);
        try {
            kotlin.jvm.functions.Function1<? super Version, ? extends Envelope> factory = envelopeFactory;
            if (factory != null) {
                Envelope req = factory.invoke(id);
                if (req != null) {
                    sendMessage(req, replyTo, "__bd16035a64b7adb961e0d7efe16a9604__");
                }
            }
            envelopeFactory = null;
        }
        catch (Exception error) {
            Logger log = logger;
            Object[] args = new Object[4];
            args[0] = id;
            args[1] = "__bd16035a64b7adb961e0d7efe16a9604__";
            args[2] = (replyTo == null ? "?" : replyTo);
            args[3] = this;
            log.throwableAt(6, error, "__1b8d7bd38f9139b35e00de549fb0e643dfdc98e2a403757001aca391fd3b63386fc7b17f779dfacaeb60ecfb5d5b3ffd__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s", args);
        }
    }

    /**
     * Wraps the cause as a FrameException: an existing one is kept, a SendException keeps its own
     * fatal flag, and anything else uses isFatal. Only the call that first sets bit 1 runs the
     * teardown and returns true; later calls return false. The teardown fails pending callbacks,
     * tells errorHandler with a null envelope, makes the handler drop its queue, quits the worker
     * looper and turns off message logging.
     */
    public final boolean reportException(Exception cause, boolean isFatal) {
        FrameException failure = cause instanceof FrameException ? (FrameException) cause : (cause instanceof SendException ? new FrameException(cause.getMessage(), cause, ((SendException) cause).isFatal()) : new FrameException(cause.getMessage(), cause, isFatal));
        Integer value = acquireState(1);
        boolean b = false;
        if (value != null) {
            bridgeHandler.failAll(failure);
            errorHandler.invoke(this, null, failure);
            BridgeHandler handler = getHandlerHolder();
            handler.recordFailure(failure);
            WorkerThread worker = workerThread;
            if (worker != null)
                worker.fail(failure);
            if (clientConfig.isRetryable()) {
                Looper loop = looper;
                if (loop != null)
                    loop.setMessageLogging(null);
            }
            int level = 4;
            Object[] args = new Object[2];
            args[0] = cause.getMessage();
            args[1] = this;
            Logger log = logger;
            if (log != null && log.isEnabled(level)) {
                LogFailure logFailure = log.throwableEntry(failure, "__eef8759d8ab31c86dc0eda61f94059e7fc92a43eaa0823c678516a7dec00756d__%s__1b98ce22e8b882a24b047a8c7358d911__%s", args);
                if ((logFailure instanceof LogFailure)) {
                    log.withTagFailure(log.getTag(), level, logFailure);
                }
                else if (logFailure != null) {
                    log.withTagLevel(log.getTag(), level, logFailure);
                }
            }
            b = true;
        }
        return b;
    }

    /**
     * The log label is the policy key when there is one, otherwise one of two fixed labels chosen
     * by isEnabled; the pair from sendMessage is converted by StateCasts.
     */
    public final RangeEdge sendNow(Envelope request, Messenger sender) {
        FetchPolicy policy = request.getSettings();
        String label = policy != null ? policy.key : null;
        if (label == null)
            label = request.isEnabled() ? "__f36d9708457c993fed28d7c54830b7fe__" : "__3362caa01862be8c66bb8c02edf6626d__";
        return StateCasts.toState(sendMessage(request, sender, label));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /**
     * ORs value into state and returns the new state, or null when every bit of value was already
     * set. For example, state 0 with value 1 returns 1; state 4 with value 1 returns 5; state 5
     * with value 1 returns null. A value of 0 never counts as a skip.
     */
    public final Integer acquireState(int value) {
        synchronized (stateLock) {
            int previous = state;
            boolean isSkip = previous != 0 && value != 0 && (previous & value) == value;
            previous |= value;
            state = previous;
            return isSkip ? null : Integer.valueOf(previous);
        }
    }

    /**
     * Busy when any flag is set or when the binder or handler can no longer take messages;
     * isBinderAlive may build the lazy handler and Messenger.
     */
    public final boolean isBusy() {
        synchronized (stateLock) {
            return state != 0 || !isBinderAlive();
        }
    }

    /**
     * True when MessengerRegistry has no pending entries.
     */
    public final boolean isIdle() {
        return bridgeHandler.pending.isEmpty();
    }

    /**
     * State bits are shown in binary padded to three digits, so state 5 gives "c:101" and state 2
     * gives "c:010". The failure reason is added to the handler text only when lastError has no
     * payload.
     */
    @Override
    public String toString() {
        String error = lastError.getPayload();
        Boolean binderAlive = isBinderAlive();
        BridgeHandler handler = getHandlerHolder();
        String looper = handler.describe(error == null);
        int statecode = state;
        return ObjectDescriptionsKt.describe(this, new Object[]{binderAlive, error, looper, statecode != 0 ? "c:" + kotlin.text.StringsKt.padStart(Integer.toBinaryString(statecode), 3, '0') : null}, isBusy() || lastError.isOccurred());
    }

    /**
     * Both the Messenger's binder and the handler must be usable; canDispatch also fails once the
     * bridge records a failure or the worker thread finishes.
     */
    public final boolean isBinderAlive() {
        return getMessenger().getBinder().isBinderAlive() && getHandlerHolder().canDispatch();
    }

    public final Looper getLooper() {
        return (Looper) looperHolder.getValue();
    }

    public final BridgeHandler getHandlerHolder() {
        return (BridgeHandler) handlerHolder.getValue();
    }

    public final Messenger getMessenger() {
        return (Messenger) messengerHolder.getValue();
    }

    /**
     * Mask bit 1 resets the delay to 0 and bit 2 resets the label to null before delegating.
     */
    public static Runnable postOnLooper$default(ServiceBridge serviceBridge, long delay, String label, kotlin.jvm.functions.Function0 action, int mask, Object marker) {
        if ((mask & 1) != 0)
            delay = 0L;
        if ((mask & 2) != 0)
            label = null;
        return serviceBridge.postOnLooper(delay, label, action);
    }

    /**
     * Mask bit 2 resets isFatal to false before delegating to reportException.
     */
    public static boolean handleFailure$default(ServiceBridge serviceBridge, Exception exception, boolean isFatal, int mask, Object marker) {
        if ((mask & 2) != 0)
            isFatal = false;
        return serviceBridge.reportException(exception, isFatal);
    }

    /**
     * Fields are set in a fixed order: router, config, registry, name, a logger tagged "msg", the
     * queues and the callback. Only then is the looper chosen, and the lazy holders come last.
     */
    public ServiceBridge(MessageRouter messenger, kotlin.jvm.functions.Function1<? super Version, ? extends Envelope> function, kotlin.jvm.functions.Function3<? super ServiceBridge, ? super Envelope, ? super Exception, kotlin.Unit> function2) {
        router = messenger;
        this.envelopeFactory = function;
        errorHandler = (kotlin.jvm.functions.Function3<ServiceBridge, Envelope, Exception, kotlin.Unit>) function2;
        clientConfig = messenger.getConfig();
        bridgeHandler = new MessengerRegistry(this);
        name = messenger.getName();
        logger = clientConfig.getLogger().withTag("msg");
        lastError = new TaskResult<>();
        retryQueue = new LruCache<>(0, 1, null);
        // Every message that reaches BridgeHandler on the looper is processed through this
        // callback.
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                boolean z = false;
                HandlerKt.withNamedThread(ServiceBridge.this, null, "msg", false, new _dispatch(message), 5, null);
                // Returning true marks the message as handled. When the bridge is busy it returns
                // false, so Handler.handleMessage runs, which BridgeHandler does not override.
                if (!isBusy())
                    z = true;
                return z;
            }

            @Override
            public String toString() {
                return name;
            }

            final class _dispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
                final Message message;

                _dispatch(Message message) {
                    super(0);
                    this.message = message;
                }

                @Override
                public kotlin.Unit invoke() {
                    dispatch();
                    return kotlin.Unit.INSTANCE;
                }

                /**
                 * Parses the Message into an Envelope and decides whether it is dropped, handed to
                 * its registered callback, or passed to errorHandler, and at which log level it is
                 * recorded.
                 */
                public final void dispatch() {
                    Message msg = message;
                    Envelope reply = router.parseMessage(msg);
                    int priority = reply.getPriority();
                    boolean isHighPriority = priority != 0;
                    if (isHighPriority) {
                        boolean z = true;
                        // z is true when priority bit 1 or bit 4 is set. For example, priority 2
                        // gives z false and the message is still processed; priority 5 gives z
                        // true and it is dropped.
                        if (!(priority != 0 && (priority & 1) == 1) && (priority == 0 || (priority & 4) != 4)) {
                            z = false;
                        }
                        String msg2 = z ? "__af13dd28ebae0c6672a0855faa3b44dd__" : "__d42c0957c53869011b2fe07fa04b5a53__";
                        // The priority is logged in binary padded to five digits, e.g. 2 becomes
                        // "sc:00010".
                        logger.atLevel(6, "__893e0d1bf4af2bf97350edbbe23a027c658489acac3b0d5abd73ef7d3fc78689__%s__ff6e60f19582b5666c8a0bfdfc720ad9__%s__1b98ce22e8b882a24b047a8c7358d911__%s", msg2, "sc:" + kotlin.text.StringsKt.padStart(Integer.toBinaryString(priority), 5, '0'), msg);
                        if (z)
                            return;
                    }
                    long now = System.currentTimeMillis();
                    ServiceBridge eventBridge = ServiceBridge.this;
                    eventBridge.lastReceivedTime = now;
                    if (!BundleKt.isNetworkAllowed(reply))
                        eventBridge.lastSentTime = now;
                    boolean isReceived = reply.isActive();
                    RangeEdge params = reply.getState();
                    // The first component is non-zero when this state was seen before; the second
                    // is the active flag stored with it, if any.
                    kotlin.Pair result = eventBridge.timeoutQueue.put(params, isReceived);
                    long delta = ((Number) result.component1()).longValue();
                    Object hasOccurred = result.component2();
                    boolean isResolved = delta != 0;
                    // Level 6 for high-priority replies, or for repeated states that are active
                    // now but were not stored as active; level 5 for other repeated or active
                    // replies; otherwise a level derived by LoggerUtils.
                    int level = isHighPriority || (isResolved && !kotlin.jvm.internal.Intrinsics.areEqual(hasOccurred, Boolean.TRUE) && isReceived)
                            ? 6
                            : ((!isResolved && !isReceived) ? LoggerUtils.truncate(reply, 3) : 5);
                    FetchPolicy policy = reply.getSettings();
                    // The policy's retry flag decides when present; otherwise retry is enabled by
                    // config or by a non-zero priority. The flag only decides whether the raw
                    // Message is added to log entries.
                    boolean isRetryable = policy != null ? policy.getRetry() : (eventBridge.clientConfig.isRetryable() || isHighPriority);
                    if (reply.isEnabled()) {
                        // Looks up the callback registered for this reply, along with how long ago
                        // it was registered.
                        Occurrence<kotlin.jvm.functions.Function3<ServiceBridge, Envelope, Exception, kotlin.Unit>> error = eventBridge.bridgeHandler.findCallback(reply);
                        boolean hasOccurred2 = error.hasOccurred();
                        Long callTime = error.getTimeSinceOccurred();
                        kotlin.jvm.functions.Function3<ServiceBridge, Envelope, Exception, kotlin.Unit> callback = error.getValue();
                        String label = "__f36d9708457c993fed28d7c54830b7fe__";
                        // A matched callback gets the reply and the method returns, so
                        // errorHandler is not called for it.
                        if (hasOccurred2 && callback != null) {
                            Logger log = eventBridge.getLogger();
                            if (log != null && log.isEnabled(level)) {
                                FetchPolicy settings = reply.getSettings();
                                String key = settings != null ? settings.getKey() : null;
                                if (key != null)
                                    label = key;
                                LogFailure logFailure;
                                if (isRetryable) {
                                    logFailure = isResolved
                                            ? log.messageFailure("__0b8f1c4452c4a662a9b18ab415063c45__%s__7b5e05396efc10494a00848af06fbbfe__%d__4daa15d978b9473562737060047904ae__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", label, Long.valueOf(now - delta), callTime, params, eventBridge.timeoutQueue, reply, msg)
                                            : log.messageFailure("__0b8f1c4452c4a662a9b18ab415063c45__%s__7b5e05396efc10494a00848af06fbbfe__%d__f5ae5c9c9f464afdd9420d5da50090b0__%s__1b98ce22e8b882a24b047a8c7358d911__%s", label, callTime, reply, msg);
                                }
                                else {
                                    logFailure = isResolved
                                            ? log.messageFailure("__0b8f1c4452c4a662a9b18ab415063c45__%s__7b5e05396efc10494a00848af06fbbfe__%d__4daa15d978b9473562737060047904ae__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s", label, Long.valueOf(now - delta), callTime, params, eventBridge.timeoutQueue, reply)
                                            : log.messageFailure("__0b8f1c4452c4a662a9b18ab415063c45__%s__7b5e05396efc10494a00848af06fbbfe__%d__f5ae5c9c9f464afdd9420d5da50090b0__%s", label, callTime, reply);
                                }
                                if ((logFailure instanceof LogFailure)) {
                                    log.withTagFailure(log.getTag(), level, logFailure);
                                }
                                else if (logFailure != null) {
                                    log.withTagLevel(log.getTag(), level, logFailure);
                                }
                            }
                            callback.invoke(eventBridge, reply, null);
                            return;
                        }
                        // Cache-only replies that are not at level 6 are logged at level 2.
                        if (level != 6 && BundleKt.isCacheOnly(reply)) {
                            level = 2;
                        }
                        Logger log = eventBridge.getLogger();
                        if (log != null && log.isEnabled(level)) {
                            FetchPolicy settings = reply.getSettings();
                            String key = settings != null ? settings.getKey() : null;
                            if (key != null)
                                label = key;
                            LogFailure logFailure;
                            if (isRetryable) {
                                logFailure = isResolved
                                        ? log.messageFailure("__0de36140bfc37b39e5999bdafa5686ae__%s__6023faa170dda310f4d34ce56a0e9ce5__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s", label, params, Long.valueOf(now - delta), eventBridge.timeoutQueue, reply, msg, Boolean.valueOf(hasOccurred2))
                                        : log.messageFailure("__0de36140bfc37b39e5999bdafa5686ae__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", label, reply, msg, Boolean.valueOf(hasOccurred2));
                            }
                            else {
                                logFailure = isResolved
                                        ? log.messageFailure("__0de36140bfc37b39e5999bdafa5686ae__%s__6023faa170dda310f4d34ce56a0e9ce5__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s", label, params, Long.valueOf(now - delta), eventBridge.timeoutQueue, reply)
                                        : log.messageFailure("__0de36140bfc37b39e5999bdafa5686ae__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", label, reply);
                            }
                            if ((logFailure instanceof LogFailure)) {
                                log.withTagFailure(log.getTag(), level, logFailure);
                            }
                            else if (logFailure != null) {
                                log.withTagLevel(log.getTag(), level, logFailure);
                            }
                        }
                        // Enabled replies without a callback go on to errorHandler only at level
                        // 6; in that case the closing log below uses the logger's minimum level.
                        if (level != 6)
                            return;
                        level = eventBridge.getLogger().getConfig().getMinLevel();
                    }
                    Logger log = eventBridge.getLogger();
                    if (log != null && log.isEnabled(level)) {
                        LogFailure logFailure = isRetryable ? (isResolved ?
                                log.messageFailure("__0070c88e8c80c69173722e3669652a6c__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", params, Long.valueOf(now - delta), eventBridge.timeoutQueue, reply, msg)
                                : log.messageFailure("__65d6aab098e68d9f6cbb8c3422002c78__%s__1b98ce22e8b882a24b047a8c7358d911__%s", reply, msg))
                                : (isResolved ?
                                log.messageFailure("__0070c88e8c80c69173722e3669652a6c__%s__9f11c515c6930cad629f5081e6ddb976__%d__f36712e395d9a0e69172c2f3faa63f22__%s__1b98ce22e8b882a24b047a8c7358d911__%s", params, Long.valueOf(now - delta), eventBridge.timeoutQueue, reply)
                                : log.messageFailure("__65d6aab098e68d9f6cbb8c3422002c78__%s", reply));
                        if ((logFailure instanceof LogFailure)) {
                            log.withTagFailure(log.getTag(), level, logFailure);
                        }
                        else if (logFailure != null) {
                            log.withTagLevel(log.getTag(), level, logFailure);
                        }
                    }
                    // Reached by every reply that is not enabled, and by enabled, unmatched
                    // replies at level 6.
                    eventBridge.errorHandler.invoke(eventBridge, reply, null);
                }
            }
        };
        Object obj = clientConfig.getLooper();
        // A main-thread looper is never used; in that case a worker thread supplies the looper.
        Looper lp = HandlerKt.isMainLooper((Looper) obj) ? null : (Looper) obj;
        WorkerThread wt = null;
        if (lp == null) {
            wt = new WorkerThread();
            // Daemon, so this thread does not keep the process alive; attachLooper is called from
            // onLooperPrepared once the thread starts.
            wt.setDaemon(true);
            wt.start();
        }
        else attachLooper(lp);
        workerThread = wt;
        looperHolder = kotlin.LazyKt.lazy(new _looper());
        handlerHolder = kotlin.LazyKt.lazy(new _handler());
        messengerHolder = kotlin.LazyKt.lazy(new _messenger());
    }

    /**
     * Mask bit 2 replaces the factory with null.
     */
    public ServiceBridge(MessageRouter messenger, kotlin.jvm.functions.Function1 function, kotlin.jvm.functions.Function3 function2, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(messenger, (mask & 2) != 0 ? null : function, function2);
    }

    /**
     * Owns the looper when the config gives none, and is named after the bridge.
     */
    public final class WorkerThread extends HandlerThread {
        public volatile String errorMessage;

        WorkerThread() {
            super(ServiceBridge.this.getName());
        }

        /**
         * Only the first failure is kept; quitSafely lets messages that are already due run before
         * the loop ends.
         */
        public final void fail(FrameException cause) {
            if (errorMessage == null) {
                errorMessage = cause.getMessage();
                getLooper().quitSafely();
            }
        }

        /**
         * A thread id of -1 means run has not started yet, so such a thread also counts as
         * finished.
         */
        public boolean isFinished() {
            return errorMessage != null || !isAlive() || getThreadId() == -1;
        }

        @Override
        public void onLooperPrepared() {
            attachLooper(getLooper());
        }

        @Override
        public void run() {
            HandlerKt.withNamedThread(ServiceBridge.this, null, "msg", false, new _workerRun(), 5, null);
        }

        @Override
        public String toString() {
            String threadName = getName();
            String bridgeName = ServiceBridge.this.getName();
            // The thread name is shown only when it differs from the bridge name.
            return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{describeName(), kotlin.jvm.internal.Intrinsics.areEqual(threadName, bridgeName) ? null : threadName, errorMessage}, false, 2, null);
        }

        public final class _workerRun extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            _workerRun() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                // runs the looper until it quits
                WorkerThread.super.run();
                Logger log = logger;
                // After the loop ends it logs at level 2 if the bridge was already busy, otherwise
                // at level 6.
                int level = (ServiceBridge.this.isBusy() ? 2 : 6);
                WorkerThread target = WorkerThread.this;
                ServiceBridge self = ServiceBridge.this;
                Object[] args = new Object[2];
                args[0] = target;
                args[1] = self;
                if (log != null && log.isEnabled(level)) {
                    LogFailure logFailure = log.messageFailure("__ca9d40829e2f201e40fd30301651b8618fd0ad39f1ffe58035f8b185bcdcfd27__%s__1b98ce22e8b882a24b047a8c7358d911__%s", args);
                    if ((logFailure instanceof LogFailure)) {
                        log.withTagFailure(log.getTag(), level, logFailure);
                    }
                    else if (logFailure != null) {
                        log.withTagLevel(log.getTag(), level, logFailure);
                    }
                }
                // Sets bit 2 so the bridge counts as busy once its looper has stopped.
                return acquireState(2);
            }
        }
    }

    /**
     * Holds the bridge through a WeakReference, so the handler does not keep the bridge alive. It
     * is built on the bridge's looper with the bridge's callback, so building it waits for the
     * looper.
     */
    public static final class BridgeHandler extends Handler implements Named {
        public volatile String failureReason;
        public final Logger logger;
        public final kotlin.Lazy nameHolder;
        public final WeakReference<ServiceBridge> bridgeRef;

        public BridgeHandler(ServiceBridge owner, Logger log) {
            super(owner.getLooper(), owner.callback);
            this.logger = log;
            // Thread-unsafe lazy mode, so concurrent first calls may compute the name twice.
            nameHolder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new _name());
            this.bridgeRef = new WeakReference<>(owner);
        }

        /**
         * Only the first failure is kept; it also drops every queued message and callback, and
         * canDispatch then returns false.
         */
        public final void recordFailure(Exception cause) {
            if (failureReason == null) {
                failureReason = cause.getMessage();
                removeCallbacksAndMessages(null);
            }
        }

        /**
         * False once the bridge has been garbage-collected, a failure has been recorded, or the
         * worker thread has finished.
         */
        public final boolean canDispatch() {
            ServiceBridge bridge = getBridge();
            if (bridge != null && failureReason == null) {
                WorkerThread worker = bridge.workerThread;
                return worker == null || !worker.isFinished();
            }
            return false;
        }

        public final ServiceBridge getBridge() {
            return bridgeRef.get();
        }

        @Override
        public String getName() {
            return (String) nameHolder.getValue();
        }

        public boolean isFinished() {
            return failureReason != null;
        }

        /**
         * A failed handler gets a "!" prefix, and the verbose form adds the reason in parentheses.
         */
        public final String describe(boolean isVerbose) {
            String name = isFinished() ? ('!' + getName()) : getName();
            return isVerbose && failureReason != null ? (name + " (" + failureReason + ')') : name;
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            // The id and replyTo are read before enqueueing, because Android recycles a Message
            // whose enqueue fails on a quitting looper.
            Version id = MessageUtils.readId(message);
            Messenger sender = message.replyTo;
            boolean success = super.sendMessageAtTime(message, uptimeMillis);
            if (!success) {
                ServiceBridge bridge = getBridge();
                String reason = failureReason;
                Object owner;
                if (bridge == null || (owner = bridge.workerThread) == null) {
                    owner = bridge != null ? bridge.describeName() : "?";
                }
                String description;
                if (bridge == null || (description = bridge.toString()) == null) {
                    description = "no bridge";
                }
                Logger log = logger;
                // The first rejection records a new failure, logged at level 6, which stops all
                // later dispatch; rejections after that are only logged at level 5.
                if (reason == null) {
                    IllegalStateException out = new IllegalStateException("__84f90471f8320d8aa5dc033f8c1f1d16f43d576b118fef034219777d4ee8053d__: " + owner + " - " + description);
                    Object[] args = new Object[4];
                    args[0] = id;
                    args[1] = MessageUtils.readFlags(message);
                    args[2] = owner;
                    args[3] = description + ": " + out.getMessage();
                    log.throwableAt(6, out, "__1b8d7bd38f9139b35e00de549fb0e643dfdc98e2a403757001aca391fd3b63386fc7b17f779dfacaeb60ecfb5d5b3ffd__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s", args);
                    recordFailure(out);
                }
                else log.atLevel(5, "__1b8d7bd38f9139b35e00de549fb0e643dfdc98e2a403757001aca391fd3b63386fc7b17f779dfacaeb60ecfb5d5b3ffd__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s", id, MessageUtils.readFlags(message), owner, description + ": " + reason);

                // Lets the bridge send its final envelope, if any, to the rejected message's reply
                // channel.
                if (bridge != null)
                    bridge.dispatchMessage(id, sender);
                return false;
            }
            else return true;
        }

        @Override
        public String toString() {
            return describe(false);
        }

        public final class _name extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
            _name() {
                super(0);
            }

            @Override
            public final String invoke() {
                ServiceBridge bridge = getBridge();
                if (bridge != null) {
                    // Combines the bridge name with the binder's identity hash; "mbh" is used when
                    // the bridge has been collected.
                    String out = bridge.describeName() + ':' + 'b' + System.identityHashCode(bridge.getBinder());
                    if (out != null)
                        return out;
                }
                return "mbh";
            }
        }
    }

    public final class _looper extends kotlin.jvm.internal.Lambda<Looper> implements kotlin.jvm.functions.Function0<Looper> {
        _looper() {
            super(0);
        }

        @Override
        public final Looper invoke() {
            // Loops, re-reading the volatile field, until attachLooper has stored a looper.
            long delta = System.currentTimeMillis();
            while (looper == null); // wait for the worker thread to attach its looper
            delta = System.currentTimeMillis() - delta;
            // A wait longer than 50 ms is logged at level 3 together with the time waited, e.g.
            // 80.
            if (delta > 50 /*milliseconds*/) {
                Logger log = getLogger();
                Object result = ServiceBridge.this;
                Object[] args = new Object[2];
                args[0] = Long.valueOf(delta);
                args[1] = result;
                if (log != null && log.isEnabled(3)) {
                    LogFailure logFailure = log.messageFailure("__92df020709e6f2c165f1fba9a3f40ba7__%d__7f7f04ea72e5178b38fc412de41496da66d729891b73b6a0917ff126db34b988__%s", args);
                    if ((logFailure instanceof LogFailure)) {
                        log.withTagFailure(log.getTag(), 3, logFailure);
                    }
                    else if (logFailure != null) {
                        log.withTagLevel(log.getTag(), 3, logFailure);
                    }
                }
            }
            return looper;
        }
    }

    public final class _handler extends kotlin.jvm.internal.Lambda<BridgeHandler> implements kotlin.jvm.functions.Function0<BridgeHandler> {
        _handler() {
            super(0);
        }

        @Override
        public final BridgeHandler invoke() {
            return new BridgeHandler(ServiceBridge.this, logger);
        }
    }

    public final class _messenger extends kotlin.jvm.internal.Lambda<Messenger> implements kotlin.jvm.functions.Function0<Messenger> {
        _messenger() {
            super(0);
        }

        @Override
        public final Messenger invoke() {
            // Wraps the handler, so remote sends to this Messenger go through
            // BridgeHandler.sendMessageAtTime.
            return new Messenger(getHandlerHolder());
        }
    }

    public final class _send extends kotlin.jvm.internal.Lambda<RangeEdge> implements kotlin.jvm.functions.Function0<RangeEdge> {
        private final Envelope message;
        private final Messenger sender;
        private final long timeout;
        private final kotlin.jvm.functions.Function3<? super ServiceBridge, ? super Envelope, ? super Exception, kotlin.Unit> callback;

        _send(Envelope message, Messenger sender, long timeout, kotlin.jvm.functions.Function3<? super ServiceBridge, ? super Envelope, ? super Exception, kotlin.Unit> callback) {
            super(0);
            this.message = message;
            this.sender = sender;
            this.timeout = timeout;
            this.callback = callback;
        }

        @Override
        public final RangeEdge invoke() {
            FetchPolicy policy = message.getSettings();
            String key = policy != null ? policy.getKey() : null;
            if (key == null)
                key = "__f36d9708457c993fed28d7c54830b7fe__";
            // The reply can come back before the send returns, so the callback and its timeout are
            // registered before the message goes out.
            bridgeHandler.scheduleTimeout(sender, message, timeout, callback);
            // The label is a fixed prefix, the key and the timeout, e.g. key k and timeout 3000
            // give "... k < 3000".
            kotlin.Pair<RangeEdge, SendException> result = sendMessage(message, sender, "__97355ddc48b446b602bc5ccb6cccc5b5__ " + key + " < " + timeout);
            RangeEdge params = result.component1();
            SendException cause = result.component2();
            if (params == null && bridgeHandler.findCallback(message).hasOccurred()) {
                // On failure the registration is taken back and the callback gets a null envelope
                // and the cause.
                callback.invoke(ServiceBridge.this, null, cause);
            }
            // Null on failure, which is what sendAndAwait returns to its caller.
            return params;
        }
    }
}
