/*
 * Models one client request from creation to stop. A new instance takes its options, three stage
 * statistics and a dispatcher (the route), and hands the options out once through getResponse,
 * which waits on the route and then marks the request ready. updateStatus records submitted,
 * subscribed and active timestamps, logs them, and may ask the route to enforce a background
 * limit. abort goes through the dispatcher's lock, stamps the abort time and notifies the parent.
 * stop stamps startTime, drops route, payload, capabilities, callback, handler and parent through
 * onReset, and marks every stage finished; afterwards getRoute and getSession fail. The Companion
 * renders a request as text, JSON, CSV or a PersistableBundle.
 */
package app.request;

import app.bridge.Net;
import app.bridge.Size;

import app.client.Callable;
import app.client.ChunkList;
import app.client.FinishHandler;
import app.client.HandlerProvider;
import app.client.Listener;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.client.ResultHandler;
import app.client.State;
import app.client.Transaction2;

import app.bundle2.ClientConnector;

import app.log.ContextProvider;
import app.log.LogFailure;
import app.log.LogRecord;
import app.log.LoggerConfig;

import app.logging3.DelegatingLogger;

import app.util.ObjectDescriptionsKt;
import app.util.ServerTimestamp;

import android.content.ComponentName;
import android.os.Handler;
import android.os.PersistableBundle;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Most state is in public mutable fields. Only abortTime is guarded by the instance monitor, and
 * state, parent and startTime are volatile because other threads read them.
 */
public final class Request extends ChunkRequest<Request> implements app.client.Request, HandlerProvider, ContextProvider, Lifecycle {
    public static final Companion Companion = new Companion();

    /**
     * Starts as CREATED. isCancellable, getSubscribed, getActivatedIfActive, buildContext and the
     * Companion formatters read it through isDone or by comparing it with SUCCEEDED.
     */
    public volatile State state;
    public final Net spec;
    /**
     * Its target is what getListener returns, and its spec.enabled is what isEnabled reports.
     */
    public final TaskResult<? extends Listener<?>> action;
    /**
     * Copied from the route's session when the request is built, replaced by newer capabilities in
     * getSession, and cleared by onReset.
     */
    public Capabilities capabilities;
    /**
     * Becomes null in onReset. After that getRoute throws, and abort skips the lock and reports
     * false.
     */
    public RequestDispatcher<? extends Listener<?>> manager;
    public Handler handler;
    /**
     * Held only until the lazy payload is first read, which sets this field to null.
     */
    public RequestOptions payload;
    public final Lazy<RequestOptions> lazyPayload;
    public FinishHandler callback;
    /**
     * Becomes true only after the lazy payload has been obtained, after any wait on the route.
     */
    public boolean ready;

    public final String requestId;
    public Long requestTime;
    public ServerTimestamp subscribed;
    public ServerTimestamp activated;
    public ServerTimestamp submitted;
    /**
     * Stored as a Date but read and written as epoch millis; a negative value records an abort
     * that the dispatcher refused.
     */
    public Date abortTime;
    public final ServerTimestamp synchronizedTime;
    public Long obtainTime;

    public ServerTimestamp overrideTime;
    public String status;
    public Integer retryCount;
    public Date processedTime;

    /**
     * When set, getKey, getEffectiveSpec and wrapResult use the parent's values before this
     * request's own.
     */
    public volatile PendingRequest<?> parent;

    public final Lazy<Date> createdTime;
    public final Long requestCode;
    public final ComponentName component;
    /**
     * Taken from the target's createdAt when present, otherwise from the clock at construction.
     * Durations and hasElapsed measure from here.
     */
    public final long createdMillis;
    /**
     * A non-null value means the request is stopped. stop sets it once, and getTotalDuration
     * measures up to it.
     */
    public volatile Long startTime;

    public final ParamSpec<? extends Listener<?>> actionHolder;
    public final DelegatingLogger logger;
    public final ConcurrentLinkedDeque<Integer> pendingIds;

    /**
     * One statistics object per dispatch stage; getQueueByName picks among them by stage name.
     */
    public final CallbackStats waitQueue;
    public final CallbackStats execQueue;
    public final CallbackStats respQueue;

