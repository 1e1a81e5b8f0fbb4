/*
 * Tracks one outgoing request that waits for a callback, possibly over several consecutive chunks
 * of the same net, and turns each callback into a stored result, a failure or a reset. The owner
 * supplies the starting target and the session timestamp. markSent records the envelope and
 * restarts the deadline clock, advanceTo steps from one chunk to the next, and respond classifies
 * the payload, records a stat, hands everything to the resolver and may dispose. The closed flag
 * and responseTime are shared state read and written under the instance lock in respond and
 * isEnabled. The sign of responseTime also tells dispose whether, and when, a response arrived.
 */
package app.request;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.Unit;

import android.annotation.SuppressLint;

import app.bridge.Envelope;
import app.bridge.Net;

import app.client.ChunkList;
import app.client.ConnectionMode;
import app.client.ContinuationPolicy;
import app.client.ErrorInfo;
import app.client.FinishHandler;
import app.client.Listener;
import app.client.State;
import app.client.Transaction2;

import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.util.ObjectDescriptionsKt;
import app.util.ServerTimestamp;

import java.util.List;

public class PendingRequest<T> extends ChunkRequest<Net> implements Listener.Filter, ContinuationPolicy {
    /**
     * Copied from the owner's timestamp at construction and returned by getTimestamp.
     */
    public final Long sessionId;
    public final Class<? extends T> type;
    public Request owner;

    public Net current;
    public RequestDispatcher<?> holder;
    public final long timeout;
    public final long createdAt;
    public Long startedAt;
    /**
     * Zero means no response yet. A positive value is the start time of the exchange that got a
     * response. markSent negates it, so a negative value means a response came in and the request
     * was then sent again. Example: a response to a send started at 1000 stores 1000; a resend
     * stores -1000; dispose then reports "last response at" 1000.
     */
    public long responseTime;
    public boolean closed;
    public final boolean retainResult;
    public final int priority;
    /**
     * Receives this, the target, the last message, the typed value, the next net, the failure and
     * a finished flag. It returns an int: exactly 1 makes respond return true, and bit 2 forces a
     * reset.
     */
    public final Function7<PendingRequest<T>, Transaction2, Envelope, T, Net, Object, Boolean, Integer> resolver;
    public Envelope lastMessage;
    public T result;

    public PendingRequest(
            Class<? extends T> type,
            int priority,
            boolean retainResult,
            long timeout,
            Request owner,
            Function6<? super PendingRequest<T>, ? super Transaction2, ? super Envelope, ? super T, Object, ? super Boolean, Integer> resolver
    ) {
        // Mask 32 makes the cursor null, and the adapter fits the six-argument responder to the
        // seven-argument resolver slot.
        this(type, priority, retainResult, timeout, owner, null, new ResponderAdapter(resolver), 32, null);
    }

