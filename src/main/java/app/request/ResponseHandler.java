/*
 * Callback invoked with a Request, a fallback result and Capabilities once a request has been
 * obtained. For a non-null request it records and logs how long obtaining took, then runs a fetch
 * action under the dispatcher's monitor. That action either stores the request among pending
 * attempts and yields null, or yields a Failure. The outcome is then wrapped in
 * CompleteRequestAction, FailRequestAction or ResultAction, depending on whether a StartHandler
 * was given and whether the result is null, and scheduled on the dispatcher.
 */
package app.request;

import app.client.Callback;
import app.client.Listener;
import app.client.StartHandler;

import app.log.LogFailure;
import app.log.Logger;

import app.util.HandlerKt;
import app.util.Tagged;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.locks.ReentrantLock;

public final class ResponseHandler extends Lambda implements Function3 {
    public final long $start;
    public final boolean $conn;
    public final RequestDispatcher dispatcher;
    public final StartHandler $rh;
    public final Listener $handler;
    public final Long $interval;
    public final Callback $cb;

    public ResponseHandler(long j, boolean z, RequestDispatcher requestDispatcher, StartHandler startHandler, Listener listener, Long l, Callback callback) {
        super(3);
        $start = j;
        $conn = z;
        dispatcher = requestDispatcher;
        $rh = startHandler;
        $handler = listener;
        $interval = l;
        $cb = callback;
    }

    public final void onResponse(Request request, Object obj, Capabilities capabilities) {
        Object result;
        if (request != null) {
            // The time elapsed since $start, which is stored on the request as obtainTime.
            long jCurrentTimeMillis = System.currentTimeMillis() - $start;
            request.obtainTime = jCurrentTimeMillis;
            // The slow threshold is 1500 ms when already connected and 5000 ms otherwise. Example:
            // 2000 ms elapsed logs at level 5 when connected but at level 3 when not.
            int i = $conn ? 1500 : 5000;
            Logger logger = dispatcher.getScope().getLogger();
            int i2;
            if (jCurrentTimeMillis >= i) {
                i2 = 5;
            } else {
                i2 = 3;
            }
            boolean z = $conn;
            if (logger != null && logger.isEnabled(i2)) {
                LogFailure entry = logger.messageFailure("Request obtained after ~%dms when %s connected: %s", jCurrentTimeMillis, z ? "already" : "not", request);
                if (entry instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), i2, entry);
                } else if (entry != null) {
                    logger.withTagLevel(logger.getTag(), i2, entry);
                }
            }
            RequestDispatcher requestDispatcher = dispatcher;
            Tagged monitor = requestDispatcher.monitor;
            Object tag = monitor.getTag();
            ReentrantLock reentrantLock;
            if (tag instanceof ReentrantLock) {
                reentrantLock = (ReentrantLock) tag;
            } else {
                reentrantLock = null;
            }
            // A ReentrantLock tag goes to LockedFetchAction with a null logger, so its
            // lock-timeout warning is never written. Any other tag serves as a synchronized
            // monitor around UnlockedFetchAction, which does no locking of its own.
            if (reentrantLock != null) {
                result = HandlerKt.withNamedThread(monitor, null, null, false, new LockedFetchAction(reentrantLock, null, requestDispatcher, request), 5, null);
            } else {
                synchronized (monitor.getTag()) {
                    result = HandlerKt.withNamedThread(monitor, null, null, false, new UnlockedFetchAction(requestDispatcher, request), 5, null);
                }
            }
        } else {
            // With no request, obj is passed on unchanged as the result.
            result = obj;
        }
        StartHandler startHandler = $rh;
        RequestDispatcher requestDispatcher;
        int i;
        Function0 wrapper;
        if (startHandler != null) {
            // A non-null result, such as the Failure from a rejected fetch, goes to startDispatch
            // with 110; a null result goes to reportFailure with 10.
            if (result != null) {
                requestDispatcher = dispatcher;
                CompleteRequestAction completeRequestAction = new CompleteRequestAction(requestDispatcher, $handler, capabilities, $interval, result);
                i = 110;
                wrapper = completeRequestAction;
            } else {
                requestDispatcher = dispatcher;
                wrapper = new FailRequestAction(requestDispatcher, request, startHandler);
                i = 10;
            }
        } else {
            // Without a StartHandler, both outcomes go to ResultAction with the callback; only the
            // number passed to scheduleTask differs.
            requestDispatcher = dispatcher;
            i = result == null ? 10 : 110;
            wrapper = new ResultAction(requestDispatcher, request, result, $cb);
        }
        // request may be null here when the response arrived without one.
        RequestDispatcher.scheduleTask$default(requestDispatcher, request, i, false, false, wrapper, 6, null);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        onResponse((Request) p1, p2, (Capabilities) p3);
        return Unit.INSTANCE;
    }
}
