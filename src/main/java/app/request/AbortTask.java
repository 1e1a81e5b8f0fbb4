/*
 * Aborts one request while holding a lock and then schedules a follow-up task on the dispatcher.
 * get2 first tries to take the lock for up to 1000 ms. If that fails or is interrupted, it logs a
 * warning and blocks on lock() until the lock is free. Under the lock it checks the request
 * against the dispatcher's request store. If the abort applies, it marks the request ABORTED, logs
 * success and schedules a RetryAction; otherwise it schedules a ResumeAction. The lock is released
 * in a finally block, so every return and any thrown exception unlocks it.
 */
package app.request;

import app.client.State;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import app.logging3.DelegatingLogger;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Task for aborting an operation while holding the given lock
 */
public final class AbortTask extends Lambda implements Supplier2 {
    /**
     * The caller supplies this lock. get2 holds it for the whole store check and scheduling, and
     * releases it on every exit.
     */
    public final ReentrantLock lock;
    /**
     * May be null. It is used only for the lock-wait warning; the abort messages go to the
     * dispatcher's logger instead.
     */
    public final Logger logger;
    public final Request request;
    public final RequestDispatcher dispatcher;
    /**
     * When null, the abort is never applied and a ResumeAction is scheduled without any log line.
     */
    public final Failure failure;

    public AbortTask(ReentrantLock lock, Logger logger, Request request,
                     RequestDispatcher dispatcher, Failure failure) {
        super(0);
        this.lock = lock;
        this.logger = logger;
        this.request = request;
        this.dispatcher = dispatcher;
        this.failure = failure;
    }

    @Override
    public final Object get2() {
        ReentrantLock rentrantLock = this.lock;
        Logger logger = this.logger;
        System.currentTimeMillis();
        boolean aborted = false;
        acquire: {
            try {
                // A successful tryLock skips both the warning and the blocking lock() below.
                if (rentrantLock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                    break acquire;
                }
            } catch (InterruptedException ignored) {
            }
            // Lock not acquired in time, log warning and wait for it
            if (logger != null && logger.isEnabled(5)) {
                LogFailure lockFailure = logger.throwableEntry(new IllegalStateException(),
                        "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__",
                        1000L);
                if (lockFailure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, lockFailure);
                } else if (lockFailure != null) {
                    logger.withTagLevel(logger.getTag(), 5, lockFailure);
                }
            }
            // Reached after a timeout or an interrupt. The interrupt is swallowed, and this call
            // then waits without a time limit.
            rentrantLock.lock();
        }
        try {
            boolean completed = RequestStates.isCompleted(this.request);
            String requestId = this.request.requestId;
            Map ids = this.dispatcher.getRequests().store.attempts;
            LinkedHashMap timed = this.dispatcher.getRequests().store.items;
            // The abort applies only when a failure is given, the request is not completed, its
            // timed entry is absent or not done, and its id still has an attempts entry. For
            // example, a pending request with an attempts entry and no timed entry is aborted,
            // while one whose timed state isDone falls through to the unsuccessful path.
            if (this.failure != null && !completed) {
                TimedRequest timedRequest = (TimedRequest) timed.get(requestId);
                State state;
                boolean notDone = timedRequest == null || (state = timedRequest.state) == null || !state.isDone();
                if (notDone && ids.containsKey(requestId)) {
                    RequestDispatcher.applyState$default(this.dispatcher, this.request, State.ABORTED, null, null, 12, null);
                    Logger dispatcherLogger = this.dispatcher.getLogger();
                    if (dispatcherLogger != null && dispatcherLogger.isEnabled(4)) {
                        LogFailure abortEntry = dispatcherLogger.messageFailure("Abort successful: %s -> (%d, %s)", this.request,
                                Integer.valueOf(this.failure.getCallbackId()),
                                this.failure.message);
                        if (abortEntry instanceof LogFailure) {
                            dispatcherLogger.withTagFailure(dispatcherLogger.getTag(), 4, abortEntry);
                        } else if (abortEntry != null) {
                            dispatcherLogger.withTagLevel(dispatcherLogger.getTag(), 4, abortEntry);
                        }
                    }
                    RequestDispatcher requestDispatcher = this.dispatcher;
                    Request abortedRequest = this.request;
                    // Returning here still runs the finally block, so the lock is released after
                    // the RetryAction has been scheduled.
                    RequestDispatcher.scheduleTask$default(requestDispatcher, abortedRequest, 320, false, false, new RetryAction(abortedRequest, requestDispatcher, this.failure), 6, null);
                    aborted = true;
                    return aborted;
                }
            }
            if (this.failure != null) {
                DelegatingLogger delegatingLogger = this.dispatcher.getLogger();
                delegatingLogger.delegate.atLevel(5, "Abort unsuccessful: %s -> (%d, %s)", this.request,
                        Integer.valueOf(this.failure.getCallbackId()),
                        this.failure.message);
            }
            RequestDispatcher requestDispatcher = this.dispatcher;
            Request abortedRequest = this.request;
            RequestDispatcher.scheduleTask$default(requestDispatcher, abortedRequest, 320, false, false, new ResumeAction(requestDispatcher, abortedRequest), 6, null);
            // Reached with aborted still false, both when the abort did not apply and when failure
            // is null.
            return aborted;
        } finally {
            rentrantLock.unlock();
            System.currentTimeMillis();
        }
    }
}
