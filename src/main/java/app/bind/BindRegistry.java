/*
 * Keeps per-thread and shared state for requests whose extras name a sending process and a reply
 * Messenger. restore reads marker extras from a Bundle, builds a BindRecord holding elapsed time,
 * sender identity and any carried exception, and parks it in the current thread's ThreadLocal.
 * onBindResult, called later on the same thread, consumes that record. When the action carries a
 * timeout, it stores a PendingAction under the inverted key and posts a BindTask on the
 * main-looper handler, which drops the entry when the delay ends unless a different cache key has
 * replaced it. PendingQueue groups items waiting on one action, and its items, job and the shared
 * pending map are guarded by the single lock object.
 */
package app.bind;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import app.log.LogFailure;
import app.log.Logger;
import app.util.HandlerKt;
import app.util.ProcessIdentity;
import app.util.ProcessInfosKt;
import app.util.ProcessScope;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.client.meta.receiver.MessageReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks the request restored on the current thread and the requests waiting for a reply.
 *
 * <p>{@link #restore} rebuilds the record of an incoming request from its extras;
 * {@link #onBindResult} registers the inverted request as pending and schedules its timeout.</p>
 */
public final class BindRegistry {
    public static final BindRegistry INSTANCE = new BindRegistry();
    /**
     * Holds the record restore built for the request handled on this thread until onBindResult
     * takes and clears it; toString shows only its action, e.g. "r:null" when nothing is restored.
     */
    public static final ThreadLocal<BindRecord> current = new ThreadLocal<BindRecord>() {
        @Override
        public String toString() {
            BindRecord c = get();
            return "r:" + (c == null ? null : c.getAction());
        }
    };
    /**
     * Per-thread stack that onBindResult pops when its scope check fails; initialValue makes get
     * never return null, so after remove the next get starts a fresh empty list.
     */
    public static final ThreadLocal<LinkedList<Pair<?, ?>>> pendingStack = new ThreadLocal<LinkedList<Pair<?, ?>>>() {
        @Override
        public LinkedList<Pair<?, ?>> initialValue() {
            return new LinkedList<Pair<?, ?>>();
        }

        @Override
        public String toString() {
            return "s:" + get();
        }
    };

    /**
     * drain removes a queue from this map by value, so the first mapping equal to that queue is
     * dropped whatever its key.
     */
    public static final LinkedHashMap<Object, PendingQueue<?>> pending = new LinkedHashMap<>();
    /**
     * Single monitor for PendingQueue items, job and the pending map; Java monitors are reentrant,
     * so findWaiter may recurse into nested queues while already holding it.
     */
    public static final Object lock = new Object();
    public static final ConcurrentHashMap<RequestKey, PendingAction> actions = new ConcurrentHashMap<>(); // {request key: PendingAction}
    public static final AtomicInteger counter = new AtomicInteger();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Record of an incoming request rebuilt by restore; startTime receives the elapsed
     * milliseconds since the sender's stamp, not a clock time.
     */
    public static final class BindRecord {
        public final RequestKey action;
        public final long startTime;
        public final ProcessIdentity info;
        public final RequestException pendingAction;
        public final Messenger replyTo;

        public BindRecord(RequestKey action, long startTime, ProcessIdentity info, RequestException pendingAction, Messenger replyTo) {
            this.action = action;
            this.startTime = startTime;
            this.info = info;
            this.pendingAction = pendingAction;
            this.replyTo = replyTo;
        }

        public final RequestKey getAction() {
            return action;
        }

        public final Messenger getReplyTo() {
            return replyTo;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BindRecord)) return false;

            BindRecord otherRestored = (BindRecord) other;

            if (!Intrinsics.areEqual(this.action, otherRestored.action)) return false;
            if (this.startTime != otherRestored.startTime) return false;
            if (!Intrinsics.areEqual(this.info, otherRestored.info)) return false;
            if (!Intrinsics.areEqual(this.pendingAction, otherRestored.pendingAction)) return false;

            return Intrinsics.areEqual(this.replyTo, otherRestored.replyTo);
        }

        @Override
        public int hashCode() {
            // action and info are dereferenced directly, so a record must be built with both
            // non-null; only pendingAction and replyTo may be null.
            int result = action.hashCode();
            result = 31 * result + Long.hashCode(startTime);
            result = 31 * result + info.hashCode();
            result = 31 * result + (pendingAction == null ? 0 : pendingAction.hashCode());
            result = 31 * result + (replyTo == null ? 0 : replyTo.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prefers the carried exception over the action, so a failed request prints as
            // identity followed by its exception.
            Object text = pendingAction;
            if (text == null) {
                text = action;
            }
            return info + ": " + text;
        }
    }

    /**
     * Value stored in actions; its value equality matters because the timeout's conditional remove
     * compares the stored entry with the one it read.
     */
    public static final class PendingAction {
        public final RequestKey action;
        public final Messenger replyTo;

        public PendingAction(RequestKey action, Messenger replyTo) {
            this.action = action;
            this.replyTo = replyTo;
        }

        public final RequestKey getAction() {
            return action;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PendingAction)) return false;

            PendingAction otherPendingAction = (PendingAction) other;
            if (!Intrinsics.areEqual(this.action, otherPendingAction.action)) return false;

            return Intrinsics.areEqual(this.replyTo, otherPendingAction.replyTo);
        }

        @Override
        public int hashCode() {
            int result = action.hashCode();
            result = 31 * result + (replyTo == null ? 0 : replyTo.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Pending(action=" + action + ", replyTo=" + replyTo + ")";
        }
    }

    public static final class BindTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        private final RequestKey original;
        private final long delayMs;
        private final ProcessIdentity identity;
        private final Logger logger;
        private final String cacheKey;
        private final RequestKey requestKey;

        public BindTask(RequestKey requestKey, String cacheKey, Logger logger, ProcessIdentity identity, long delayMs, RequestKey original) {
            super(0);
            this.requestKey = requestKey;
            this.cacheKey = cacheKey;
            this.logger = logger;
            this.identity = identity;
            this.delayMs = delayMs;
            this.original = original;
        }

        @Override
        public Object invoke() {
            start();
            return Unit.INSTANCE;
        }

        public final void start() {
            // Hands a BindTaskStep to HandlerKt.withRenamedThread together with a key built from
            // requestKey and the label "to".
            HandlerKt.withRenamedThread$default(RequestKey.buildKey$default(requestKey, false, false, 1, null), "to", false, new BindTaskStep(requestKey, cacheKey, logger, identity, delayMs, original), 4, null);
        }

        public static final class BindTaskStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            private final RequestKey original;
            private final long delayMs;
            private final ProcessIdentity identity;
            private final Logger logger;
            private final String cacheKey;
            private final RequestKey requestKey;

            public BindTaskStep(RequestKey requestKey, String cacheKey, Logger logger, ProcessIdentity identity, long delayMs, RequestKey original) {
                super(0);
                this.requestKey = requestKey;
                this.cacheKey = cacheKey;
                this.logger = logger;
                this.identity = identity;
                this.delayMs = delayMs;
                this.original = original;
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            // Drops the pending action on timeout, unless it was replaced by another request meanwhile.
            public final void execute() {
                // Matching is by cache key: if onBindResult replaced the entry with an action
                // whose cache key differs, this timeout leaves it alone. remove(key, value) then
                // deletes only if the map still holds a value equal to the one just read, so a put
                // racing between get and remove survives.
                PendingAction pendingAction = (PendingAction) actions().get(requestKey);
                RequestKey pendingRequest = pendingAction != null ? pendingAction.getAction() : null;
                if (Intrinsics.areEqual(pendingRequest == null ? null : pendingRequest.getCacheKey(), cacheKey)) {
                    actions().remove(requestKey, pendingAction);
                    ProcessScope scope = identity.getScope();

                    // Logs only after the entry was dropped, passing identity, the opposite scope,
                    // the delay, the cache key and the original action; the tag is the scope's
                    // text, falling back to the logger's tag when scope or its text is null.
                    if (logger != null && logger.isEnabled(6)) {
                        String tag;
                        LogFailure failure = logger.messageFailure("%s__860792cf6e0dc6946fdb82fcb25f9683__%s__bbaf54d2c2b2e9831a1c90e223d81551__%d__f5ae5c9c9f464afdd9420d5da50090b0__%s__4e54d2dcb3e8ea3278ed1c4377bc6397__%s",
                                identity, identity.getScope().opposite(), delayMs, cacheKey, original);
                        if (failure instanceof LogFailure) {
                            if (scope == null || (tag = scope.toString()) == null) {
                                tag = logger.getTag();
                            }
                            logger.withTagFailure(tag, 6, failure);
                        } else if (failure != null) {
                            if (scope == null || (tag = scope.toString()) == null) {
                                tag = logger.getTag();
                            }
                            logger.withTagLevel(tag, 6, failure);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects items waiting on one action plus the receiver job delivering it; handle passes a
     * failure to every drained item that is itself an ErrorHandler.
     */
    public abstract static class PendingQueue<C> implements ErrorHandler {
        public LinkedList<C> items;
        public RequestKey action;
        public MessageReceiver job;

        @Override
        public void handle(Object session, RequestException exception) {
            MessageReceiver conn = job;

            final class DrainTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                public DrainTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    drainItems();
                    return Unit.INSTANCE;
                }

                public final void drainItems() {
                    // The receiver is unregistered only when the exception's cancelled flag is
                    // TRUE; null or FALSE keeps it registered. Handlers run on the returned copy
                    // after the lock is released, so a callback may enqueue items that this pass
                    // does not drain.
                    List<C> two = drain(Intrinsics.areEqual(exception.getCancelled(), Boolean.TRUE));

                    for (C obj : two) {
                        if (obj instanceof ErrorHandler) {
                            ErrorHandler handler = (ErrorHandler) obj;
                            handler.handle(session, exception);
                        }
                    }
                }
            }

            // Runs the drain on the receiver's handler; with no job the handler argument is null
            // and HandlerKt.postOrRun chooses where it runs.
            HandlerKt.postOrRun$default(conn != null ? conn.getHandler() : null, false, null, null, new DrainTask(), 3, null);
        }

        public final int size() {
            return items.size();
        }

        /**
         * Copies and clears items, detaches this queue from pending and clears job in one locked
         * step; a second call returns an empty list.
         */
        public final List<C> drain(boolean unregister) {
            synchronized (lock()) {
                ArrayList<C> handlers = new ArrayList<>(items);
                items.clear();
                pending.values().remove(this);

                if (unregister) {
                    MessageReceiver conn = job;
                    if (conn != null) {
                        conn.unregister();
                    }
                }

                job = null;
                return handlers;
            }
        }

        /**
         * Returns this queue, not the matching entry, when any item resolves to a session through
         * asSession; an empty queue returns null.
         */
        public final ErrorHandler findWaiter() {
            synchronized (lock()) {
                Iterator<C> iterator = items.iterator();
                C first = null;

                while (iterator.hasNext()) {
                    C entry = iterator.next();
                    if (INSTANCE.asSession(entry) != null) {
                        first = entry;
                        break;
                    }
                }

                return first != null ? this : null;
            }
        }

        @Override
        public String toString() {
            // One item prints just the action's tag; otherwise tag=count, e.g. three items with
            // tag t print "t=3" and an empty queue prints "t=0".
            return size() == 1 ? action.getTag() : action.getTag() + "=" + size();
        }
    }

    /**
     * The PendingQueue test must come first because a queue is itself an ErrorHandler; a queue
     * counts only if findWaiter finds a waiter inside it, and any other object yields null.
     */
    public final ErrorHandler asSession(Object entry) {
        if (entry instanceof PendingQueue) {
            return ((PendingQueue<?>) entry).findWaiter();
        } else if (entry instanceof ErrorHandler) {
            return (ErrorHandler) entry;
        } else {
            return null;
        }
    }

    public final void onBindResult(ProcessIdentity info, RequestKey action, Logger logger) {
        // Takes the timeout path only when the identity's scope equals the action's type; a null
        // action is compared as null.
        if (info.getScope() == (action != null ? action.getType() : null)) {
            // The thread's record is consumed whether or not a timeout follows, so a later call on
            // this thread without a new restore sees none and the pending action then gets a null
            // replyTo.
            BindRecord restored = current.get();
            current.remove();
            Pair<Boolean, Long> timeoutInfo = action.getTimeoutState();
            boolean hasTimeout = timeoutInfo.component1();
            long timeoutMs = timeoutInfo.component2();
            if (hasTimeout) {
                // Keyed by the inverted request, matching the key the timeout step looks up; its
                // cache key also labels the log entry and the posted task.
                RequestKey inverted = action.getInverted();
                PendingAction pending = new PendingAction(inverted, restored != null ? restored.getReplyTo() : null);
                String cacheKey = inverted.getCacheKey();

                ProcessScope scope = info.getScope();
                if (logger != null && logger.isEnabled(2)) {
                    String tag;
                    LogFailure failure = logger.messageFailure("__d8e2890bc5aa774ff31c056fbb5b8009fe1e1482342e374adc1416f443cba92f__%s__366ccc6c8854ebf35a32f1d8e2bdc285__%s", cacheKey, action.getCacheKey());
                    if (failure instanceof LogFailure) {
                        if (scope == null || (tag = scope.toString()) == null) {
                            tag = logger.getTag();
                        }
                        logger.withTagFailure(tag, 2, failure);
                    } else if (failure != null) {
                        if (scope == null || (tag = scope.toString()) == null) {
                            tag = logger.getTag();
                        }
                        logger.withTagLevel(tag, 2, failure);
                    }
                }

                // put replaces any earlier entry for the inverted key, and the replaced action's
                // cache key is reported at level 5.
                PendingAction previous = actions.put(inverted, pending);
                scope = info.getScope();
                // Another action was already pending for the same request.
                if (logger != null && previous != null && logger.isEnabled(5)) {
                    String tag;
                    RequestKey previousAction = previous.getAction();
                    String existingCacheKey = previousAction != null ? previousAction.getCacheKey() : null;
                    LogFailure failure = logger.messageFailure("__3b6a7d816963fe58eff749d4e91125801e22c7674f9fbe0a7a82bd52384d42b4__%s__366ccc6c8854ebf35a32f1d8e2bdc285__%s", existingCacheKey, action.getCacheKey());
                    if (failure instanceof LogFailure) {
                        if (scope == null || (tag = scope.toString()) == null) {
                            tag = logger.getTag();
                        }
                        logger.withTagFailure(tag, 5, failure);
                    } else if (failure != null) {
                        if (scope == null || (tag = scope.toString()) == null) {
                            tag = logger.getTag();
                        }
                        logger.withTagLevel(tag, 5, failure);
                    }
                }

                // Schedules BindTask after timeoutMs on the main-looper handler with "to:" plus
                // the cache key and the cache key itself; the delay and original action travel
                // along for the timeout log.
                HandlerKt.postDelayedAction$default(handler, timeoutMs, null, "to:" + cacheKey, cacheKey, new BindTask(inverted, cacheKey, logger, info, timeoutMs, action), 2, null);
            }
        } else {
            // Scope mismatch: pops one entry and, once the list is empty, removes the ThreadLocal
            // so an idle thread keeps no list.
            LinkedList<Pair<?, ?>> list = pendingStack.get();
            if (list != null && !list.isEmpty()) {
                list.pop();
            }
            if (list == null || list.isEmpty()) {
                pendingStack.remove();
            }
        }
    }

    public final BindRecord restore(Context context, RequestKey action, boolean hasException, Bundle extras, Messenger replyTo) {
        BindRecord obj;
        // Only extras written for the inverted request's type are restored.
        int kind = extras.getInt("_" + Markers.getKindKey(), Integer.MIN_VALUE);
        // Integer.MIN_VALUE as the default never equals an ordinal, which is zero or more, so
        // extras lacking the kind marker give null and leave current untouched.
        if (kind != action.getInverted().getType().ordinal()) {
            obj = null;
        } else {
            // Missing priority or timeout extras pass Integer.MIN_VALUE and -1 to withPriority and
            // withTimeout.
            RequestKey adjustedAction = action.withPriority(extras.getInt("_" + MarkersKt.getPriorityKey(), Integer.MIN_VALUE)).withTimeout(extras.getLong("_" + Markers.getTimeoutKey(), -1L));
            // getLong defaults to 0, so a missing time marker makes the elapsed value equal the
            // current epoch milliseconds.
            long startTime = extras.getLong("_" + Markers.getTimeKey());
            int pid = extras.getInt("_" + Markers.getPidKey());
            String processName = extras.getString("_" + Markers.getProcessNameKey());
            // Identity is resolved for the inverted request's type, using the pid and process name
            // read from the extras.
            ProcessIdentity info = ProcessInfosKt.forProcess(context, action.getKey(), action.getInverted().getType(), pid, processName);
            long currentTime = System.currentTimeMillis();

            RequestException restoredException;
            // When a failure is flagged and the action's status pid equals the sender's pid, a new
            // exception labelled "!" plus the identity is built for the adjusted action; otherwise
            // the parcelled exception from the extras is used, possibly null.
            if (hasException && action.getStatus().getPid() == info.getPid()) {
                restoredException = new RequestException("!" + info, adjustedAction, null, false, null, null, null, 124, null);
            } else {
                restoredException = (RequestException) extras.getParcelable("_" + Markers.getExceptionKey());
            }

            // Elapsed time, e.g. a stamp of 1000 read at 1250 gives 250; the record is parked in
            // current for onBindResult, so both calls must run on one thread in that order.
            obj = new BindRecord(adjustedAction, currentTime - startTime, info, restoredException, replyTo);
            current.set(obj);
        }
        return obj;
    }

    @Override
    public String toString() {
        // Combines this thread's record and stack with the shared pending actions map.
        return current + "; " + pendingStack + "; p:" + actions();
    }

    public static final ConcurrentHashMap actions() {
        return actions;
    }

    public static final Object lock() {
        return lock;
    }
}
