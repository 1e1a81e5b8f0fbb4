/*
 * Tracks one request from creation to release: its net, description, tag, limits, spec, a payload
 * that may be a Transaction2 or a Failure, and its stats objects. Getters derive the transaction
 * and failure range from that payload. schedule registers a listener and can post a delayed task
 * on the main scheduler. release cancels that task and unregisters the listener. detach marks the
 * request detached, keeps only a Failure payload and then releases it. Equality and hash use the
 * net, its version and the state.
 */
package app.request;

import app.bridge.BundleKt;
import app.bridge.Net;
import app.bridge.Version;
import app.client.Listener;
import app.client.State;
import app.util.Named;
import app.event.Tagged;
import app.event.Transaction2;
import app.util.ObjectDescriptionsKt;
import app.util.Toggleable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimedRequest<A extends Listener<?>> implements Toggleable {
    public final long createdAt;
    public final Net net;
    public final String name;
    public final String description;
    public final Named tag;
    public final Long timeout;
    public final Integer retryCount;
    public final Long limit;
    public final ParamSpec<? extends A> spec;
    /**
     * Set only by detach, never cleared; isEnabled reports it.
     */
    public boolean detached;
    public final ActionStats stats;
    public final CallbackStats queueStats;
    public Object payload;
    public final State state;
    public final CallbackStats execStats;
    public final CallbackStats respStats;
    public Runnable pendingTask;
    public Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> listener;

    /**
     * payload must be assigned before the description and tag fallbacks, because both read the
     * transaction from it. createdAt is stamped last.
     */
    public TimedRequest(Net net, String description, Named tag, Long timeout, Integer retryCount, State state, Long limit, ParamSpec<? extends A> spec, Object payload, ActionStats stats, CallbackStats queueStats, CallbackStats execStats, CallbackStats respStats) {
        Named effectiveTag;
        Named transactionTag;
        this.net = net;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.state = state;
        this.limit = limit;
        this.spec = spec;
        this.payload = payload;
        this.stats = stats;
        this.queueStats = queueStats;
        this.execStats = execStats;
        this.respStats = respStats;
        this.name = net.getName();
        if (description == null) {
            Transaction2 transaction = getTransaction();
            if (transaction != null) {
                description = transaction.getDescription();
            } else {
                description = null;
            }
        }
        this.description = description;
        // A missing tag falls back to the transaction's tag info, which may itself be null.
        if (tag == null) {
            Transaction2 transaction2 = getTransaction();
            if (transaction2 != null) {
                Tagged tagInfo = transaction2.getTagInfo();
                transactionTag = tagInfo != null ? tagInfo.getTag() : null;
            } else {
                transactionTag = null;
            }
            effectiveTag = transactionTag;
        } else {
            effectiveTag = tag;
        }
        this.tag = effectiveTag;
        this.createdAt = System.currentTimeMillis();
    }

    public final ParamSpec<? extends A> getSpec() {
        return this.spec;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEnabled() {
        return this.detached;
    }

    public final Version getVersion() {
        return this.net.version;
    }

    public final Named getTag() {
        return this.tag;
    }

    public final Net getNet() {
        return this.net;
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final State getState() {
        return this.state;
    }

    public final RangePair getFailureRange() {
        // Yields a code pair only when the payload is a Failure; any other payload gives null.
        Object current = this.payload;
        if (!(current instanceof Failure)) {
            current = null;
        }
        Failure failure = (Failure) current;
        if (failure != null) {
            return failure.codePair;
        }
        return null;
    }

    /**
     * Uses the payload when it is a transaction itself, otherwise asks a Failure payload for one.
     * Any other payload gives null.
     */
    public final Transaction2 getTransaction() {
        Object current = this.payload;
        if (!(current instanceof Transaction2)) {
            current = null;
        }
        Transaction2 transaction = (Transaction2) current;
        if (transaction != null) {
            return transaction;
        }
        Object failure = this.payload;
        if (!(failure instanceof Failure)) {
            return null;
        }
        return ((Failure) failure).get(Transaction2.class);
    }

    public final String getDescription() {
        return this.description;
    }

    public final Request2<A> toRequest(ExpiryCheck expiryCheck) {
        Object current = this.payload;
        if (!(current instanceof Failure)) {
            current = null;
        }
        // Only a Failure payload is carried over; a transaction payload is passed as null.
        return new Request2<>(this.net, this.description, this.tag, this.timeout, this.retryCount, this.createdAt, this.limit, this.state, (Failure) current, this.stats, this.queueStats, this.execStats, this.respStats, expiryCheck);
    }

    // When bit 2 of the mask is set, notify falls back to false.
    public static TimedRequest detachDefault(TimedRequest request, CallbackRegistry registry, boolean notify, int mask, Object marker) {
        return request.detach(registry, (mask & 2) != 0 ? false : notify);
    }

    public final TimedRequest<A> detach(CallbackRegistry registry, boolean notify) {
        // The flag is set before release, so a refresh task that has not yet been removed sees the
        // request as detached.
        this.detached = true;
        Object current = this.payload;
        Failure retained = null;
        if (!(current instanceof Failure)) {
            current = null;
        }
        Failure failure = (Failure) current;
        if (failure != null) {
            retained = failure;
        }
        // Drops any non-Failure payload, such as a transaction, keeping only the failure or null.
        this.payload = retained;
        release(registry, notify);
        return this;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final boolean hasElapsed(long amount, TimeUnit timeUnit) {
        // TimeUnit.convert truncates. Example: created 2500 ms ago in seconds gives 2, so
        // hasElapsed(3, SECONDS) is false.
        return timeUnit.convert(System.currentTimeMillis() - this.createdAt, TimeUnit.MILLISECONDS) >= amount;
    }

    public final void schedule(final Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> listener, final CallbackRegistry registry, Long delay) {
        // When it fires, releases the request and notifies only if a task was still pending and
        // the request is not detached.
        final class RefreshTask extends Lambda implements Function0 {
            public RefreshTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                refresh();
                return Unit.INSTANCE;
            }

            public final void refresh() {
                TimedRequest<A> request = TimedRequest.this;
                request.release(registry, request.pendingTask != null && !request.detached);
            }

        }
        // The listener is stored even when registration fails, so a later release still removes
        // it.
        this.listener = listener;
        // A task is created only when the registry accepts the listener; otherwise pendingTask
        // stays null and nothing fires.
        this.pendingTask = registry.addListener(listener) ? MainRequestScheduler.createTask$default(MainRequestScheduler.INSTANCE, delay, null, "rt:" + this.net, new RefreshTask(), 2, null) : null;
    }

    /**
     * Each field is cleared before it is acted on, so a second call finds nothing to cancel or
     * unregister.
     */
    public final void release(CallbackRegistry registry, boolean notify) {
        Runnable runnable = this.pendingTask;
        if (runnable != null) {
            this.pendingTask = null;
            MainRequestScheduler.INSTANCE.getScheduler().removeCallbacksAndMessages(runnable);
        }
        Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> currentListener = this.listener;
        if (currentListener != null) {
            this.listener = null;
            registry.removeListener(currentListener, notify);
        }
    }

    @Override
    public String toString() {
        State state = this.state;
        Long timeout = this.timeout;
        Net net = this.net;
        String description = this.description;
        // The description is hidden when it only repeats the net's state name.
        if (Intrinsics.areEqual(description, BundleKt.getStateName(this.net))) {
            description = null;
        }
        String shownDescription = description;
        // The listener slot shows true when a listener is set and null otherwise.
        Object[] values = {state, timeout, net, shownDescription, null, this.net.version, Long.valueOf(this.createdAt), this.listener != null ? true : null};
        boolean done = this.state.isDone();
        // The describe flag is true for a completed request that carries a failure range, or for
        // any done state other than SUCCEEDED.
        if ((this.state == State.COMPLETED && getFailureRange() != null) || (done && this.state != State.SUCCEEDED)) {
            return ObjectDescriptionsKt.describe(this, values, true);
        }
        return ObjectDescriptionsKt.describe(this, values, false);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.net, this.net.version, this.state);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TimedRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        TimedRequest timedRequest = (TimedRequest) obj;
        // Consistent with hashCode, which hashes the same three values.
        return Intrinsics.areEqual(this.net, timedRequest.net) && Intrinsics.areEqual(this.net.version, timedRequest.net.version) && this.state == timedRequest.state;
    }
}