    /**
     * In these default helpers a non-null marker always throws. Here mask bit 4 replaces append
     * with false.
     */
    public static void stat$default(PendingRequest pendingRequest, Transaction2 target, Throwable error, boolean append, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stat");
        }
        pendingRequest.reportFailure(target, error, (mask & 4) != 0 ? false : append);
    }

    public static boolean expired$default(PendingRequest pendingRequest, long now, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: expired");
        }
        // Bit 1 substitutes the current clock, so expired$default(this, 0L, 1, null) checks
        // against now.
        return pendingRequest.expired((mask & 1) != 0 ? System.currentTimeMillis() : now);
    }

    public static boolean fail$default(PendingRequest pendingRequest, Transaction2 target, int error, Integer subcode, Object cause, ConnectionMode connectionMode, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fail");
        }
        // Bit 4 drops the subcode, so fail falls back to 175. Bit 0x10 selects REMOTE.
        return pendingRequest.fail(target, error, (mask & 4) != 0 ? null : subcode, cause, (mask & 0x10) != 0 ? ConnectionMode.REMOTE : connectionMode);
    }

    public static boolean respond$default(PendingRequest pendingRequest, Transaction2 target, Object payload, Failure failure, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: respond");
        }
        // Bit 2 drops the payload, so respond sees null and only the failure matters.
        return pendingRequest.respond(target, (mask & 2) != 0 ? null : payload, failure);
    }

    /**
     * The deadline is measured from the latest send, or from creation if nothing was sent yet.
     * Example: createdAt 1000 and timeout 500 give 1500; after markSent at 1200 it becomes 1700.
     */
    public final long getDeadline() {
        Long ts = startedAt;
        return (ts != null ? ts.longValue() : createdAt) + timeout;
    }

    public final boolean isRetainResult() {
        return retainResult;
    }

    public final int getPriority() {
        return priority;
    }

    @Override
    public final app.bridge.ReadOnlyList.Node getKey() {
        return current.node;
    }

    @Override
    public final Net getRequestTarget() {
        return current;
    }

    /**
     * The envelope's context must equal the current target. Otherwise an IllegalArgumentException
     * carrying the handler scope frame is thrown and nothing is recorded.
     */
    public final PendingRequest<T> markSent(final Envelope msg) throws Throwable {
        final Net to = msg.getContext();
        final Net from = current;

        if (!Intrinsics.areEqual(to, from)) {
            String text = to + " != " + from;
            Client trace = HandlerDispatcher.INSTANCE.getScope();
            throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(text.toString(), null), trace);
        } else {
            // The first send, or a send while a chunk is in progress, restarts the clock
            if (startedAt == null || from.getNode() != null) {
                startedAt = Long.valueOf(System.currentTimeMillis());
                // Negating turns a recorded response (positive) into the "responded earlier"
                // marker. Without this step the next respond would see a positive value and reject
                // the new answer as a duplicate.
                responseTime = -responseTime;
            }
            this.lastMessage = msg;
            return this;
        }
    }

    @Override
    public boolean matches(final Transaction2 callbackTarget, final Object result) {
        return respond(callbackTarget, result, null);
    }

    /**
     * Accepts only a net with the same id whose node index is exactly one above the current node's
     * index, with a missing current node counted as index 0. Example: from index 2, index 3 is
     * accepted, while index 4 or a null node throws.
     */
    public final Net advanceTo(Net net) throws Throwable {
        Net from = current;
        // Only the next chunk of the same net may follow the current one
        if (Intrinsics.areEqual(net.getId(), from.getId())) {
            app.bridge.ReadOnlyList.Node next = net.getNode();
            if (next != null) {
                int index = next.getIndex();
                app.bridge.ReadOnlyList.Node previous = from.getNode();
                int previousIndex = previous != null ? previous.getIndex() : 0;
                if (index == previousIndex + 1) {
                    this.current = net;
                    return net;
                }
            }
        }
        String text = net + " !> " + from;
        Client trace = HandlerDispatcher.INSTANCE.getScope();
        throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(text.toString(), null), trace);
    }

    public final void reportFailure(Transaction2 target, Throwable error, boolean append) {
        // Targets other than a Request record nothing.
        final Request request = (target instanceof Request) ? (Request) target : null;

        if (request == null) return;
        // The flag is null for a stopped request and otherwise mirrors whether the route's session
        // is active.
        final Boolean reverse = request.isStopped() ? null : Boolean.valueOf(request.getRoute().getScope().getSession().isActive());

        request.respQueue.record(new CallbackRecord(priority, startedAt != null ? startedAt.longValue() : createdAt, "resp", reverse, false, append, error));
    }

    public void onResultReady(RequestDispatcher<?> holder, T result) {}

    /** @noinspection MissingSuperCall*/
    @SuppressLint("MissingSuperCall")
    @Override
    public void onReset() {
        // dispose calls super.onReset itself, so calling super here as well would reset twice.
        dispose(false);
    }

    @Override
    public final Long getTimestamp() {
        return sessionId;
    }

    @Override
    public final boolean matchWith(Transaction2 transaction, int match, String scheme, FinishHandler finish) {
        return transaction.tryHandle(match, scheme, finish);
    }

    @Override
    public final boolean isAcceptable(Transaction2 transaction) {
        return transaction.getState() == State.PROCESSING;
    }

    @Override
    public final boolean isEnabled() {
        synchronized (this) {
            // True once the request is closed or past its deadline, read under the same lock
            // respond uses.
            return closed || expired$default(this, 0L, 1, null);
        }
    }

    public final boolean expired(long now) {
        return now > getDeadline();
    }

    @Override
    public final boolean shouldContinue(ChunkList.ChunkCursor cursor) {
        final Request owner = this.owner;
        // runChunk yields either the next net or a failure.
        final Pair<Net, Failure> pair = runChunk(owner, cursor);
        final Net result = pair.getFirst();
        final Failure failure = pair.getSecond();

        // Without an owner a chunk failure has nowhere to go, so it is reported, raised, and
        // KotlinNothingValueException is thrown.
        if (failure != null) {
            boolean b;

            if (owner != null) {
                b = respondWith(owner, failure);
            } else {
                AppSwitchErrorsKt.markRetryable(failure, Boolean.TRUE);
                ErrorInfo.raiseFailureException$default(failure, null, 1, null);
                throw new KotlinNothingValueException();
            }
            return b;
        } else {
            // A Net result goes to respond, which treats it as the next target rather than as a
            // callback value.
            return owner != null ? respond(owner, result, null) : false;
        }
    }

    @Override
    public Net compute(Net input, ReadOnlyList.ListPosition position) throws Throwable {
        return null;
    }

    public final void cancelIfPending(Request source, Throwable error) {
        // Records a stat only while the request is still open and within its deadline; append
        // defaults to false.
        if (!isEnabled()) {
            stat$default(this, source, error, false, 4, null);
        }
    }

    public final boolean fail(
            final Transaction2 target,
            final int error,
            final Integer subcode,
            Object cause,
            final ConnectionMode connectionMode
    ) {
        int code;
        // The cause must be non-null because its text is taken below; a Throwable cause is
        // attached as well. The return value is respond's.
        if (subcode != null) {
            code = subcode.intValue();
        } else {
            code = 175;
        }

        String text = cause.toString();
        Throwable throwable = cause instanceof Throwable ? (Throwable) cause : null;
        return respond$default(this, target, null, new Failure(null, null, null, null, error, Integer.valueOf(code), 80, connectionMode, null, text, throwable, null, 2319, null
        ), 2, null);
    }

    public final boolean respondWith(final Transaction2 target, Object result) {
        Failure failure = Failure.Companion.fromObject(Failure.Companion, result, null, null, 6, null);
        // Raises a low retry count by 80. Example: 5 becomes 85, while 80 or more stays as is.
        if (failure.getRetryCount() < 80) {
            failure.setRetryCount(failure.getRetryCount() + 80);
        }

        Unit unit = Unit.INSTANCE;
        return respond$default(this, target, null, failure, 2, null);
    }

    /**
     * Returns true only when the resolver returns exactly 1.
     */
    public final boolean respond(final Transaction2 target,
                                 Object payload,
                                 Failure failure)
    {
        final Request request = (target instanceof Request) ? (Request) target : null;

        // A Net payload moves the request on; anything else is the callback value
        Pair outcome;
        // A Net payload has no callback value, so typedAwait is null for it.
        if (payload instanceof Net) {
            outcome = new Pair<>(null, payload);
        } else {
            outcome = new Pair<>(payload, null);
        }
        final Object typedAwait = outcome.getFirst();
        final Net next = (Net) outcome.getSecond();

        final List conditions;
        final boolean requestReset;

        // The snapshot below is taken under the lock so that the checks that follow see one
        // consistent state, even if another thread responds at the same time.
        synchronized (this) {
            final boolean wasClosed = this.closed;
            // True when a response was already recorded since the last send.
            requestReset = this.responseTime > 0L;
            this.responseTime = this.startedAt != null ? this.startedAt.longValue() : this.createdAt;

            // Only a Net payload without a failure, on a first response, keeps the request open
            // for the next chunk.
            if (next == null || requestReset || failure != null) {
                this.closed = true;
            }

            // Fixed order: expired, closed before the call, closed now, target stopped, target
            // differs from the owner. The values are read back by index just below.
            conditions = CollectionsKt.listOf(new Boolean[]{
                    expired$default(this, 0L, 1, null),
                    wasClosed,
                    this.closed,
                    request != null && request.isStopped(),
                    this.owner != request
            });
        }

        final boolean expired = (Boolean) conditions.get(0);
        final boolean closed = (Boolean) conditions.get(1);
        final boolean closedNow = (Boolean) conditions.get(2);
        final boolean alreadyApplied = (Boolean) conditions.get(3);
        final boolean attached = (Boolean) conditions.get(4);

        // For a Net payload the stored result is null. deliverResult later hands a non-null value
        // on.
        if (retainResult && !requestReset) {
            this.result = (T) typedAwait;
        }

        Failure cause;
        // The first matching check wins: duplicate response, expiry while open, closed earlier,
        // stopped target, foreign target. Only an otherwise valid value is checked against type.
        // Example: with type String, an Integer payload yields code 108.
        if (failure == null) {
            if (requestReset) {
                String msgStr = "already responded: " + this + " - " + typedAwait;
                cause = new Failure(null, null, null, null, 310, Integer.valueOf(126), 180, null, null, msgStr, null, null, 3471, null);
            } else if (expired && !closed) {
                String msgStr = "expired: " + this + " - " + typedAwait;
                cause = new Failure(null, null, null, null, 310, Integer.valueOf(123), 80, null, null, msgStr, null, null, 3471, null);
            } else if (closed) {
                String msgStr = "disposed: " + this + " - " + typedAwait;
                cause = new Failure(null, null, null, null, 310, Integer.valueOf(122), 180, null, null, msgStr, null, null, 3471, null);
            } else if (alreadyApplied) {
                String msgStr = "disposed: " + request + " - " + typedAwait;
                cause = new Failure(null, null, null, null, 310, Integer.valueOf(124), 180, null, null, msgStr, null, null, 3471, null);
            } else if (attached) {
                String msgStr = request + " != " + this.owner;
                cause = new Failure(null, null, null, null, 310, Integer.valueOf(120), 180, null, null, msgStr, null, null, 3471, null);
            } else if (typedAwait == null && next == null) {
                cause = null;
            } else {
                if (typedAwait != null && !type.isInstance(typedAwait)) {
                    String msgStr = "illegal callback type: " + typedAwait;
                    cause = new Failure(null, null, null, null, 310, Integer.valueOf(108), 170, null, null, msgStr, null, null, 3471, null);
                } else {
                    cause = null;
                }
            }
        } else {
            cause = failure;
        }

        // Applies the request's priority to the failure.
        final Failure resolved = AppSwitchErrorsKt.withCode$default(cause, priority, false, 2, null);

        // Without a failure, a duplicate response still counts toward the finished flag.
        final boolean base = (resolved != null)
                ? AppSwitchErrorsKt.markRetryable(resolved, requestReset ? Boolean.TRUE : null)
                : requestReset;

        // A response to a request that was already closed records no stat.
        if (!closed) {
            stat$default(
                    this,
                    request,
                    (resolved != null) ? resolved.asFailure(request) : null,
                    false, 4,
                    null
            );
        }

        final Envelope message = this.lastMessage;
        // The finished flag is true if the request was closed before the call, is expired, has
        // never sent a message, or base holds.
        int seq = resolver.invoke(
                this,
                target,
                message,
                (T) typedAwait,
                next,
                resolved,
                closed || expired || message == null || base
        ).intValue();

        // Example: seq 3 has bit 2 set, so the request resets and respond returns false. seq 1,
        // with an open request, a sent message and no failure, stays open and returns true.
        if (closedNow || expired || resolved != null ||
                (seq != 0 && (seq & 2) == 2) ||
                message == null
        ) {
            onReset();
        }

        return seq == 1;
    }

    public final void dispose(final boolean delivery) {
        // Performs the base reset here because onReset is routed to this method.
        super.onReset();
        this.closed = true;
        this.lastMessage = null;
        final Request owner = this.owner;
        if (owner != null) {
            owner.setParent(this);
        }

        // Clearing the owner means a second dispose skips the report below.
        this.owner = null;
        final long timeStamp = this.responseTime;
        // Example: a responseTime of 0 gives "never responded", and -1000 gives "last response at"
        // with 1000 formatted.
        if (timeStamp <= 0L && owner != null) {
            String msg;
            if (timeStamp == 0L) {
                msg = "never responded";
            } else {
                msg = "last response at " + ServerTimestamp.formatter.formatMillis(-timeStamp);
            }

            final app.bridge.ReadOnlyList.Node k = this.getKey();
            if (k != null) {
                final Long lastTime = this.getLastTime();
                String lastStat;
                if (lastTime == null) {
                    lastStat = "not attempted";
                } else {
                    final String timeStr;
                    final StringBuilder builder;
                    final String prefix;
                    // A negative time marks a failed attempt
                    if (lastTime.longValue() >= 0L) {
                        timeStr = ServerTimestamp.formatter.formatMillis(lastTime.longValue());
                        builder = new StringBuilder();
                        prefix = "started at ";
                    } else {
                        timeStr = ServerTimestamp.formatter.formatMillis(-lastTime.longValue());
                        builder = new StringBuilder();
                        prefix = "failed at ";
                    }

                    lastStat = builder.append(prefix).append(timeStr).toString();
                }

                msg = msg + ", process chunks " + lastStat + ": " + k;
            }

            // Appended, so the failure is added to the owner's response queue entry rather than
            // replacing it.
            reportFailure(owner, new IllegalStateException(msg), true);

            owner.getLogger().atLevel(5, "Callback done without awaited response, %s -> %s", msg, this);
        }

        if (delivery) {
            this.deliverResult();
        }
    }

    public final void deliverResult() {
        if (this.retainResult) {
            final RequestDispatcher<?> holder = this.holder;
            final T result = this.result;
            // Both fields are cleared before the callback, so a second call delivers nothing. Both
            // must be non-null for onResultReady to run.
            this.holder = null;
            this.result = null;
            if (holder != null && result != null) {
                this.onResultReady(holder, result);
            }
        }
    }

    /* synthetic */ public PendingRequest(
            Class type,
            int priority,
            boolean retainResult,
            long timeout,
            Request owner,
            Function6 resolver,
            int mask,
            DefaultConstructorMarker marker
    ) {

        // Bit 4 forces retain to false before the six-argument resolver constructor runs.
        this(type,
                priority,
                (mask & 4) != 0 ?
                        false :
                        retainResult,
                timeout,
                owner,
                resolver);
    }

    /** @noinspection unchecked*/
    public PendingRequest(final Class<? extends T> type,
                          int priority,
                          boolean retain,
                          long timeout,
                          Request owner,
                          ChunkList.ChunkCursor cursor,
                          Function7<? super PendingRequest<T>, ? super Transaction2, ? super Envelope, ? super T, ? super Net, Object, ? super Boolean, Integer> resolver
    ) {
        // The owner must be non-null because its timestamp and target are read. holder is set to
        // the owner's route only when results are retained.
        super(251);
        this.type = type;
        this.priority = priority;
        this.retainResult = retain;
        this.timeout = timeout;
        this.resolver = (Function7<PendingRequest<T>, Transaction2, Envelope, T, Net, Object, Boolean, Integer>) (Function7) resolver;
        this.owner = owner;
        this.holder = retain ? owner.getRoute() : null;
        this.createdAt = System.currentTimeMillis();
        this.sessionId = owner.getTimestamp();
        ReadOnlyList.ListPosition position = null;
        if (cursor instanceof ReadOnlyList.ListPosition) {
            position = (ReadOnlyList.ListPosition) cursor;
        }

        // Start at the cursor's position when it resolves, else at the owner's target
        Net to;
        // If the cursor is not a list position, or withNode yields null for it, the request starts
        // at the owner's plain target.
        if (position == null || (to = owner.getRequestTarget().withNode(position)) == null) {
            to = owner.getRequestTarget();
        }
        this.current = to;
    }

    /* synthetic */ public PendingRequest(
            Class type,
            int priority,
            boolean retainResult,
            long timeout,
            Request owner,
            ChunkList.ChunkCursor cursor,
            Function7 resolver,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 4 forces retain to false, and bit 32 drops the cursor.
        this(type,
                priority,
                (mask & 4) != 0 ? false : retainResult,
                timeout,
                owner,
                (mask & 32) != 0 ? null : cursor,
                resolver);
    }

    @Override
    public final String toString() {
        // Shows the session, target, priority, timeout, computed deadline and signed responseTime.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{this.sessionId, this.current, this.priority, this.timeout, this.getDeadline(), this.responseTime}, false, 2, (Object) null);
    }
}
