/*
 * Delivers a failure to a Callback as a scheduled task and records how the delivery went. execute
 * first checks the target with isEnabledOr(target, false); when that flag is set and the code is
 * not 110, it only logs a level-5 warning and delivers nothing. Otherwise it marks the code as
 * pending on the request and calls the callback with the parent request and the failure. Whether
 * that call returns or throws, it then builds a CallbackRecord, files it on the request and on the
 * session's response stats, and reports it to HandlerDispatcher. get2 is the Supplier2 entry point
 * and just runs execute.
 */
package app.request;

import app.client.Callback;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.util.EnabledKt;
import app.log.LogFailure;
import app.log.Logger;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.Unit;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class DispatchTask2 extends Lambda implements Supplier2 {
   public final Object target;
   public final int code;
   public final Request request;
   /**
    * Copied unchanged into every CallbackRecord this task builds.
    */
   public final boolean recorded;
   public final Handler2 session;
   public final String name;
   public final Callback callback;
   public final Request parent;
   /**
    * The failure handed to the callback together with parent.
    */
   public final Failure failure;

   public DispatchTask2(Object target, int code, Request request, boolean recorded, Handler2 session, String name, Callback callback, Request parent, Failure failure) {
      super(0);
      this.target = target;
      this.code = code;
      this.request = request;
      this.recorded = recorded;
      this.session = session;
      this.name = name;
      this.callback = callback;
      this.parent = parent;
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
            // The log id falls back to the target's string when there is no request or the request
            // has no id; for example, a null request gives "!dispatch: name ~ " followed by the
            // target's string.
            if (current == null || (id = current.getId()) == null) {
               id = targetText;
            }

            String traceMessage = "!dispatch: " + taskName + " ~ " + id;
            Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
            // The warning carries a new IllegalStateException tagged with the dispatch scope, so
            // the log entry shows where the skipped dispatch came from; the exception is only
            // logged, never thrown.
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
            // The code is added to the request's pending ids before the call; each exit path below
            // removes it by value after the record is enqueued.
            ConcurrentLinkedDeque<Integer> pendingIds = current.getPendingIds();
            if (pendingIds != null) {
               pendingIds.add(this.code);
            }
         }

         // This start time goes into the CallbackRecord on every exit path, including the ones
         // where the callback throws.
         long startTime = System.currentTimeMillis();
         try {
            Request targetRequest = (Request) this.target;
            this.callback.deliver(this.parent, this.failure);
         } catch (Throwable error) {
            HandlerDispatcher dispatcher;
            try {
               dispatcher = HandlerDispatcher.INSTANCE;
               // The caught error is stored in HandlerDispatcher's exception slot paired with
               // false; takeExceptionHandler below reads back the error and flag that end up in
               // the record and the report.
               HandlerDispatcher.assignExceptionHandler(dispatcher, TuplesKt.to(error, Boolean.FALSE));
            } catch (Throwable assignError) {
               // If storing the error itself throws, the same record is still built, filed and
               // reported before that new error is rethrown, so the delivery is still recorded.
               HandlerDispatcher fallback = HandlerDispatcher.INSTANCE;
               Pair<Throwable, Boolean> outcome = fallback.takeExceptionHandler();
               Throwable handledError = outcome.getFirst();
               boolean handled = outcome.getSecond().booleanValue();
               boolean tracing = HandlerDispatcher.isTracing(fallback);
               CallbackRecord record = new CallbackRecord(this.code, startTime, "exec", Boolean.valueOf(tracing), this.recorded, disposed, handledError);
               Request pending = this.request;
               if (pending != null) {
                  // Boxing the code selects remove(Object), so the code is removed by value even
                  // from a collection that also has remove(int).
                  QueueHelper.enqueue(pending, record).remove(Integer.valueOf(this.code));
               }

               Handler2 currentSession = this.session;
               if (currentSession != null) {
                  currentSession.getRespStats().record(record);
               }

               HandlerDispatcher.reportDispatchError(fallback, this.code, handledError, handled);
               throw assignError;
            }

            // Callback-error path: the record and the report use the error and handled flag that
            // takeExceptionHandler returns.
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
            // Returning here keeps the success bookkeeping below from running a second time for
            // the same delivery.
            return;
         }

         // Success path: the same bookkeeping runs, with takeExceptionHandler again supplying the
         // error value and handled flag for the record.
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

         // reportDispatchError is the last step on every path, so the record is already on the
         // request and the session by the time it runs.
         HandlerDispatcher.reportDispatchError(dispatcher, this.code, handledError, handled);
      }
   }

   @Override
   public Object get2() {
      // Runs execute and returns Unit.INSTANCE as the supplier's value.
      this.execute();
      return Unit.INSTANCE;
   }
}
