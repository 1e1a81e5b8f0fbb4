/*
 * Records a request in the dispatcher's attempts map under a ReentrantLock, or rejects it with a
 * Failure when too many requests are already pending. The lock is tried for one second; on timeout
 * or interrupt a warning is logged and the thread then blocks until it gets the lock. Under the
 * lock, the size of the attempts map picks both the log level and whether the request is stored.
 * The lock is released in finally before the Failure or null is returned. UnlockedFetchAction
 * holds the same logic for monitors that are not ReentrantLocks.
 */
package app.request;

import app.client.ConnectionMode;

import app.log.LogFailure;
import app.log.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedFetchAction extends Lambda implements Function0 {
    public final ReentrantLock $lock;
    public final Logger $log;
    public final RequestDispatcher dispatcher;
    public final Request $req;

    public LockedFetchAction(ReentrantLock reentrantLock, Logger logger, RequestDispatcher requestDispatcher, Request request) {
        super(0);
        $lock = reentrantLock;
        $log = logger;
        dispatcher = requestDispatcher;
        $req = request;
    }

    @Override
    public final Object invoke() {
        ReentrantLock reentrantLock = $lock;
        Logger logger = $log;
        System.currentTimeMillis();
        // Level 5 is the default, and it stays in place for sizes 3 to 15 because no branch below
        // overwrites it there.
        int i = 5;
        acquire:
        {
            try {
                // An interrupt is swallowed and handled like a timeout without restoring the
                // interrupt status, so the thread falls through to the unbounded lock() below.
                if (reentrantLock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                    break acquire;
                }
            } catch (InterruptedException ignored) {
            }
            // The lock was not obtained in time: report it, then wait without a limit
            if (logger != null && logger.isEnabled(5)) {
                // The exception is created only to carry a stack trace for the warning; it is
                // never thrown.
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
        Failure fail;
        try {
            LinkedHashMap<String, Request> linkedHashMapAttempts = dispatcher.getRequests().getStore().getAttempts();
            int size = linkedHashMapAttempts.size();
            // The log level rises with the number of pending requests; 16 or more rejects the request
            if (size >= 16) {
                i = 6;
            } else {
                dispatcher.getScope().getLimits().check();
                // coerceIn(3, 2, 10) is 3, so sizes 0 and 1 use the logger target's priority, size
                // 2 gets level 4, and sizes 3 to 15 keep level 5. Example: 7 pending requests give
                // level 5 and the request is stored.
                if (size < RangesKt.coerceIn(3, 2, 10)) {
                    if (size > 1) {
                        i = 4;
                    } else {
                        i = dispatcher.getScope().getLogger().getTarget().getTraits().getPriority();
                    }
                }
            }
            // Rejection is keyed on the level value, so the request is left out of the map
            // whenever i ends up as 6.
            if (i == 6) {
                ConnectionMode connectionMode = ConnectionMode.LOCAL;
                fail = new Failure(null, null, null, null, 250, Integer.valueOf(330), 200, connectionMode, null,
                        "too many pending requests", null, null, 3343, null);
            } else {
                // Keyed by request id; a second request with the same id replaces the value but
                // keeps the original position in the map.
                linkedHashMapAttempts.put($req.getId(), $req);
                fail = null;
            }
            Logger logger2 = dispatcher.getScope().getLogger();
            if (logger2 != null && logger2.isEnabled(i)) {
                // size is the count taken before this request was added.
                LogFailure entry2 = logger2.messageFailure("%d pending requests: %s -> %s", size, $req, linkedHashMapAttempts);
                if (entry2 instanceof LogFailure) {
                    logger2.withTagFailure(logger2.getTag(), i, entry2);
                } else if (entry2 != null) {
                    logger2.withTagLevel(logger2.getTag(), i, entry2);
                }
            }
        } finally {
            reentrantLock.unlock();
            System.currentTimeMillis();
        }
        return fail;
    }
}
