/*
 * Applies a final state to an unfinished request, or optionally updates states for one already
 * done, while holding a ReentrantLock. It waits up to one second for the lock, logs a level-5
 * warning if it does not get it, then blocks until it does. The lock is released in a finally
 * block, however the work ends.
 */
package app.request;

import app.client.State;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedJobStateRun extends Lambda implements Supplier2 {
    public final ReentrantLock guard;
    public final Logger log;
    public final Request request;
    public final RequestDispatcher dispatcher;
    public final boolean update;
    public final Failure failure;

    public LockedJobStateRun(ReentrantLock lock, Logger log, Request request, RequestDispatcher dispatcher,
                             boolean update, Failure failure) {

        super(0);
        this.guard = lock;
        this.log = log;
        this.request = request;
        this.dispatcher = dispatcher;
        this.update = update;
        this.failure = failure;
    }

    @Override
    public final Object get2() {
        ReentrantLock reentrantLock = this.guard;
        Logger logger = this.log;
        System.currentTimeMillis();
        boolean isNull;
        try {
            // An interrupt while waiting is treated like a timeout, and the code falls through to
            // the blocking lock.
            isNull = !reentrantLock.tryLock(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException unused) {
            isNull = true;
        }
        // Lock not acquired within a second: warn, then block until it is.
        if (isNull) {
            if (logger != null && logger.isEnabled(5)) {
                // The format argument is the 1000 ms wait.
                LogFailure entry = logger.throwableEntry(new IllegalStateException(), "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__", (Object)1000L);
                if (entry instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, entry);
                } else if (entry != null) {
                    logger.withTagLevel(logger.getTag(), 5, entry);
                }
            }
            // Waits without a bound. The warning above is the only sign of a long wait.
            reentrantLock.lock();
        }
        try {
            State state = this.request.state;
            if (!state.isDone()) {
                // CREATED moves to NOT_PROCESSED and any other unfinished state moves to FAILED.
                // Because the return is inside the try, the lock is released before the result
                // reaches the caller.
                return RequestDispatcher.applyState$default(this.dispatcher, this.request, state == State.CREATED ? State.NOT_PROCESSED : State.FAILED, null, null, 12, null);
            }
            // Only reached for a done request. With update false, null is returned without
            // touching the dispatcher.
            if (this.update) {
                this.dispatcher.updateStates(this.request, this.failure);
            }
            return null;
        } finally {
            // Runs on every exit, including exceptions from applyState or updateStates, so the
            // lock taken above is released.
            reentrantLock.unlock();
            System.currentTimeMillis();
        }
    }
}