    public Request(
            RequestDispatcher<? extends Listener<?>> route,
            Net spec,
            RequestOptions payload,
            TaskResult<? extends Listener<?>> action,
            Handler handler,
            Long requestCode,
            ComponentName component,
            ServerTimestamp synchronizedTime,
            ServerTimestamp overrideTime,
            CallbackStats waitQueue,
            CallbackStats execQueue,
            CallbackStats respQueue
    ) {
        // Order matters below: spec must be set before getRequestTarget is used, and manager
        // before getRoute, or those calls fail.
        super(250);

        this.spec = spec;
        this.action = action;
        this.handler = handler;
        this.requestCode = requestCode;
        this.component = component;
        this.synchronizedTime = synchronizedTime;
        this.overrideTime = overrideTime;
        this.waitQueue = waitQueue;
        this.execQueue = execQueue;
        this.respQueue = respQueue;

        // Reads the session through the route argument directly, because manager is not yet
        // assigned at this point.
        this.capabilities = route.getScope().getSession().getCapabilities();
        this.manager = route;
        // Reads createdMillis only on first access, when the constructor has already set it.
        // PUBLICATION mode lets racing threads compute the value, but only one Date is kept.
        this.createdTime = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new Date(Request.this.createdMillis));

        this.actionHolder = action.getSpec();
        this.pendingIds = new ConcurrentLinkedDeque<>();

