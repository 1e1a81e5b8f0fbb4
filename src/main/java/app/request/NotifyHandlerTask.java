/*
 * Runs a scheduled failure notification through a separately supplied FailureHandler and records
 * the outcome. execute checks the target with isEnabledOr(target, false). When that flag is set
 * and the code is not 110, it logs a level-5 warning and skips the handler. Otherwise it marks the
 * code as pending on the request and calls handleError with the request dispatcher, the parent
 * request and the failure. The same record bookkeeping then runs whether the handler returned or
 * threw: build a CallbackRecord, enqueue it on the request, add it to the session's response
 * stats, and report to HandlerDispatcher. get2 simply runs execute.
 */
package app.request;

import app.client.FailureHandler;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.util.EnabledKt;
import app.log.LogFailure;
import app.log.Logger;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.Unit;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class NotifyHandlerTask extends Lambda implements Supplier2 {
   public final Object target;
   public final int code;
   public final Request request;
   /**
    * Carried into each CallbackRecord unchanged.
    */
   public final boolean recorded;
   public final Handler2 session;
   public final String name;
   /**
    * The handler that is called; unlike target, it is not the object checked for the disposed
    * flag.
    */
   public final FailureHandler handler;
   public final RequestDispatcher requestDispatcher;
   /**
    * Passed as the second argument of handleError together with the failure.
    */
   public final Request parent;
   public final Failure failure;

   public NotifyHandlerTask(Object target, int code, Request request, boolean recorded, Handler2 session, String name, FailureHandler handler, RequestDispatcher requestDispatcher, Request parent, Failure failure) {
      super(0);
      this.target = target;
      this.code = code;
      this.request = request;
      this.recorded = recorded;
      this.session = session;
      this.name = name;
      this.handler = handler;
      this.requestDispatcher = requestDispatcher;
      this.parent = parent;
      this.failure = failure;
   }

   @Override
   public Object get2() {
      // Runs execute and hands back Unit.INSTANCE.
      this.execute();
      return Unit.INSTANCE;
   }

   public final void execute() {
      boolean disposed = EnabledKt.isEnabledOr(this.target, false);
      // A disposed target still receives code 110
      if (disposed && this.code != 110) {
         HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
         Logger logger = HandlerDispatcher.getLogger(dispatcher);
         if (logger != null && logger.isEnabled(5)) {
            String targetText = this.target.toString();
            String taskName = this.name;
            Request current = this.request;
            String id;
            // When the request is null or has a null id, the id in the trace text falls back to
            // the target's string.
            if (current == null || (id = current.getId()) == null) {
               id = targetText;
            }

            String traceMessage = "!dispatch: " + taskName + " ~ " + id;
            Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
            // The exception only marks the skipped dispatch in the log, with the dispatch scope
            // attached; it is not thrown.
            LogFailure logFailure = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(traceMessage != null ? traceMessage.toString()
                    : null, null), trace), "Cannot dispatch, disposed: %s ~ %s", this.name, targetText);
            if (logFailure instanceof LogFailure) {
               logger.withTagFailure(logger.getTag(), 5, logFailure);
            } else if (logFailure != null) {
               logger.withTagLevel(logger.getTag(), 5, logFailure);
            }
         }
      } else {
         Request current = this.request;
         if (current != null) {
            // The code is pushed onto the pending ids before the handler runs; the bookkeeping
            // below removes it by value once the record is enqueued.
            ConcurrentLinkedDeque<Integer> pendingIds = current.getPendingIds();
            if (pendingIds != null) {
               pendingIds.add(this.code);
            }
         }

         // Recorded before the call so that every CallbackRecord, on success or failure, has the
         // same start time.
         long startTime = System.currentTimeMillis();
         try {
            Request targetRequest = (Request) this.target;
            // Any Throwable from the handler is caught below and recorded rather than propagated,
            // unless storing it in HandlerDispatcher itself fails.
            this.handler.handleError(this.requestDispatcher, this.parent, this.failure);
         } catch (Throwable error) {
            HandlerDispatcher dispatcher;
            try {
               dispatcher = HandlerDispatcher.INSTANCE;
               // The error is paired with false and stored, and takeExceptionHandler below returns
               // it with its flag for the record and the report.
               HandlerDispatcher.assignExceptionHandler(dispatcher, TuplesKt.to(error, Boolean.FALSE));
            } catch (Throwable assignError) {
               // If the store step throws, the delivery is still recorded and reported, and then
               // that second error is rethrown to the caller.
               HandlerDispatcher fallback = HandlerDispatcher.INSTANCE;
               Pair<Throwable, Boolean> outcome = fallback.takeExceptionHandler();
               Throwable handledError = outcome.getFirst();
               boolean handled = outcome.getSecond().booleanValue();
               boolean tracing = HandlerDispatcher.isTracing(fallback);
               CallbackRecord record = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(tracing), this.recorded, disposed, handledError);
               Request pending = this.request;
               if (pending != null) {
                  // Passing a boxed Integer picks remove(Object), so the code value itself is
                  // removed.
                  QueueHelper.enqueue(pending, record).remove(Integer.valueOf(this.code));
               }

               Handler2 currentSession = this.session;
               if (currentSession != null) {
                  currentSession.getRespStats().record(record);
               }

               HandlerDispatcher.reportDispatchError(fallback, this.code, handledError, handled);
               throw assignError;
            }

            // The handler failed: the error and flag from takeExceptionHandler go into the record
            // and the error report.
            Pair<Throwable, Boolean> outcome = dispatcher.takeExceptionHandler();
            Throwable handledError = outcome.getFirst();
            boolean handled = outcome.getSecond().booleanValue();
            boolean tracing = HandlerDispatcher.isTracing(dispatcher);
            CallbackRecord record = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(tracing), this.recorded, disposed, handledError);
            Request pending = this.request;
            if (pending != null) {
               QueueHelper.enqueue(pending, record).remove(Integer.valueOf(this.code));
            }

            Handler2 currentSession = this.session;
            if (currentSession != null) {
               currentSession.getRespStats().record(record);
            }

            HandlerDispatcher.reportDispatchError(dispatcher, this.code, handledError, handled);
            // Early return so the delivery is recorded once, not again by the success block below.
            return;
         }

         // Normal completion: bookkeeping is identical to the error path, with the error value and
         // flag again read from takeExceptionHandler.
         HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
         Pair<Throwable, Boolean> outcome = dispatcher.takeExceptionHandler();
         Throwable handledError = outcome.getFirst();
         boolean handled = outcome.getSecond().booleanValue();
         boolean tracing = HandlerDispatcher.isTracing(dispatcher);
         CallbackRecord record = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(tracing), this.recorded, disposed, handledError);
         Request pending = this.request;
         if (pending != null) {
            QueueHelper.enqueue(pending, record).remove(Integer.valueOf(this.code));
         }

         Handler2 currentSession = this.session;
         if (currentSession != null) {
            currentSession.getRespStats().record(record);
         }

         // Every non-disposed path ends in reportDispatchError, after the record has been enqueued
         // and added to the session stats.
         HandlerDispatcher.reportDispatchError(dispatcher, this.code, handledError, handled);
      }
   }
}
