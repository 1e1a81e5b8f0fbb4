/*
 * Computes a request's failure and a four-way status under a shared ReentrantLock. The failure is
 * derived, in order, from the payload, from the dispatcher when the transaction is the request
 * object itself, or else as a built invalid-request failure. The envelope, if present, is handed
 * to the resolver with that failure to decide the resolved flag. Side effects on a failure are
 * scheduling a RetryRefreshTask and showing its message. The lock is always acquired before the
 * work and released in finally, whichever way acquisition went.
 */
package app.request;

import android.os.PersistableBundle;

import kotlin.jvm.internal.Lambda;

import app.bridge.Envelope;
import app.client.Transaction2;
import app.log.LogFailure;
import app.log.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Under the lock, resolves the request's failure and returns a status:
 * 0 nothing, 1 resolved without failure, 2 failure only, 3 resolved with failure.
 */
public final class ResolveStatusTask extends Lambda implements Function0 {
    public final ReentrantLock lock;
    public final Logger logger;
    public final Object payload;
    public final Request request;
    public final Transaction2 transaction;
    /**
     * Added to 70 when building the invalid-request failure, so attempt 2 puts 72 in that
     * argument.
     */
    public final int attempt;
    public final RequestDispatcher dispatcher;
    public final Object context;
    /**
     * Passed to resolveFailure only.
     */
    public final ParamSpec.Param callback;
    public final Envelope envelope;
    public final Function4 resolver;
    public final PersistableBundle bundle;
    /**
     * Handed to RetryRefreshTask, where it selects how the request is finished.
     */
    public final boolean flag;

    public ResolveStatusTask(ReentrantLock lock, Logger logger, Object payload, Request request, Transaction2 transaction, int attempt, RequestDispatcher dispatcher, Object context, ParamSpec.Param callback, Envelope envelope, Function4 resolver, PersistableBundle bundle, boolean flag) {
        super(0);
        this.lock = lock;
        this.logger = logger;
        this.payload = payload;
        this.request = request;
        this.transaction = transaction;
        this.attempt = attempt;
        this.dispatcher = dispatcher;
        this.context = context;
        this.callback = callback;
        this.envelope = envelope;
        this.resolver = resolver;
        this.bundle = bundle;
        this.flag = flag;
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
            // Interruption during the timed wait is swallowed: the same warning is logged and the
            // lock is then taken with the non-interruptible lock().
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
            Object obj = this.payload;
            // Payload wins; the transaction branch compares references with ==, so only the very
            // same object goes to resolveFailure, and any other transaction gets a new Failure
            // whose message embeds it.
            Failure failure = obj != null
                    ? Failure.Companion.fromObject(obj, this.request.getRequestTarget(), this.request.getTimestamp())
                    : this.transaction == this.request
                        ? RequestDispatcher.resolveFailure(this.dispatcher, this.request, this.attempt, this.context, this.callback)
                        : new Failure(this.request.getId(), this.request.getRequestTarget(), this.request.getTimestamp(), null, 310, 125, 70 + this.attempt, null, null, "POS provided invalid request: " + this.transaction, null, null, 3464, null);
            Envelope envelope = this.envelope;
            // With no envelope the resolver is never called and the resolved flag is false.
            boolean booleanValue = envelope != null ? ((Boolean) this.resolver.invoke(envelope, this.context, this.bundle, failure)).booleanValue() : false;
            if (failure != null) {
                // Failures with a retry count of 70 or more schedule a RetryRefreshTask under code
                // 110 rather than finishing the request here.
                if (failure.getRetryCount() >= 70) {
                    RequestDispatcher.scheduleTask$default(this.dispatcher, this.request, 110, false, false, new RetryRefreshTask(this.dispatcher, this.request, failure, this.flag), 6, null);
                }
                // The message is shown only when markRetryable$default returns true for this
                // failure.
                if (AppSwitchErrorsKt.markRetryable$default(failure, null, 1, null)) {
                    this.dispatcher.showMessage(failure.getMessage());
                }
            }
            // Example: resolver true and failure null gives 1; resolver false with a failure gives
            // 2; resolver true with a failure gives 3.
            return Integer.valueOf(booleanValue ? failure == null ? 1 : 3 : failure != null ? 2 : 0);
        } finally {
            // Runs on every exit, including exceptions from the resolver, so the lock is never
            // left held.
            lock.unlock();
            System.currentTimeMillis();
        }
    }
}
