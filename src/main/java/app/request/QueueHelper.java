/*
 * Records a callback on a request's execution queue, then returns that same request's pending-id
 * deque.
 */
package app.request;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class QueueHelper {

    public static ConcurrentLinkedDeque enqueue(Request r, CallbackRecord callbackRecord) {
        r.getExecQueue().record(callbackRecord);
        return r.getPendingIds();
    }
}
