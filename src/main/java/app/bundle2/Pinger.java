/*
 * Schedules keep-alive pings for one client connection and sends an error on that connection once
 * it has stayed idle through too many attempts. resetTimer starts the cycle: it cancels any queued
 * task and, if the session priority yields an idle timeout and no quarantine is active, schedules
 * attempt 0 after that timeout. Each scheduled Ping becomes currentPing. When it fires, sendPing
 * either sends a ping request whose answer goes to PingReply, restarts the timer, or sends the
 * idle error once the attempt count reaches maxFailures. A Ping acts only while it is still
 * currentPing and the pinger is neither stopped nor quarantined, so stop and each successful
 * reschedule retire older pings.
 */
package app.bundle2;

import app.bridge.ServiceBridge;
import app.client.FailureException;
import app.client.Priority;
import app.log.LogFailure;
import app.log.Logger;
import app.prefs.keys.BundleKeySet;
import app.prefs.keys.SmallMetricCatalog;
import app.request.Lifecycle;
import app.request.QuarantineManager;
import app.util.HandlerKt;
import app.util.Named;
import app.util.NameUtilKt;
import app.util.ObjectDescriptionsKt;
import app.util.Tagged;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/* Pings an idle client connection and closes it once too many pings went unanswered. */
public final class Pinger implements Lifecycle {
    /**
     * The watched connection; its name builds the lock, and its session info, client version and
     * connected state drive the decisions below.
     */
    public final ClientConnection connection;
    /**
     * The most recently scheduled ping. Only this instance passes Ping.isValid, so replacing or
     * clearing it cancels the effect of any older Ping still queued or awaiting a reply.
     */
    public Ping currentPing;
    /**
     * Delay between follow-up pings after an answered one; 20000 ms when the defaulting
     * constructor supplies it.
     */
    public final long intervalMs;
    /**
     * Attempt number at which sendPing stops pinging and sends the idle error instead; 4 when
     * defaulted.
     */
    public final int maxFailures;
    /**
     * Monitor built from the connection name; stop and resetTimer synchronize on it, and the ping
     * and reply handlers choose how to lock by checking whether it is Tagged.
     */
    public final Named lock;
    /**
     * Handle returned by the scheduler for the queued ping, kept so the task can be removed before
     * it fires.
     */
    public Runnable pendingTask;
    public final ServiceBridge scheduler;
    /**
     * Set only by stop and never cleared in this class; once set, every Ping fails isValid.
     */
    public boolean stopped;
    /**
     * Reply timeout passed to sendTo for each ping request; 5000 ms when defaulted.
     */
    public final long timeoutMs;

    public Pinger(ClientConnection connection, ServiceBridge scheduler, long intervalMs, long timeoutMs, int maxFailures) {
        super();
        this.connection = connection;
        this.scheduler = scheduler;
        this.intervalMs = intervalMs;
        this.timeoutMs = timeoutMs;
        this.maxFailures = maxFailures;

        lock = NameUtilKt.named(connection.getName());
    }

    public Pinger(ClientConnection connection, ServiceBridge scheduler, long intervalMs, long timeoutMs, int maxFailures, int flags, DefaultConstructorMarker marker) {
        // Defaulting constructor: flag bit 4 selects intervalMs 20000, bit 8 selects timeoutMs
        // 5000 and bit 0x10 selects maxFailures 4; a clear bit keeps the passed value. With flags
        // 0x1C all three defaults apply.
        this(connection, scheduler, (flags & 4) != 0 ? 20000L : intervalMs, (flags & 8) != 0 ? 5000L : timeoutMs, (flags & 0x10) != 0 ? 4 : maxFailures);
    }

    /**
     * When bit 2 of flags is set the given delay is replaced by intervalMs, so the reply handler's
     * call with delay 0 and flags 2 waits intervalMs.
     */
    public static void schedulePingDefault(Pinger this_Pinger, int failures, long delayMs, int flags, Object any) {
        if ((flags & 2) != 0) {
            delayMs = this_Pinger.intervalMs;
        }

        this_Pinger.schedulePing(failures, delayMs);
    }

