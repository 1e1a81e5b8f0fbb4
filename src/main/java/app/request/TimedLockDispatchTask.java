/*
 * Decides, under a shared ReentrantLock, whether a request should be finished with a failure or
 * started as a job. The lock is awaited for up to a second, with a warning if that runs out or is
 * interrupted, and is then taken unconditionally. Inside the lock, findFailure looks up a failure
 * using the code from codeFor. A found failure is scheduled as a RefreshTask under code 110;
 * otherwise launchJob starts a JobRunTask built from the same request, envelope, dispatcher and
 * body. The lock is released in finally.
 */
package app.request;

import kotlin.jvm.internal.Lambda;

import app.bridge.Envelope;
import app.log.LogFailure;
import app.log.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Under the lock, dispatches the failure found for the request, or else launches its job.
 */
public final class TimedLockDispatchTask extends Lambda implements Function0 {
    public final ReentrantLock lock;
    public final Logger logger;
    public final RequestDispatcher dispatcher;
    public final Request request;
    public final Envelope envelope;
    /**
     * Passed to launchJob only; it is not used when a failure is found.
     */
    public final Object argument;
    /**
     * Handed to the JobRunTask unchanged; never invoked here.
     */
    public final Function4 body;

    public TimedLockDispatchTask(ReentrantLock lock, Logger logger, RequestDispatcher dispatcher, Request request, Envelope envelope, Object argument, Function4 body) {
        super(0);
        this.lock = lock;
        this.logger = logger;
        this.dispatcher = dispatcher;
        this.request = request;
        this.envelope = envelope;
        this.argument = argument;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        System.currentTimeMillis();
        ReentrantLock lock = this.lock;
        Logger logger = this.logger;
        // Waits up to a second for the lock, then logs and blocks until it is free.
        try {
            if (!lock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                LogFailure logFailure = logger != null && logger.isEnabled(5) ? logger.throwableEntry(new IllegalStateException(), "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__", 1000L) : null;
                if (logFailure != null) {
                    if (logFailure instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 5, logFailure);
                    } else {
                        logger.withTagLevel(logger.getTag(), 5, logFailure);
                    }
                }
                lock.lock();
            }
        } catch (InterruptedException unused) {
            // An interrupted wait is not rethrown: it logs the same warning and then blocks on
            // lock(), which ignores interruption.
            LogFailure logFailure2 = logger != null && logger.isEnabled(5) ? logger.throwableEntry(new IllegalStateException(), "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__", 1000L) : null;
            if (logFailure2 != null) {
                if (logFailure2 instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, logFailure2);
                } else {
                    logger.withTagLevel(logger.getTag(), 5, logFailure2);
                }
            }
            lock.lock();
        }
        try {
            RequestDispatcher dispatcher = this.dispatcher;
            Request request = this.request;
            // codeFor is called with false, and the trailing null, null, 12 leave the remaining
            // findFailure parameters to their Kotlin defaults.
            Failure failure = RequestDispatcher.findFailure(dispatcher, request, RequestUtilsKt.codeFor(request, this.envelope, false), null, null, 12, null);
            if (failure != null) {
                // Finishing is deferred through scheduleTask under code 110 instead of done inline
                // while the lock is held.
                RequestDispatcher.scheduleTask$default(this.dispatcher, this.request, 110, false, false, new RefreshTask(this.dispatcher, this.request, failure), 6, null);
            } else {
                // Only reached when no failure exists, so a request is never both refreshed and
                // launched by one call.
                RequestDispatcher.launchJob(this.dispatcher, this.request, this.envelope, this.argument, new JobRunTask(this.request, this.envelope, this.dispatcher, this.body));
            }
            return Unit.INSTANCE;
        } finally {
            // Releasing in finally covers exceptions from findFailure, scheduleTask or launchJob.
            lock.unlock();
            System.currentTimeMillis();
        }
    }
}
