/*
 * Scheduled task that sends a request back through the dispatcher: it calls executeRequest with
 * the request's own requestCode, the request and null, and get2 returns Unit.INSTANCE.
 */
package app.request;

import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RequeueTask extends Lambda implements Supplier2 {
   public final RequestDispatcher dispatcher;
   public final Request request;

   public RequeueTask(RequestDispatcher dispatcher, Request request) {
      super(0);
      this.dispatcher = dispatcher;
      this.request = request;
   }

   public final void execute() {
      RequestDispatcher dispatcher = this.dispatcher;
      Request request = this.request;
      dispatcher.executeRequest(request.requestCode, request, null);
   }

   @Override
   public Object get2() {
      this.execute();
      return Unit.INSTANCE;
   }
}
