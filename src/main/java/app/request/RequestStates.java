/*
 * Builds TimedRequest snapshots from requests and checks whether a request has finished.
 */
package app.request;

import app.client.Listener;
import app.client.State;

public final class RequestStates {
   /**
    * Copies every field of request except the state and the failure slot, which take the given
    * values.
    */
   public static final <T extends Listener<?>> TimedRequest<T> copyWithUpdate(TimedRequest<T> request, Failure failure, State state) {
      return new TimedRequest<T>(request.net, request.description, request.tag, request.timeout, request.retryCount, state, request.limit, request.spec, failure, request.stats, request.queueStats, request.execStats, request.respStats);
   }

   /**
    * The second argument is the route's key for this request; ActionStats is built fresh from it.
    */
   public static final TimedRequest<Listener<?>> createRequest(Request request, Object result) {
      return new TimedRequest<Listener<?>>(request.spec, request.getRoute().keyFor(request), null, request.requestCode, request.retryCount, request.state, request.requestTime, request.actionHolder, result, new ActionStats(request), request.waitQueue, request.execQueue, request.respQueue);
   }

   /**
    * True when the state reports isDone or equals COMPLETED; a null request or state gives false.
    */
   public static final boolean isCompleted(Request request) {
      if (request != null) {
         State state = request.state;
         if (state != null && state.isDone()) {
            return true;
         }
      }

      return (request != null ? request.state : null) == State.COMPLETED;
   }

   /**
    * Same completion test applied to a TimedRequest.
    */
   public static final boolean isCompleted(TimedRequest<?> request) {
      if (request != null) {
         State state = request.state;
         if (state != null && state.isDone()) {
            return true;
         }
      }

      return (request != null ? request.state : null) == State.COMPLETED;
   }
}
