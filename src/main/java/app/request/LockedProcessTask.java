package app.request;

import app.client.State;
import app.client.Transaction2;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Processes one transaction under the bound lock. It either dispatches a failure found for it, or
 * prepares, checks and submits it as a request. Returns true only when the submit was accepted.
 */
public final class LockedProcessTask extends Lambda implements Supplier2 {
   public final ReentrantLock boundLock;
   public final Logger boundLogger;
   public final RequestDispatcher dispatcher;
   public final Transaction2 transaction;

   public LockedProcessTask(ReentrantLock boundLock, Logger boundLogger, RequestDispatcher dispatcher, Transaction2 transaction) {
      super(0);
      this.boundLock = boundLock;
      this.boundLogger = boundLogger;
      this.dispatcher = dispatcher;
      this.transaction = transaction;
   }

   @Override
   public final Object get2() {
      ReentrantLock lock = this.boundLock;
      Logger logger = this.boundLogger;
      System.currentTimeMillis();
      boolean processed = false;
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
         lock.lock();
      }

      try {
         // A failure found for the transaction takes priority. In that case the request is neither
         // prepared nor submitted, and the task returns false.
         Failure failure = RequestDispatcher.findFailure(this.dispatcher, this.transaction, 0, null, null, 14, null);
         if (failure != null) {
            // The done state is read before dispatching. Its negation goes to dispatch and the
            // value itself goes to JobRetryRun.
            boolean done = this.transaction.getState().isDone();
            RequestDispatcher currentDispatcher = this.dispatcher;
            Transaction2 currentTransaction = this.transaction;
            RequestDispatcher.scheduleTask$default(currentDispatcher, (Request) currentTransaction, 110, !done, false, new JobRetryRun(currentDispatcher, currentTransaction, failure, done), 4, null);
         } else {
            Request request = (Request) this.transaction;
            // Only requests with state() false and no retry count are prepared and checked.
            // Retried requests go straight to submit.
            if (!request.isReady() && request.getRetryCount() == null) {
               RequestDispatcher.prepareRequest(this.dispatcher, request);
               // Preparing may already complete the request. It is then not submitted.
               if (RequestStates.isCompleted(request)) {
                  return processed;
               }

               Failure checkFailure = RequestDispatcher.checkRequest(this.dispatcher, request);
               if (checkFailure != null) {
                  RequestDispatcher currentDispatcher = this.dispatcher;
                  RequestDispatcher.scheduleTask$default(currentDispatcher, request, 110, true, false, new JobCancelRun(currentDispatcher, request, checkFailure), 4, null);
                  return processed;
               }
            }

            // A refused submit moves the request to NOT_PROCESSED. Unless state() is now true, it
            // is requeued with code 350.
            if (RequestDispatcher.getRequestsHolder(this.dispatcher).submit(request, new ResultForwarder(this.dispatcher, request))) {
               // A stale check is attached only to requests that are cancellable by default.
               StaleCheck staleCheck = Request.isCancellableDefault(request, false, 1, null) ? new StaleCheck(request, this.dispatcher) : null;
               request.setProcessedTime(RequestDispatcher.transitionWithCheck(this.dispatcher, request, State.PROCESSING, null, staleCheck, null, 20, null).getTime());
               Logger dispatcherLogger = this.dispatcher.getLogger();
               if (dispatcherLogger != null && dispatcherLogger.isEnabled(4)) {
                  LogFailure logFailure = dispatcherLogger.messageFailure("Request processing: %s", request);
                  if (logFailure instanceof LogFailure) {
                     dispatcherLogger.withTagFailure(dispatcherLogger.getTag(), 4, logFailure);
                  } else if (logFailure != null) {
                     dispatcherLogger.withTagLevel(dispatcherLogger.getTag(), 4, logFailure);
                  }
               }
               processed = true;
            } else {
               request.setProcessedTime(RequestDispatcher.applyState$default(this.dispatcher, request, State.NOT_PROCESSED, null, null, 12, null).getTime());
               if (!request.isReady()) {
                  RequestDispatcher currentDispatcher = this.dispatcher;
                  RequestDispatcher.scheduleTask$default(currentDispatcher, request, 350, false, false, new RequeueTask(currentDispatcher, request), 6, null);
               }
            }
         }
         return processed;
      } finally {
         // Releases the lock on every return, including the early ones above.
         lock.unlock();
         System.currentTimeMillis();
      }
   }
}
