/*
 * Runs a scheduled failure notification in which the target itself is the FailureHandler, and
 * records how the call went. execute checks the target with isEnabledOr(target, false). When that
 * flag is set and the code is not 110, it only logs a level-5 warning and the handler is not
 * called. Otherwise the code is added to the request's pending ids, and handleError receives the
 * request dispatcher, a null parent and the failure. Afterwards a CallbackRecord is built, filed
 * on the request and the session stats, and reported to HandlerDispatcher, whether the handler
 * returned or threw.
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

public final class ExecuteTask2 extends Lambda implements Supplier2 {
   public final Object target;
   public final int code;
   public final Request request;
   /**
    * Forwarded as is into each CallbackRecord.
    */
   public final boolean recorded;
   public final Handler2 session;
   public final String name;
   public final RequestDispatcher requestDispatcher;
   /**
    * The failure passed to handleError.
    */
   public final Failure failure;

   public ExecuteTask2(Object target, int code, Request request, boolean recorded, Handler2 session, String name, RequestDispatcher requestDispatcher, Failure failure) {
      super(0);
      this.target = target;
      this.code = code;
      this.request = request;
      this.recorded = recorded;
      this.session = session;
      this.name = name;
      this.requestDispatcher = requestDispatcher;
      this.failure = failure;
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
            // With no request, or a request without an id, the target's string stands in as the id
            // in the trace message.
            if (current == null || (id = current.getId()) == null) {
               id = targetText;
            }

            String traceMessage = "!dispatch: " + taskName + " ~ " + id;
            Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
            // The IllegalStateException is created only to carry the dispatch-scope frame into the
            // log entry; nothing is thrown here.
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
            // Adds the code as pending before the handler runs; the bookkeeping on each exit path
            // removes it again by value.
            ConcurrentLinkedDeque<Integer> pendingIds = current.getPendingIds();
            if (pendingIds != null) {
               pendingIds.add(this.code);
            }
         }

         // Taken before the handler call so the record can show the start time whether the call
         // succeeds or fails.
         long startTime = System.currentTimeMillis();
         // A target that is not a FailureHandler fails the cast with ClassCastException, which the
         // catch below records like any handler error.
         try {
            ((FailureHandler) this.target).handleError(this.requestDispatcher, null, this.failure);
         } catch (Throwable error) {
            HandlerDispatcher dispatcher;
            try {
               dispatcher = HandlerDispatcher.INSTANCE;
               // Stores the error with a false flag in HandlerDispatcher, and takeExceptionHandler
               // then returns the pair used for the record.
               HandlerDispatcher.assignExceptionHandler(dispatcher, TuplesKt.to(error, Boolean.FALSE));
            } catch (Throwable assignError) {
               // Storing the error failed: the record is still built, enqueued, added to the
               // session stats and reported before the new error propagates.
               HandlerDispatcher fallback = HandlerDispatcher.INSTANCE;
               Pair<Throwable, Boolean> outcome = fallback.takeExceptionHandler();
               Throwable handledError = outcome.getFirst();
               boolean handled = outcome.getSecond().booleanValue();
               boolean tracing = HandlerDispatcher.isTracing(fallback);
               CallbackRecord record = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(tracing), this.recorded, disposed, handledError);
               Request pending = this.request;
               if (pending != null) {
                  // The boxed code makes this remove(Object), so the value is removed rather than
                  // an element at that index.
                  QueueHelper.enqueue(pending, record).remove(Integer.valueOf(this.code));
               }

               Handler2 currentSession = this.session;
               if (currentSession != null) {
                  currentSession.getRespStats().record(record);
               }

               HandlerDispatcher.reportDispatchError(fallback, this.code, handledError, handled);
               throw assignError;
            }

            // The handler threw: the record and the report take the error and flag that
            // takeExceptionHandler gives back.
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
            // Stops here so that the success bookkeeping below does not record the same call
            // twice.
            return;
         }

         // The handler returned normally; the record still takes its error field and handled flag
         // from takeExceptionHandler.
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

         HandlerDispatcher.reportDispatchError(dispatcher, this.code, handledError, handled);
      }
   }

   @Override
   public Object get2() {
      // Supplier2 entry point: runs execute and yields Unit.INSTANCE.
      this.execute();
      return Unit.INSTANCE;
   }
}
