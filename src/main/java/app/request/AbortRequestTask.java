/*
 * Aborts one request with a given error code and message while holding a shared ReentrantLock, and
 * returns a Pair of whether the abort took effect and the Failure it built. get2 first tries the
 * lock for one second. If that times out or is interrupted, it logs a level-5 warning and then
 * blocks until the lock is free, and it releases the lock in a finally block. Under the lock it
 * builds the Failure, logs the abort at level 4 and picks a path by the request's state: either
 * the dispatcher completes the request directly, or the requests holder aborts it.
 */
package app.request;

import app.client.ResultHandler;
import app.client.State;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import kotlin.Pair;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class AbortRequestTask extends Lambda implements Supplier2 {
   public final ReentrantLock boundLock;
   public final Logger boundLogger;
   public final Request request;
   public final int errorCode;
   public final String message;
   public final RequestDispatcher dispatcher;
   /**
    * Only chooses the wording of the abort log line, "coerced for" when true and "requested by"
    * when false; it does not change which path is taken.
    */
   public final boolean coerced;

   public AbortRequestTask(ReentrantLock boundLock, Logger boundLogger, Request request, int errorCode, String message, RequestDispatcher dispatcher, boolean coerced) {
      super(0);
      this.boundLock = boundLock;
      this.boundLogger = boundLogger;
      this.request = request;
      this.errorCode = errorCode;
      this.message = message;
      this.dispatcher = dispatcher;
      this.coerced = coerced;
   }

   @Override
   public final Object get2() {
      ReentrantLock lock = this.boundLock;
      Logger logger = this.boundLogger;
      System.currentTimeMillis();
      boolean aborted = false;
      // Wait up to a second, warn, then block until the lock is free
      acquired: {
         try {
            if (lock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
               break acquired;
            }
         } catch (InterruptedException interrupted) {}
         if (logger != null && logger.isEnabled(5)) {
            LogFailure logFailure = logger.throwableEntry(new IllegalStateException(),
                    "__84bf43fd235228c36bb8c56e038b2d5e099f03645a240280564ff4d2e1270f01__%d__114e8b8e244b30c04b29030fb8186dafa2ff2c10a75d0b31efbca39ef1024955__",
                    1000L);
            if (logFailure instanceof LogFailure) {
               logger.withTagFailure(logger.getTag(), 5, logFailure);
            } else if (logFailure != null) {
               logger.withTagLevel(logger.getTag(), 5, logFailure);
            }
         }
         // Blocks with no time limit, so from here on the lock is always held and the finally
         // clause must release it.
         lock.lock();
      }

      try {
         // The Failure carries the request's target, the given error code and the message; it is
         // built before the state check so that every return path can hand it back.
         Failure failure = new Failure(null, this.request.getRequestTarget(), null, null, 800, Integer.valueOf(this.errorCode), 0, null, null, this.message, null,
                 null, 3533, null);
         Logger dispatcherLogger = this.dispatcher.getLogger();
         if (dispatcherLogger != null && dispatcherLogger.isEnabled(4)) {
            String reason = this.coerced ? "coerced for" : "requested by";
            Request current = this.request;
            LogFailure logFailure = dispatcherLogger.messageFailure("Abort %s client for %srequest: %s -> (%d, %s)", reason,
                    current.getSubmitted() != null ? "submitted " : "", current, failure.getCode(), failure.getMessage());
            if (logFailure instanceof LogFailure) {
               dispatcherLogger.withTagFailure(dispatcherLogger.getTag(), 4, logFailure);
            } else if (logFailure != null) {
               dispatcherLogger.withTagLevel(dispatcherLogger.getTag(), 4, logFailure);
            }
         }

         // CREATED requests are completed with the failure here, and so is a PROCESSING request
         // that is enabled and whose handler is not a ResultHandler. Any other PROCESSING request
         // is aborted through the requests holder, and that result is returned as is. All other
         // states fall through with aborted still false.
         State state = this.request.getState();
         switch (state) {
            case CREATED:
               aborted = true;
               break;
            case PROCESSING:
               if (!(this.request.getHandler() instanceof ResultHandler) && this.request.isEnabled()) {
                  aborted = true;
                  break;
               }
               return new Pair<>(RequestDispatcher.getRequestsHolder(this.dispatcher).abort(this.request, failure), failure);
            default:
               break;
         }

         // When nothing was aborted the result is false without a dispatcher call; for example, a
         // request in any state other than CREATED or PROCESSING returns (false, failure).
         boolean completed = aborted ? this.dispatcher.completeWithFailure(this.request, failure) : aborted;
         return new Pair<>(completed, failure);
      } finally {
         // Runs on every exit, including the early return from the holder path and any exception,
         // so the lock taken above is always released.
         lock.unlock();
         System.currentTimeMillis();
      }
   }
}
