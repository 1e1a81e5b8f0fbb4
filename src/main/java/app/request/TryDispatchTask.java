/*
 * Tries to start a request for a listener while holding a lock, either handing it to the sender or
 * finishing it with a failure. The lock is taken as in AbortTask: a 1000 ms tryLock, then a
 * warning and an unbounded lock() if that fails or is interrupted. Under the lock, it resolves the
 * listener's handler, creates the task and runs prepareDispatch. A failure posts a FinishTask to
 * that handler and returns false; otherwise the sender's enqueue result is returned, with a
 * ResponseHandler attached. The finally block unlocks on every path.
 */
package app.request;

import android.os.Handler;
import app.bundle2.RequestSender;
import app.client.Callback;
import app.client.Listener;
import app.client.StartHandler;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class TryDispatchTask extends Lambda implements Supplier2 {
    public final /* synthetic */ ReentrantLock $tryDispatchLock;
    public final /* synthetic */ Logger $logger;
    public final /* synthetic */ RequestDispatcher $dispatcher;
    public final /* synthetic */ Listener $listener;
    /**
     * Passed to createTask together with the listener.
     */
    public final /* synthetic */ int $type;
    /**
     * May be null. It goes both to the sender's enqueue and to the FinishTask timeout.
     */
    public final /* synthetic */ Long $delay;
    public final /* synthetic */ Callback $callback;
    public final /* synthetic */ StartHandler $startHandler;

    public TryDispatchTask(ReentrantLock rentrantLock, Logger logger, RequestDispatcher requestDispatcher, Listener listener, 
                           int type, Long delay, Callback callback, StartHandler startHandler) {
        super(0);
        this.$tryDispatchLock = rentrantLock;
        this.$logger = logger;
        this.$dispatcher = requestDispatcher;
        this.$listener = listener;
        this.$type = type;
        this.$delay = delay;
        this.$callback = callback;
        this.$startHandler = startHandler;
    }

    @Override
    public final Object get2() {
        ReentrantLock rentrantLock = this.$tryDispatchLock;
        Logger logger = this.$logger;
        System.currentTimeMillis();

        acquire: {
            try {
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
            // Also reached after an interrupt, which is swallowed; this call waits without a time
            // limit.
            rentrantLock.lock();
        }

        try {
            Handler handler = RequestDispatcher.resolveHandler(this.$dispatcher, this.$listener);
            TaskResult validator = this.$dispatcher.createTask(this.$listener, this.$type);

            Failure failure = RequestDispatcher.prepareDispatch(this.$dispatcher, validator, this.$listener, 
                null, 0, null, null, false, 124, null);

            // A non-null failure means the task is not sent. The FinishTask is posted with 110,
            // the same value the execution tasks let through their disposed check.
            if (failure != null) {
                HandlerDispatcher.postDispatchTask$default(HandlerDispatcher.INSTANCE, handler, 110, 
                    null, 0, false,
                    new FinishTask(this.$callback, this.$dispatcher, this.$listener, this.$delay, failure), 14, null);
                return false;
            } else {
                // The connection state and start time are captured before enqueueing and passed to
                // the ResponseHandler.
                boolean connected = RequestDispatcher.getSender(this.$dispatcher).isConnected();
                long startTime = System.currentTimeMillis();
                RequestSender sender = RequestDispatcher.getSender(this.$dispatcher);
                // The boolean returned by enqueue becomes this task's result.
                return sender.enqueue(validator, handler, this.$delay,
                    new ResponseHandler(startTime, connected, this.$dispatcher, this.$startHandler, this.$listener, this.$delay, this.$callback));
            }
        } finally {
            rentrantLock.unlock();
            System.currentTimeMillis();
        }
    }
}