    /**
     * These static accessors let the anonymous handlers in the nested classes read the pinger's
     * fields.
     */
    public static final ClientConnection getConnection(Pinger pinger) {
        return pinger.connection;
    }

    public static final Logger getLogger(Pinger pinger) {
        return pinger.scheduler.logger;
    }

    public static final int getMaxFailures(Pinger pinger) {
        return pinger.maxFailures;
    }

    public static final long getTimeoutMs(Pinger pinger) {
        return pinger.timeoutMs;
    }

    @Override // app.request.Lifecycle
    public void stop(boolean reserved) {
        // Holding lock orders this against resetTimer, which synchronizes on the same object.
        synchronized(lock) {
            stopped = true;
            Runnable h1 = pendingTask;
            if (null != h1) {
                scheduler.removeCallbacks(h1);
                pendingTask = null;
            }

            // Clearing currentPing makes any ping already running or awaiting a reply fail
            // isValid, so it neither sends nor reschedules.
            currentPing = null;

            Unit unit = Unit.INSTANCE;
        }
    }

    public final void resetTimer() {
        synchronized(lock) {
            Runnable h1 = pendingTask;
            if (null != h1) {
                // The task is removed but pendingTask keeps its handle; if no new ping is
                // scheduled below, pendingTask and currentPing keep their old values.
                scheduler.removeCallbacks(h1);
            }

            // Null for a NONE session, which leaves pinging off until the next reset.
            Long idleTimeout = getIdleTimeout();
            if (null != idleTimeout && canPing()) {
                // A restart always begins at attempt 0, so any count built up so far is discarded.
                // Example: a LOW session gets its first ping 540000 ms after this call.
                schedulePing(0, idleTimeout);
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Does not lock by itself; callers in this class invoke it from resetTimer under lock or from
     * the reply handler while it holds the pinger lock.
     */
    public final void schedulePing(int attemptNumber, long delayMs) {
       // The ping captures the attempt number, the connection idle time, which sendPing later
       // subtracts from the current time, and the client version of this moment for a later match
       // check.
       final Ping ping = new Pinger.Ping(attemptNumber, connection.getIdleTime(), connection.getClientVersion());

       // The task label carries the attempt number, e.g. P2=> for attempt 2.
       Runnable h1 = scheduler.postOnLooper(delayMs, "P" + attemptNumber + "=>", new Function0() {
           @Override
           public Object invoke() {
               ping.sendPing();
               return Unit.INSTANCE;
           }
       });

       // A null handle means the scheduler did not take the task; the pinger then stops itself
       // rather than wait for a ping that will never run.
       if (null == h1) {
           Lifecycle.stopDefault(this, false, 1, null);
       } else {
           // Both fields are set only on success, so pendingTask and currentPing refer to the same
           // queued ping.
           pendingTask = h1;
           currentPing = ping;
       }
    }

    /**
     * Maps the session priority to the idle time in milliseconds before the first ping.
     */
    public final Long getIdleTimeout() {
        Priority priority = connection.getSessionInfo();

        switch(priority) {
            case NONE:
                return null;
            case LOW:
                // 9 minutes: 1000 * 60 * 9 = 540000 ms.
                return 1000 * 60 * 9L;
            case MEDIUM:
                // 59 minutes = 3540000 ms; HIGH below is 179 minutes = 10740000 ms and MAXIMUM 419
                // minutes = 25140000 ms.
                return 1000 * 60 * 59L;
            case HIGH:
                return 1000 * 60 * 179L;
            case MAXIMUM:
                return 1000 * 60 * 419L;
            default:
                // Thrown for any priority value the cases above do not cover; a null priority
                // fails earlier with a NullPointerException from the switch.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Pinging is allowed only while QuarantineManager reports no quarantine end time.
     */
    public final boolean canPing() {
        connection.client.context.get();
        return null == QuarantineManager.INSTANCE.getQuarantineEnd();
    }

    @Override // app.request.Lifecycle
    public boolean isStopped() {
        return stopped;
    }

    @Override // java.lang.Object
    public String toString() {
        // Includes the computed idle timeout, so the text changes with the session priority.
        Object[] objArr = {connection.client.name, getIdleTimeout(), Long.valueOf(intervalMs), currentPing, Integer.valueOf(maxFailures)};
        return ObjectDescriptionsKt.describeLabeled$default(this, "Pinger", objArr, false, 4, null);
    }

    /* Handles the reply to a ping, run under the pinger's lock. */
    public static final class PingReply implements Function2<Object, Object, Object> {
        private final Pinger pinger;
        /**
         * The ping this reply answers; the reply is acted on only while that ping is still the
         * pinger's currentPing.
         */
        private final Ping ping;
        /**
         * Client version sent with the ping; a reply carrying a different id is logged and
         * otherwise ignored.
         */
        private final String id;

        public PingReply(Pinger pinger, Ping ping, String id) {
            super();
            this.pinger = pinger;
            this.ping = ping;
            this.id = id;
        }

        /**
         * Receives the reply id and a failure that may be null. After taking the pinger lock, a
         * connected connection restarts the idle timer, a stale ping is dropped, a mismatched id
         * is logged, a failure sends the 490/80 error, and a clean answer schedules the next
         * attempt.
         */
        public final void onReply(final Object replyId, final FailureException reply) {
            Named current = pinger.lock;

            // A Tagged lock carrying a ReentrantLock is locked explicitly; one with any other tag
            // is synchronized on that tag; any other lock is synchronized on the Named object
            // itself.
            if (current instanceof Tagged) {
                Tagged tagged = (Tagged) current;
                Object tag = tagged.getTag();
                final ReentrantLock reentrantLock = tag instanceof ReentrantLock ? (ReentrantLock) tag : null;
                if (reentrantLock != null) {
                    HandlerKt.withNamedThread(tagged, null, null, false, new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            Logger logger = null;
                            System.currentTimeMillis();
                            acquired: {
                                try {
                                    // Waits up to one second; on success the labeled block is left
                                    // and the blocking fallback below is skipped.
                                    if (reentrantLock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                                        break acquired;
                                    }
                                } catch (InterruptedException ignored) {
                                }

                                if (logger != null && logger.isEnabled(5)) {
                                    LogFailure failure = logger.throwableEntry(
                                            new IllegalStateException(),
                                            "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__",
                                            Long.valueOf(1000L)
                                    );
                                    if (failure instanceof LogFailure) {
                                        logger.withTagFailure(logger.getTag(), 5, failure);
                                    } else if (failure != null) {
                                        logger.withTagLevel(logger.getTag(), 5, failure);
                                    }
                                }

                                // After a timeout or an interrupt the thread blocks until the lock
                                // is free, so the body always runs holding it; the interrupt is
                                // not raised again.
                                reentrantLock.lock();
                            }

                            try {
                                // A connected connection counts as busy: the reply is ignored and
                                // the idle countdown restarts from attempt 0.
                                if (Pinger.getConnection(pinger).isConnected()) {
                                    Logger logger2 = Pinger.getLogger(pinger);
                                    if (logger2 != null && logger2.isEnabled(3)) {
                                        LogFailure failure = logger2.messageFailure("Ignoring ping reply, connection is busy: %s -> %s", replyId == null ? reply : replyId, ping);
                                        if (failure instanceof LogFailure) {
                                            logger2.withTagFailure(logger2.getTag(), 3, failure);
                                        } else if (failure != null) {
                                            logger2.withTagLevel(logger2.getTag(), 3, failure);
                                        }
                                    }

                                    pinger.resetTimer();
                                } else if (Ping.isValidPing(ping)) {
                                    if (!Intrinsics.areEqual(id, replyId)) {
                                        Pinger.getLogger(pinger).atLevel(5, "Ignoring ping response with different id: %s != %s -> %s", id, replyId, ping);
                                    } else if (reply != null) {
                                        // A failed reply sends code 490 with subcode 80 and the
                                        // failure text; no further ping is scheduled from this
                                        // branch.
                                        Pinger.getConnection(pinger).sendError(490, 80, "connection invalid: " + id + " - " + String.valueOf(reply), false);
                                    } else {
                                        // Any other answer counts as one more attempt, and the
                                        // next ping follows
                                        // after intervalMs. The count also grows on answered
                                        // pings, so an idle connection is closed after maxFailures
                                        // rounds even if every ping is answered.
                                        Pinger.schedulePingDefault(pinger, ping.getFailures() + 1, 0L, 2, null);
                                    }
                                }

                                return Unit.INSTANCE;
                            } finally {
                                // Released in finally so an exception from the body cannot leave
                                // the lock held.
                                reentrantLock.unlock();
                                System.currentTimeMillis();
                            }
                        }
                    }, 5, null);
                } else {
                    // Fallback when the tag is not a ReentrantLock: the tag object itself serves
                    // as the monitor, and the body matches the branch above.
                    synchronized(tagged.getTag()) {
                        HandlerKt.withNamedThread(tagged, null, null, false, new Function0<Object>() {
                            @Override
                            public Object invoke() {
                                if (Pinger.getConnection(pinger).isConnected()) {
                                    Logger logger2 = Pinger.getLogger(pinger);
                                    if (logger2 != null && logger2.isEnabled(3)) {
                                        LogFailure failure = logger2.messageFailure("Ignoring ping reply, connection is busy: %s -> %s", replyId == null ? reply : replyId, ping);
                                        if (failure instanceof LogFailure) {
                                            logger2.withTagFailure(logger2.getTag(), 3, failure);
                                        } else if (failure != null) {
                                            logger2.withTagLevel(logger2.getTag(), 3, failure);
                                        }
                                    }

                                    pinger.resetTimer();
                                } else if (Ping.isValidPing(ping)) {
                                    if (!Intrinsics.areEqual(id, replyId)) {
                                        Pinger.getLogger(pinger).atLevel(5, "Ignoring ping response with different id: %s != %s -> %s", id, replyId, ping);
                                    } else if (reply != null) {
                                        Pinger.getConnection(pinger).sendError(490, 80, "connection invalid: " + id + " - " + String.valueOf(reply), false);
                                    } else {
                                        Pinger.schedulePingDefault(pinger, ping.getFailures() + 1, 0L, 2, null);
                                    }
                                }

                                return Unit.INSTANCE;
                            }
                        }, 5, null);
                    }
                }
            } else {
                // A lock that is not Tagged serves as its own monitor; the body is the same again.
                synchronized(current) {
                    HandlerKt.withNamedThread(current, null, null, false, new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            if (Pinger.getConnection(pinger).isConnected()) {
                                Logger logger2 = Pinger.getLogger(pinger);
                                if (logger2 != null && logger2.isEnabled(3)) {
                                    LogFailure failure = logger2.messageFailure("Ignoring ping reply, connection is busy: %s -> %s", replyId == null ? reply : replyId, ping);
                                    if (failure instanceof LogFailure) {
                                        logger2.withTagFailure(logger2.getTag(), 3, failure);
                                    } else if (failure != null) {
                                        logger2.withTagLevel(logger2.getTag(), 3, failure);
                                    }
                                }

                                pinger.resetTimer();
                            } else if (Ping.isValidPing(ping)) {
                                if (!Intrinsics.areEqual(id, replyId)) {
                                    Pinger.getLogger(pinger).atLevel(5, "Ignoring ping response with different id: %s != %s -> %s", id, replyId, ping);
                                } else if (reply != null) {
                                    Pinger.getConnection(pinger).sendError(490, 80, "connection invalid: " + id + " - " + String.valueOf(reply), false);
                                } else {
                                    Pinger.schedulePingDefault(pinger, ping.getFailures() + 1, 0L, 2, null);
                                }
                            }

                            return Unit.INSTANCE;
                        }
                    }, 5, null);
                }
            }
        }

        @Override
        public Object invoke(Object o, Object o2) {
            // The second argument is cast to FailureException, so a non-null value of any other
            // type throws ClassCastException.
            onReply(o, (FailureException) o2);
            return Unit.INSTANCE;
        }
    }

    /**
     * One scheduled attempt. Its fields are fixed at creation, and it reads pinger state through
     * the enclosing instance.
     */
    public final class Ping {
        /**
         * Attempt number, starting at 0 from resetTimer; reaching maxFailures ends pinging with
         * the idle error.
         */
        public final int failures;
        /**
         * Connection idle time when the ping was created; sendPing subtracts it from the current
         * time to report the idle minutes.
         */
        public final long timestamp;
        /**
         * Client version when the ping was scheduled, possibly null; a non-null value must still
         * match the connection's version when the ping fires.
         */
        public final String sessionId;

        public Ping(int failures, long timestamp, String sessionId) {
            super();
            this.failures = failures;
            this.timestamp = timestamp;
            this.sessionId = sessionId;
        }

        public static final boolean isValidPing(Ping ping) {
            return ping.isValid();
        }

        public final boolean isValid() {
            // Valid only while the pinger is not stopped, the connection is not closed, this is
            // still currentPing and no quarantine is active.
            return (stopped || connection.isClosed() || currentPing != this || !canPing()) ? false : true;
        }

        public final String getSessionId() {
            return sessionId;
        }

        public final int getFailures() {
            return failures;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        /**
         * Runs when the scheduled task fires. It takes the pinger lock in the same three ways as
         * PingReply.onReply and then, for a valid ping, either drops a ping whose version no
         * longer matches, sends the idle error, sends a ping request or restarts the timer.
         */
        public final void sendPing() {
            final Pinger pinger = Pinger.this;

            Named named = pinger.lock;

            if (named instanceof Tagged) {
                Tagged tagged = (Tagged) named;
                Object tag = tagged.getTag();
                final ReentrantLock reentrantLock = tag instanceof ReentrantLock ? (ReentrantLock) tag : null;
                if (reentrantLock != null) {
                    HandlerKt.withNamedThread(tagged, null, null, false, new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            Logger logger = null;
                            System.currentTimeMillis();
                            acquired: {
                                try {
                                    // Same one-second wait and blocking fallback as in PingReply.
                                    if (reentrantLock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                                        break acquired;
                                    }
                                } catch (InterruptedException ignored) {
                                }

                                if (logger != null && logger.isEnabled(5)) {
                                    LogFailure failure = logger.throwableEntry(
                                            new IllegalStateException(),
                                            "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__",
                                            Long.valueOf(1000L)
                                    );
                                    if (failure instanceof LogFailure) {
                                        logger.withTagFailure(logger.getTag(), 5, failure);
                                    } else if (failure != null) {
                                        logger.withTagLevel(logger.getTag(), 5, failure);
                                    }
                                }

                                reentrantLock.lock();
                            }

                            try {
                                // A stale ping does nothing, so nothing is rescheduled from it.
                                if (Ping.isValidPing(Ping.this)) {
                                    String version = Pinger.getConnection(pinger).getClientVersion();

                                    String id = Ping.this.getSessionId();
                                    // A null sessionId skips this check; otherwise a changed
                                    // client version drops the ping without scheduling another.
                                    if (id != null && !Intrinsics.areEqual(id, version)) {
                                        Pinger.getLogger(pinger).atLevel(5, "Ignoring ping with different id: %s != %s -> %s", version, Ping.this.getSessionId(), Ping.this);
                                    } else if (Ping.this.getFailures() >= Pinger.getMaxFailures(pinger)) {
                                        // Whole minutes, truncated: a difference of 179999 ms
                                        // reports 2m.
                                        long minutes = TimeUnit.MINUTES.convert(System.currentTimeMillis() - Ping.this.getTimestamp(), TimeUnit.MILLISECONDS);

                                        // Code 490 with subcode 70; a null version is shown as no
                                        // id.
                                        Pinger.getConnection(pinger).sendError(490, 70, "connection idle for " + minutes + "m: " + (version == null ? "no id" : version), false);
                                    } else if (version != null && !Pinger.getConnection(pinger).isConnected()) {
                                        // timeoutMs is passed as the request timeout, and the
                                        // answer goes to PingReply with this version as the
                                        // expected id.
                                        Pinger.getConnection(pinger).sendTo(SmallMetricCatalog.INSTANCE.pingKey(), BundleKeySet.DEFAULT, true, Pinger.getTimeoutMs(pinger), new PingReply(pinger, Ping.this, version));
                                    } else {
                                        // A busy connection or a missing version restarts the idle
                                        // countdown from attempt 0 instead of pinging.
                                        pinger.resetTimer();
                                    }
                                }

                                return Unit.INSTANCE;
                            } finally {
                                reentrantLock.unlock();
                                System.currentTimeMillis();
                            }
                        }
                    }, 5, null);
                } else {
                    // Same body as the ReentrantLock branch, synchronized on the tag object.
                    synchronized(tagged.getTag()) {
                        HandlerKt.withNamedThread(tagged, null, null, false, new Function0<Object>() {
                            @Override
                            public Object invoke() {
                                if (Ping.isValidPing(Ping.this)) {
                                    String clientVersion = Pinger.getConnection(pinger).getClientVersion();
                                    if (Ping.this.getSessionId() != null && !Intrinsics.areEqual(Ping.this.getSessionId(), clientVersion)) {
                                        Pinger.getLogger(pinger).atLevel(5, "Ignoring ping with different id: %s != %s -> %s", clientVersion, Ping.this.getSessionId(), Ping.this);
                                    } else if (Ping.this.getFailures() >= Pinger.getMaxFailures(pinger)) {
                                        long minutes = TimeUnit.MINUTES.convert(System.currentTimeMillis() - Ping.this.getTimestamp(), TimeUnit.MILLISECONDS);
                                        Pinger.getConnection(pinger).sendError(490, 70, "connection idle for " + minutes + "m: " + (clientVersion == null ? "no id" : clientVersion), false);
                                    } else if (clientVersion != null && !Pinger.getConnection(pinger).isConnected()) {
                                        Pinger.getConnection(pinger).sendTo(SmallMetricCatalog.INSTANCE.pingKey(), BundleKeySet.DEFAULT, true, Pinger.getTimeoutMs(pinger), new PingReply(pinger, Ping.this, clientVersion));
                                    } else {
                                        pinger.resetTimer();
                                    }
                                }
                                return Unit.INSTANCE;
                            }

                        }, 5, null);
                    }
                }
            } else {
                // Same body again, with the Named lock itself as the monitor.
                synchronized(named) {
                    HandlerKt.withNamedThread(named, null, null, false, new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            if (Ping.isValidPing(Ping.this)) {
                                String clientVersion = Pinger.getConnection(pinger).getClientVersion();
                                if (Ping.this.getSessionId() != null && !Intrinsics.areEqual(Ping.this.getSessionId(), clientVersion)) {
                                    Pinger.getLogger(pinger).atLevel(5, "Ignoring ping with different id: %s != %s -> %s", clientVersion, Ping.this.getSessionId(), Ping.this);
                                } else if (Ping.this.getFailures() >= Pinger.getMaxFailures(pinger)) {
                                    long minutes = TimeUnit.MINUTES.convert(System.currentTimeMillis() - Ping.this.getTimestamp(), TimeUnit.MILLISECONDS);

                                    Pinger.getConnection(pinger).sendError(490, 70, "connection idle for " + minutes + "m: " + (clientVersion == null ? "no id" : clientVersion), false);
                                } else if (clientVersion != null && !Pinger.getConnection(pinger).isConnected()) {
                                    Pinger.getConnection(pinger).sendTo(SmallMetricCatalog.INSTANCE.pingKey(), BundleKeySet.DEFAULT, true, Pinger.getTimeoutMs(pinger), new PingReply(pinger, Ping.this, clientVersion));
                                } else {
                                    pinger.resetTimer();
                                }
                            }
                            return Unit.INSTANCE;
                        }

                    }, 5, null);
                }
            }
        }

        @Override
        public String toString() {
            // Lists the attempt number, timestamp and session id, as shown inside the pinger's own
            // description.
            Object[] objArr = {Integer.valueOf(failures), Long.valueOf(timestamp), sessionId};
            return ObjectDescriptionsKt.describeLabeled$default(this, "Ping", objArr, false, 4, null);
        }
    }
}
