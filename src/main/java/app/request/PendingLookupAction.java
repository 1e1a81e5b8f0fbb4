/*
 * Looks up the dispatcher's record for an incoming Net message under a ReentrantLock and decides
 * whether the message should still be handled. The lock is acquired as in LockedFetchAction: one
 * second of tryLock, a warning, then an unbounded wait. Under the lock, the message name is tried
 * first in the attempts map and then in the items map; unless $includePending is set, its state
 * name is tried too. The result pairs the Request found in attempts, possibly null, with a flag
 * that is false only when a found item's state is past NOT_PROCESSED.
 */
package app.request;

import app.bridge.BundleKt;
import app.bridge.Net;

import app.client.State;

import app.log.LogFailure;
import app.log.Logger;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class PendingLookupAction extends Lambda implements Function0 {
    public final ReentrantLock $lock;
    public final Logger $log;
    public final RequestDispatcher dispatcher;
    public final Net $msg;
    public final boolean $includePending;

    public PendingLookupAction(ReentrantLock reentrantLock, Logger logger, RequestDispatcher requestDispatcher, Net net, boolean z) {
        super(0);
        $lock = reentrantLock;
        $log = logger;
        dispatcher = requestDispatcher;
        $msg = net;
        $includePending = z;
    }

    @Override
    public final Object invoke() {
        ReentrantLock reentrantLock = $lock;
        Logger logger = $log;
        System.currentTimeMillis();
        // The flag stays false only on the already-completed path below.
        boolean z = false;
        acquire:
        {
            try {
                if (reentrantLock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                    break acquire;
                }
            } catch (InterruptedException ignored) {
            }
            // The lock was not obtained in time: report it, then wait without a limit
            if (logger != null && logger.isEnabled(5)) {
                LogFailure entry = logger.throwableEntry(new IllegalStateException(),
                        "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__",
                        1000L);
                if (entry instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, entry);
                } else if (entry != null) {
                    logger.withTagLevel(logger.getTag(), 5, entry);
                }
            }
            reentrantLock.lock();
        }
        try {
            RequestList.Store store = dispatcher.getRequests().getStore();
            String stateName = BundleKt.getStateName($msg);
            Request request = (Request) store.getAttempts().get($msg.getName());
            TimedRequest timedRequest = null;
            // When $includePending is true, the state-name fallback is skipped in both maps, so
            // only the exact message name can match.
            if (request == null && !$includePending) {
                request = (Request) store.getAttempts().get(stateName);
            }
            // The items map is consulted only when no Request was found in attempts; a hit in
            // attempts sets the flag to true straight away.
            if (request == null) {
                TimedRequest found = (TimedRequest) store.getItems().get($msg.getName());
                if (found == null) {
                    if (!$includePending) {
                        timedRequest = (TimedRequest) store.getItems().get(stateName);
                    }
                } else {
                    timedRequest = found;
                }
                // compareTo on the State enum orders by declaration, so any state declared after
                // NOT_PROCESSED counts as completed and the message is ignored.
                if (timedRequest != null && timedRequest.getState().compareTo(State.NOT_PROCESSED) > 0) {
                    Logger logger2 = dispatcher.getLogger();
                    if (logger2 != null && logger2.isEnabled(4)) {
                        LogFailure entry2 = logger2.messageFailure("Already completed, ignoring: %s", timedRequest);
                        if (entry2 instanceof LogFailure) {
                            logger2.withTagFailure(logger2.getTag(), 4, entry2);
                        } else if (entry2 != null) {
                            logger2.withTagLevel(logger2.getTag(), 4, entry2);
                        }
                    }
                } else {
                    z = true;
                }
            } else {
                z = true;
            }
            // The TimedRequest itself is never returned. Example: a name miss, $includePending
            // false and an unprocessed item under the state name give (null, true); finally
            // unlocks before the caller receives the pair.
            return new Pair<>(request, z);
        } finally {
            reentrantLock.unlock();
            System.currentTimeMillis();
        }
    }
}