        Long createdAtMillis = getRequestTarget().getCreatedAt();
        // For example, a target createdAt of 1700 keeps 1700, and a null createdAt uses the
        // current time.
        this.createdMillis = createdAtMillis != null ? createdAtMillis.longValue() : System.currentTimeMillis();
        this.logger = getRoute().getLogger();
        this.requestId = getRequestTarget().getName();
        this.payload = payload;
        // The payload is handed out once; afterwards the request only keeps the lazily obtained value.
        this.lazyPayload = LazyKt.lazy(() -> {
            // Runs at most once, on the first getResponse call, and reads the field through the
            // static accessor.
            RequestOptions payloadOfRequest = Request.payloadOf(Request.this);
            // A payload already taken or never given ends in a thrown failure; the
            // KotlinNothingValueException is never reached normally.
            if (payloadOfRequest == null) {
                new Failure(null, null, null, null, 330, Integer.valueOf(90), 0, null, null, "!request", null, null,
                        3535, null).throwFailure(Request.this);
                throw new KotlinNothingValueException();
            }
            Request.setPayloadOf(Request.this, null);
            // A stopped request has no route left, so it skips the wait and only returns the
            // payload.
            if (!Request.this.isStopped()) {
                Request.this.getRoute().awaitRequestOptions(Request.this, payloadOfRequest);
            }
            Request.setReadyOf(Request.this, true);
            return payloadOfRequest;
        });
        // Set last, so a half-built request is never seen in CREATED state.
        this.state = State.CREATED;
    }

    /**
     * Fills defaults selected by the mask bits. Bit 4 makes force true when code is zero or below,
     * so code 0 gives true and code 5 gives false. Bit 8 drops the callback.
     */
    public static boolean abortWithDefaults(Request request, int i, String str, boolean z, FinishHandler finishHandler, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = i <= 0;
        }
        if ((i2 & 8) != 0) {
            finishHandler = null;
        }
        return request.abort(i, str, z, finishHandler);
    }

    /**
     * Static accessors used by the lazy payload lambda and by Companion.formatState.
     */
    public static final ServerTimestamp subscribedOf(Request request) {
        return request.subscribed;
    }

    public static final RequestOptions payloadOf(Request request) {
        return request.payload;
    }

    public static final ServerTimestamp activatedOf(Request request) {
        return request.activated;
    }

    public static final void setPayloadOf(Request request, RequestOptions payload) {
        request.payload = payload;
    }

    public static final void setReadyOf(Request request, boolean ready) {
        request.ready = ready;
    }

    @Override
    public Listener<?> getListener() {
        return this.action.target;
    }

    @Override
    public void proceed() {
        // Hands the request to its route; after onReset, getRoute throws instead.
        getRoute().tryProcess(this);
    }

    @Override
    public RequestDispatcher<? extends Listener<?>> getRoute() {
        // Copied into a local so that a concurrent onReset cannot null the field between the check
        // and the return.
        RequestDispatcher<? extends Listener<?>> manager = this.manager;
        if (manager != null) {
            return manager;
        }
        new Failure(null, null, null, null, 330, Integer.valueOf(91), 0, null, null, "!manager", null, null, 3535,
                null).throwFailure(this);
        throw new KotlinNothingValueException();
    }

    public final Date getCreatedTime() {
        return this.createdTime.getValue();
    }

    @Override
    public String toString() {
        // Uses mask 2, so verbose is false and the short formatState output is produced.
        return (String) Companion.describeDefault(Companion, this, false, 2, null);
    }

    @Override
    public RequestOptions getResponse() {
        // The first call runs the lazy block above, which consumes payload and may wait on the
        // route. Later calls return the same object.
        return this.lazyPayload.getValue();
    }

    @Override
    public boolean tryHandle(int code, String message, FinishHandler callback) {
        // The absolute value means a negative code is aborted as positive, for example -3 as 3,
        // always without force.
        return abort(Math.abs(code), message, false, callback);
    }

    public final boolean abort(int code, String message, boolean force, FinishHandler callback) {
        boolean aborted;
        // The whole attempt holds the monitor, so concurrent aborts are serialized and only the
        // first one sees a null abort time.
        synchronized (this) {
            // A refused attempt also stores a non-null, negative time, so any later call returns
            // false without reaching the dispatcher again.
            if (getAbortTime() == null) {
                this.callback = callback;
                if (message == null) {
                    // For example, code 7 on request id r1 gives "7 - request aborted: r1".
                    message = code + " - request aborted: " + this.requestId;
                }
                if (code >= 0) {
                    Object target = this.action.target;
                    // Logs at level 5 when a ResultHandler target that is not itself a
                    // FinishHandler is aborted without any callback.
                    if ((target instanceof ResultHandler) && callback == null && !(target instanceof FinishHandler)) {
                        this.logger.atLevel(5, "Abort %s client without action callback: %s -> (%d, %s)",
                                force ? "coerced for" : "requested by",
                                this, code, message);
                    }
                }

                RequestDispatcher<? extends Listener<?>> dispatcher = this.manager;
                // The dispatcher decides whether the abort succeeds and may return a failure. With
                // no dispatcher, the attempt is treated as refused.
                Pair<Boolean, Failure> result = dispatcher != null ? dispatcher.acquireLock(this, code, message, force) : null;
                if (result == null) {
                    result = new Pair<>(Boolean.FALSE, null);
                }

                aborted = result.component1().booleanValue();
                Failure failure = result.component2();
                // A negative abort time marks an abort attempt that did not succeed.
                setAbortTime(System.currentTimeMillis() * (aborted ? 1L : -1L));

                // The parent is told only when a dispatcher was present. It receives the failure's
                // error, or null when the lock gave no failure.
                if (dispatcher != null) {
                    PendingRequest<?> parentRequest = this.parent;
                    if (parentRequest != null) {
                        parentRequest.cancelIfPending(this, failure != null ? failure.getError() : null);
                    }
                }
            } else {
                aborted = false;
            }
        }
        return aborted;
    }

    public Long getAbortTime() {
        // Synchronized with abort and setAbortTime so it reads a consistent value; it may be
        // negative, as described on the field.
        synchronized (this) {
            Date date = this.abortTime;
            return date != null ? Long.valueOf(date.getTime()) : null;
        }
    }

    public boolean isCancellable() {
        return isCancellable(false);
    }

    /**
     * True only for a suspending action on a request that is not stopped, and, unless background
     * cancel is allowed, only while the state is not done.
     */
    public final boolean isCancellable(boolean canCancelBackgroundRequest) {
        return this.actionHolder.suspending && !isStopped() && (canCancelBackgroundRequest || !getState().isDone());
    }

    /**
     * Mask bit 1 resets the flag to false.
     */
    public static boolean isCancellableDefault(Request request, boolean canCancelBackgroundRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            canCancelBackgroundRequest = false;
        }
        return request.isCancellable(canCancelBackgroundRequest);
    }

    @Override
    public boolean isValidChunk(ReadOnlyList.ListPosition position) {
        // Once getLastTime is non-null, every position is rejected without asking the superclass.
        if (getLastTime() != null) {
            return false;
        }
        return super.isValidChunk(position);
    }

    public Long getRequestTime() {
        return this.requestTime;
    }

    public long getCreatedMillis() {
        return this.createdMillis;
    }

    public final Long getTotalDuration() {
        // Null until stop; for example, created at 1000 and stopped at 3500 gives 2500.
        Long l = this.startTime;
        if (l != null) {
            return Long.valueOf(l.longValue() - this.createdMillis);
        }
        return null;
    }

    @Override
    public boolean isStopped() {
        return this.startTime != null;
    }

    @Override
    public void stop(boolean abortCreationFailed) {
        // Only the first stop records the time, so repeated stops keep the first duration.
        if (this.startTime == null) {
            this.startTime = System.currentTimeMillis();
        }

        // Clears the references first, then closes the stage statistics.
        onReset();

        // Each stage name is resolved through getQueueByName, so any name other than wait or exec
        // marks the resp statistics.
        for (String methodName : DispatchTimeouts.getStageNames()) {
            getQueueByName(methodName).finished = true;
        }
    }

    public final boolean hasElapsed(long interval, TimeUnit unit) {
        // convert truncates: 90,000 ms in MINUTES is 1, so hasElapsed(2, MINUTES) is false and
        // hasElapsed(1, MINUTES) is true.
        return unit.convert(System.currentTimeMillis() - this.createdMillis, TimeUnit.MILLISECONDS) >= interval;
    }

    public Long getProcessedTime() {
        Date date = this.processedTime;
        if (date != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }

    @Override
    public Request compute(Net requestSpec, ReadOnlyList.ListPosition position) {
        int value = position.getIndex();
        // Indexes 0 to 5 get LARGE; any other index, such as -1 or 6, gets NORMAL.
        Size size = (value < 0 || value >= 6) ? Size.NORMAL : Size.LARGE;
        // The copy takes this request's payload through getResponse, so this request's lazy block
        // runs if it has not yet. The copy shares the same handler, codes, timestamps and stage
        // statistics objects.
        return new Request(getRoute(), requestSpec.withNode(position.withPosition(size)), getResponse(), this.action, this.handler, this.requestCode, this.component, this.synchronizedTime, this.overrideTime, this.waitQueue, this.execQueue, this.respQueue);
    }

    public boolean isEnabled() {
        return this.action.spec.enabled;
    }

    public final ParamSpec<? extends Listener<?>> getActionHolder() {
        return this.actionHolder;
    }

    @Override
    public app.bridge.ReadOnlyList.Node getKey() {
        PendingRequest<?> parentRequest = this.parent;
        // The parent's key wins when it is non-null; otherwise the key comes from this request's
        // own node.
        app.bridge.ReadOnlyList.Node node = parentRequest != null ? parentRequest.getKey() : null;
        return node == null ? this.spec.node : node;
    }

    public final Long getObtainTime() {
        return this.obtainTime;
    }

    @Override
    public Net getRequestTarget() {
        return this.spec;
    }

    public final void setAbortTime(Long value) {
        synchronized (this) {
            // A null value clears the time; negative values are kept as they are.
            this.abortTime = value == null ? null : new Date(value.longValue());
            Unit unit = Unit.INSTANCE;
        }
    }

    public final CallbackStats getExecQueue() {
        return this.execQueue;
    }

    public final ConcurrentLinkedDeque<Integer> getPendingIds() {
        return this.pendingIds;
    }

    /**
     * Mask bit 1 substitutes the request itself. setParent treats that as a reset: it clears the
     * parent and disposes the old one, which is how onReset uses it.
     */
    public static void setParentDefault(Request request, ChunkRequest chunkRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            chunkRequest = request;
        }
        request.setParent(chunkRequest);
    }

    @Override
    public Long getTimestamp() {
        // Reports requestCode, not a clock value.
        return this.requestCode;
    }

    public final ComponentName getComponent() {
        return this.component;
    }

    public final ServerTimestamp getSynchronizedTime() {
        return this.synchronizedTime;
    }

    public final ServerTimestamp getOverrideTime() {
        return this.overrideTime;
    }

    public final void setOverrideTime(ServerTimestamp timestamp) {
        this.overrideTime = timestamp;
    }

    public final Integer getRetryCount() {
        return this.retryCount;
    }

    public final FinishHandler getCallback() {
        return this.callback;
    }

    public final ServerTimestamp getSubmitted() {
        return this.submitted;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final String getStatus() {
        return this.status;
    }

    public final CallbackStats getWaitQueue() {
        return this.waitQueue;
    }

    public final TaskResult<? extends Listener<?>> getAction() {
        return this.action;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public final void updateStatus(String status) {
        ServerTimestamp timestamp = this.overrideTime;
        // getSession fails on a stopped request, so this method must run before stop.
        boolean supportsStatusHeaders = getSession().getSdkContext().getVersion().compareTo(VersionConstants.INSTANCE.getStatusCheckVersion()) >= 0;
        String lowercase = status != null ? status.toLowerCase(Locale.ROOT) : null;

        // The null check comes first because a switch on a null String throws.
        if (status != null) {
            switch (status) {
                // Only the timestamp is recorded; the logged text stays "submitted".
                case "SUBMITTED" -> this.submitted = timestamp;
                case "SUBSCRIBED" -> {
                    this.subscribed = timestamp;
                    String extra = this.activated == null ? "but not" : "and already";
                    String other = "ACTIVE".toLowerCase(Locale.ROOT);
                    // For example, "subscribed but not active" when active has not been seen yet,
                    // or "subscribed and already active".
                    lowercase = lowercase + " " + extra + " " + other;
                }
                case "ACTIVE" -> {
                    this.activated = timestamp;
                    // The suffix is added only when the session version supports status checks,
                    // giving for example "active but not subscribed".
                    if (supportsStatusHeaders) {
                        String extra = this.subscribed == null ? " but not" : " and already";
                        String other = "SUBSCRIBED".toLowerCase(Locale.ROOT);
                        lowercase = lowercase + extra + " " + other;
                    }
                }
                // Any other status is stored in status, and its null text makes the log use the
                // logger's own level.
                default -> {
                    this.status = status;
                    lowercase = null;
                }
            }
        } else {
            this.status = status;
        }

        boolean backgrounded = this.activated != null;
        boolean subscribed = this.subscribed != null;
        // With status checks, both timestamps are needed to be complete; without them, active
        // alone is enough. Complete logs at level 4, otherwise at level 3.
        boolean complete = supportsStatusHeaders ? (backgrounded && subscribed) : backgrounded;
        int traceLevel = complete ? 4 : 3;

        if (lowercase == null) {
            traceLevel = this.logger.getLevel();
        } else if (isCancellableDefault(this, false, 1, null) && backgrounded != subscribed) {
            int timeoutCode = backgrounded ? -11 : -12;
            if (getRoute().enforceBackgroundLimit(this, timeoutCode, 2000L)) {
                traceLevel = 5;
            }
        }

        DelegatingLogger logger = this.logger;
        if (logger != null && logger.isEnabled(traceLevel)) {
            Object[] args = {
                    lowercase,
                    timestamp != null ? Long.valueOf(timestamp.getLocalTime() - this.createdMillis) : "?",
                    this, timestamp
            };

            LogFailure failure = logger.messageFailure("Request %s in Example Terminal after ~%sms: %s -> %s", args);
            if (failure instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), traceLevel, failure);
            } else if (failure != null) {
                logger.withTagLevel(logger.getTag(), traceLevel, failure);
            }
        }
    }

    public final ServerTimestamp getSubscribed(boolean force) {
        // After the state is done, the timestamp is hidden unless force is true.
        if (force || !getState().isDone()) {
            return this.subscribed;
        }
        return null;
    }

    public final ServerTimestamp getActivatedIfActive(boolean force) {
        if (force || !getState().isDone()) {
            return this.activated;
        }
        return null;
    }

    public DelegatingLogger getLogger() {
        return this.logger;
    }

    @Override
    public State getState() {
        return this.state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public boolean shouldContinue(ChunkList.ChunkCursor currentChunk) {
        // False when no next request exists; otherwise the next request's own route decides.
        Request nextRequest = findRequest(currentChunk);
        return nextRequest != null ? nextRequest.getRoute().tryProcess(nextRequest) : false;
    }

    public final Request findRequest(ChunkList.ChunkCursor currentChunk) {
        // runChunk returns either a request or a failure. A failure is thrown, so null is returned
        // only when runChunk itself gives no request and no failure.
        Pair<Request, Failure> result = runChunk(this, currentChunk);
        Request request = result.component1();
        Failure failure = result.component2();
        if (failure == null) {
            return request;
        }
        failure.throwFailure(this);
        throw new KotlinNothingValueException();
    }

    public final void setParent(ChunkRequest<?> newParent) {
        PendingRequest<?> oldParent = this.parent;
        // The field is kept only while the old parent reports that it retains its result.
        if (oldParent == null || !oldParent.isRetainResult()) {
            this.parent = null;
        }
        // Passing this request itself always clears the field and disposes the old parent with
        // true.
        if (Intrinsics.areEqual(newParent, this)) {
            this.parent = null;
            if (oldParent != null) {
                oldParent.dispose(true);
            }
        }
    }

    public final <T, C extends PendingRequest<T>> C updateParent(Function1<? super C, ? extends C> update) {
        PendingRequest current = this.parent;
        if (!(current instanceof PendingRequest)) {
            current = null;
        }
        // A parent still open (not closed or expired) is returned as it is and update is not called.
        if (current != null && !current.isEnabled()) {
            return (C) current;
        }
        // The function receives the current parent, or null, and whatever it returns becomes the
        // new parent, null included.
        return (C) (this.parent = (PendingRequest) ((Function1) update).invoke(current));
    }

    public void setProcessedTime(Long value) {
        this.processedTime = value != null ? new Date(value.longValue()) : null;
    }

    @Override
    public <T> T invokeFull(
            Callable<T> callable,
            boolean formatValues,
            Integer numberTruncation,
            Integer stringTruncation,
            String lineSeparator
    ) {
        Companion companion = Companion;
        Callable unwrapped = RenderUtils.unwrap(callable);
        T result;
        // Formats are matched after unwrapping, so wrapped variants reach the same branch.
        // formatValues acts as the verbose flag in each branch.
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            result = (T) Companion.formatStateOf(companion, this, formatValues);
        } else if (Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            result = (T) Companion.describeStatic(companion, this);
        } else if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonFormat)) {
            result = (T) Companion.formatSpec(companion, this, callable, formatValues);
        } else if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
            // Rendered as JSON text first, then parsed into the object form.
            result = (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(ResultFormats.jsonFormat, callable),
                    formatValues, numberTruncation, stringTruncation, lineSeparator));
        } else if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
            result = (T) Companion.formatKeyed(companion, this, callable, formatValues, numberTruncation);
        } else if (Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)) {
            result = (T) Companion.toBundle(companion, this, callable, formatValues);
        } else {
            // Any format not listed above goes to the generic executor.
            result = (T) EventUtilsKt.executeDefault(callable, this, formatValues, numberTruncation, stringTruncation, lineSeparator, null, 32, null);
        }
        return result;
    }

    @Override
    public <T> Pair<T, Failure> wrapResult(T result, boolean enabled) {
        PendingRequest<?> parentRequest = this.parent;
        if (parentRequest != null) {
            // A non-null result from the parent wins; otherwise the superclass wraps it.
            Pair<T, Failure> wrapped = (Pair) parentRequest.wrapResult(result, enabled);
            if (wrapped != null) {
                return wrapped;
            }
        }
        return super.wrapResult(result, enabled);
    }

    @Override
    public boolean isClosed() {
        // Returns the route's tryProcess result, the same call that proceed makes.
        return getRoute().tryProcess(this);
    }

    @Override
    public Map<String, Object> buildContext(LoggerConfig config, LogRecord record) {
        // These four keys are always present; state is read once here and again for the isDone
        // check.
        Map<String, Object> map = MapsKt.mutableMapOf(
                TuplesKt.to("request-id", this.requestId),
                TuplesKt.to("request-type", this.spec.getVersion()),
                TuplesKt.to("request-args", this.action.getPresenceMask()),
                TuplesKt.to("request-state", this.state));
        // Timing keys are added only for a finished request. Stage statistics are merged only when
        // they have warnings, and putAll overwrites any keys they share.
        if (this.state.isDone()) {
            Map<String, Object> extra = map;
            extra.put("request-time", this.requestTime);
            extra.put("request-time-total", getTotalDuration());
            extra.put("request-time-obtain", this.obtainTime);
            String[] stageNames = DispatchTimeouts.getStageNames();
            int length = stageNames.length;
            int i = 0;
            while (i < length) {
                CallbackStats callbackWarnings = getQueueByName(stageNames[i]);
                if (callbackWarnings.getWarnCount() > 0) {
                    map.putAll(callbackWarnings.buildContext(config, record));
                }
                i++;
            }
        }
        return map;
    }

    @Override
    public boolean isAcceptable(Transaction2 request) {
        return request.getState() == State.SUCCEEDED;
    }

    public final CallbackStats getQueueByName(String str) {
        // "wait" and "exec" select their statistics; every other name, null included, gives the
        // resp statistics.
        return Intrinsics.areEqual(str, "wait") ? this.waitQueue : Intrinsics.areEqual(str, "exec") ? this.execQueue : this.respQueue;
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    public final Net getEffectiveSpec() {
        Net parentRequest;
        PendingRequest<?> pendingRequest = this.parent;
        // Falls back to this request's own spec when there is no parent or the parent has no
        // target.
        if (pendingRequest == null || (parentRequest = pendingRequest.getRequestTarget()) == null) {
            parentRequest = this.spec;
        }
        return parentRequest;
    }

    @Override
    public String getId() {
        return this.requestId;
    }

    @Override
    public Capabilities getSession() {
        Capabilities sessionCtx;
        // A stopped request always ends in the failure below, even if capabilities are available.
        if (isStopped()) {
            sessionCtx = null;
        } else {
            // Newer current capabilities replace the cached ones; when none are current, the
            // cached ones are used.
            sessionCtx = ClientConnector.Companion.getCurrentCapabilities();
            if (sessionCtx != null) {
                this.capabilities = sessionCtx;
            } else {
                sessionCtx = this.capabilities;
            }
        }
        if (sessionCtx != null) {
            return sessionCtx;
        }
        new Failure(null, null, null, null, 330, Integer.valueOf(92), 0, null, null, "!capabilities", null, null, 3535,
                null).throwFailure(this);
        throw new KotlinNothingValueException();
    }

    @Override
    public void onReset() {
        // Dropping manager makes getRoute fail and abort report false from then on.
        this.manager = null;
        this.payload = null;
        this.capabilities = null;
        this.callback = null;
        this.handler = null;
        // Done last so that the old parent is disposed after the request's own references are
        // cleared.
        setParentDefault(this, null, 1, null);
    }

    /**
     * The static methods take the instance explicitly and forward to it; those ending in Default
     * fill arguments chosen by mask bits.
     */
    public static final class Companion {
        public static final PersistableBundle toBundle(Companion companion, Request request, Callable callable, boolean z) {
            return companion.buildBundle(request, callable, z);
        }

        /**
         * Mask bit 4 drops the truncation length.
         */
        public static ParamBuilder buildDefault(Companion companion, ParamBuilder paramBuilder, Request request, boolean z, Integer num, int i, Object obj) {
            if ((i & 4) != 0) {
                num = null;
            }
            return companion.buildChunk(paramBuilder, request, z, num);
        }

        public static final String describeStatic(Companion companion, Request request) {
            return companion.describe(request);
        }

        public static final String formatKeyed(Companion companion, Request request, Callable callable, boolean z, Integer num) {
            return companion.formatChunk(request, callable, z, num);
        }

        public static final String formatStateOf(Companion companion, Request request, boolean z) {
            return companion.formatState(request, z);
        }

        /**
         * Mask bit 2 forces verbose false; even when verbose is true, this goes to formatState,
         * which then calls describe.
         */
        public static String describeDefault(Companion companion, Request request, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                z = false;
            }
            return companion.formatState(request, z);
        }

        public static final String formatSpec(Companion companion, Request request, Callable callable, boolean z) {
            return companion.formatChunkText(request, callable, z);
        }

        public final PersistableBundle buildBundle(Request request, Callable<PersistableBundle> callable, boolean verbose) {
            // A bundle is built without truncation through the shared buildChunk sequence.
            return (PersistableBundle) buildDefault(this, new BundleAttributes(callable, null, 2, null), request, verbose, null, 4, null).build();
        }

        public final <T> ParamBuilder<T> buildChunk(ParamBuilder<T> paramBuilder, Request request, boolean verbose, Integer truncateLength) {
            // Keys are appended in a fixed order; the trailing numbers are mask values that select
            // the defaults of appendDefault.
            ParamBuilder<T> paramBuilder2 = ParamBuilder.appendDefault(paramBuilder, "id", request.getEffectiveSpec(), false, false, 12, null);
            ParamBuilder<T> paramBuilder3 = ParamBuilder.appendDefault(paramBuilder2, "transactionRequestId", request.getRoute().describeRequest(request), false, false, 8, null);
            ParamBuilder<T> paramBuilder4 = paramBuilder3.append("chunk", request.getKey(), false, verbose);
            ParamBuilder<T> paramBuilder5 = ParamBuilder.appendDefault(paramBuilder4, "requestCode", request.requestCode, false, false, 8, null);
            ParamBuilder<T> paramBuilder6 = ParamBuilder.appendDefault(paramBuilder5, "state", request.getState(), false, false, 12, null);
            ParamBuilder<T> paramBuilder7 = ParamBuilder.appendDefault(paramBuilder6, "action", request.actionHolder.type, false, false, 12, null);
            ParamBuilder<T> paramBuilder8 = ParamBuilder.appendDefault(paramBuilder7, "created", request.getCreatedTime(), false, verbose, 4, null);
            ParamBuilder<T> append = paramBuilder8.append("subscribed", request.subscribed, false, verbose);
            ParamBuilder<T> append2 = append.append("activated", request.activated, false, verbose);
            ParamBuilder<T> append3 = append2.append("submitted", request.submitted, false, verbose);
            ParamBuilder<T> paramBuilder9 = ParamBuilder.appendDefault(append3, "processed", request.processedTime, false, verbose, 4, null);
            ParamBuilder<T> paramBuilder10 = ParamBuilder.appendDefault(paramBuilder9, "duration", request.requestTime, false, false, 8, null);
            ParamBuilder<T> paramBuilder11 = ParamBuilder.appendDefault(paramBuilder10, "durationTotal", request.getTotalDuration(), false, false, 8, null);
            ParamBuilder<T> paramBuilder12 = ParamBuilder.appendDefault(paramBuilder11, "durationObtain", request.obtainTime, false, false, 12, null);
            ParamBuilder<T> append4 = paramBuilder12.append("abortAttempted", request.abortTime, false, verbose);
            // The override time takes the place of the synchronized time under the same key when
            // it is set.
            ServerTimestamp overrideTime = request.overrideTime;
            if (overrideTime == null) {
                overrideTime = request.synchronizedTime;
            }
            // Reading options calls getResponse, so rendering can consume the payload and wait on
            // the route.
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(append4, "synchronizedTime", overrideTime, false, verbose, 4, null), "options", request.getResponse(), false, verbose, 4, null);
        }

        public final Request createRequest(
                RequestDispatcher<? extends Listener<?>> dispatcher,
                RequestOptions options,
                TaskResult<? extends Listener<?>> target,
                Handler handler,
                Long tag,
                ComponentName component,
                ServerTimestamp timestamp
        ) {
            // The target from the options becomes the request spec and is passed to each stage's
            // statistics.
            Net rawRequest = options.getTarget();
            return new Request(
                    dispatcher,
                    rawRequest,
                    options,
                    target,
                    handler,
                    tag,
                    component,
                    timestamp,
                    null,
                    DispatchTimeouts.createTask(dispatcher, "wait", rawRequest),
                    DispatchTimeouts.createTask(dispatcher, "exec", rawRequest),
                    DispatchTimeouts.createTask(dispatcher, "resp", rawRequest)
            );
        }

        public final String describe(Request request) {
            return ObjectDescriptionsKt.describeLabeled(
                    request,
                    "Request",
                    new Object[]{
                            request.requestCode,
                            request.getEffectiveSpec().getName(),
                            request.getState(),
                            request.activated,
                            request.subscribed,
                            request.submitted
                    },
                    request.getState().isDone() && request.getState() != State.SUCCEEDED || request.getSynchronizedTime() == null
            );
        }

        public final String formatChunk(Request request, Callable<String> callable, boolean verbose, Integer truncateLength) {
            // A RecordWriter limited by truncateLength collects the same fields as the other
            // builders.
            RecordWriter recordWriter = new RecordWriter(callable, truncateLength, (char) 0, (char) 0, 12, null);
            return (String) buildChunk(recordWriter, request, verbose, truncateLength).build();
        }

        public final String formatState(Request request, boolean verbose) {
            if (verbose) {
                return describe(request);
            }
            Net rawRequest = request.getEffectiveSpec();
            String l = rawRequest.getSecondText();
            String name = rawRequest.getName();
            // For example, when the second text and the name are both sync, only the name is
            // printed.
            if (Intrinsics.areEqual(l, name)) {
                l = null;
            }
            // The same rule as in describe; status is included only when this flag is true.
            boolean showErrorDetails = (request.getState().isDone() && request.getState() != State.SUCCEEDED) || request.getSynchronizedTime() == null;
            return ObjectDescriptionsKt.describeLabeled(
                    request,
                    "Request",
                    new Object[]{
                            request.getTimestamp(),
                            l,
                            request.getRetryCount(),
                            name,
                            request.getCreatedMillis(),
                            request.getProcessedTime(),
                            request.getRequestTime(),
                            request.getState(),
                            request.getSynchronizedTime(),
                            request.getOverrideTime(),
                            request.getAbortTime(),
                            request.getListener(),
                            showErrorDetails ? request.getStatus() : null,
                            request.getPendingIds(),
                            Request.activatedOf(request),
                            Request.subscribedOf(request),
                            request.getSubmitted()
                    },
                    showErrorDetails
            );
        }

        public final String formatChunkText(Request request, Callable<String> callable, boolean verbose) {
            // A CardRequest collects the fields without truncation.
            return (String) buildDefault(this, new CardRequest(callable, null, 2, null), request, verbose, null, 4, null).build();
        }
    }

}
